package com.zaldedex.lagoqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zaldedex.lagoqu.db.ThemCacheUtils;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StubServer;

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

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity with the SMS code that the stub server sent. */
    protected static void login(String phone) {
        final LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        final String before = server.lastSmsCode(phone);
        login.findViewById(R.id.btn_getCode).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The next activity the given one started, or fails. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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
