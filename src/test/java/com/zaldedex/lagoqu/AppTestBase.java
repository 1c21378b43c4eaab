package com.zaldedex.lagoqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zaldedex.lagoqu.db.ThemCacheUtils;
import com.zaldedex.lagoqu.model.DatePrice;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestDatePrice;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.widget.canada.MonthDateView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against one stub server per JVM, with the server setting
 * pointing the app's requests at it. Each test starts from a fresh preference file and cache.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("lagoqu.server", server.baseUrl());
        }
    }

    @Before
    public void freshSingletons() throws Exception {
        // The app keeps these in statics; each Robolectric test has a new Application.
        setStatic(SpUtils.class, "mSputils", null);
        setStatic(ThemCacheUtils.class, "instance", null);
        SpUtils.init(RuntimeEnvironment.getApplication());
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (Volley answers on its own threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Advancing the clock also runs frame callbacks (layout, pre-draw listeners).
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until every request the app has sent has been answered. */
    protected static void waitForRequests() {
        try {
            Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            final Set<?> current = (Set<?>) field.get(RequestManager.mRequestQueue);
            waitFor(() -> {
                synchronized (current) {
                    return current.isEmpty();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the steps with the server out of reach, as with no network. */
    protected static void offline(Runnable steps) {
        System.setProperty("lagoqu.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("lagoqu.server", server.baseUrl());
        }
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity with the SMS code that the stub server sent. */
    protected static void login(String phone) {
        final LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_code)).setText(sendCode(login, R.id.btn_getCode, phone));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** Taps the view that sends an SMS code to the phone and returns the code the server sent. */
    protected static String sendCode(Activity a, int buttonId, String phone) {
        final String before = server.lastSmsCode(phone);
        a.findViewById(buttonId).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    protected static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The sessions of a goods, as the server dates them. */
    protected static DatePrice sessions(String goodsId) {
        final AtomicReference<DatePrice> out = new AtomicReference<>();
        RequestDatePrice request = new RequestDatePrice();
        request.setOnGetDatePriceListener(out::set);
        RequestManager.addRequest(request.getDatePrice(goodsId, RuntimeEnvironment.getApplication()), out);
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** Taps a day cell of the calendar, swiping to its month first (grid: 7 columns, 7 rows, row 0 = weekdays). */
    protected static void tapDay(MonthDateView view, TextView monthText, Calendar day) {
        String want = String.format("%d年%02d月", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        float w = view.getWidth(), h = view.getHeight();
        for (int i = 0; i < 12 && !want.contentEquals(monthText.getText()); i++) {
            touch(view, w * 0.9f, h / 2, w * 0.1f, h / 2);
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float x = (cell % 7 + 0.5f) * w / 7, y = (cell / 7 + 1.5f) * h / 7;
        touch(view, x, y, x, y);
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A usable 10-yuan voucher (any store, from 50 yuan), exchanged for points on the wealth screen. */
    protected static void exchangeVoucher() {
        final MyMoneyActivity money = start(MyMoneyActivity.class, null);
        final ListView offers = money.findViewById(R.id.listview);
        waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getCount() > 0);
        offers.getAdapter().getView(0, null, offers).findViewById(R.id.tv_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        toastIs("兑换成功");
    }

    /** From the top of the list, a pull-down gesture far enough to start a refresh. */
    protected static void pullToRefresh(ListView list) {
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() <= 1);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Taps the list's footer with the server out of reach, sees it stop loading, then taps it again. */
    protected static void loadMoreAfterAFailure(ListView list) {
        final View footer = list.findViewById(R.id.xlistview_footer_content);
        offline(() -> {
            footer.performClick();
            waitForRequests();
        });
        assertEquals("查看更多", ((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString());
        footer.performClick();
    }

    /** A JPEG picture file of the given size. */
    protected static File jpeg(int w, int h) throws Exception {
        File f = File.createTempFile("pick_", ".jpg");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** The next activity the given one started, or fails. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    /**
     * Starts the screen and lets the requests it sends on opening be answered, as a user who
     * waits for the screen to load; a reply that cancels the screen's requests can't then cancel
     * what the test does next.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForRequests();
        return activity;
    }

    /** Every visible text below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
