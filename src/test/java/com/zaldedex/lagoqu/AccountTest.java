/*
 * Robolectric tests for the account screens, driving real activities against the test server from
 * AppTestBase. Each test clicks views, waits for asynchronous answers, then checks toasts, started
 * intents and values stored through SpUtils. Several tests chain screens by starting the next
 * activity with the intent the previous one started.
 */
package com.zaldedex.lagoqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldedex.lagoqu.model.School;
import com.zaldedex.lagoqu.net.RequestManager;
import com.zaldedex.lagoqu.net.request.RequestCheckPhone;
import com.zaldedex.lagoqu.ui.MainActivity;
import com.zaldedex.lagoqu.ui.activity.AboutAppActivity;
import com.zaldedex.lagoqu.ui.activity.CheckPhoneActivity;
import com.zaldedex.lagoqu.ui.activity.LoginActivity;
import com.zaldedex.lagoqu.ui.activity.MeSettingActivity;
import com.zaldedex.lagoqu.ui.activity.ModifyPasswordActivity;
import com.zaldedex.lagoqu.ui.activity.MyMoneyActivity;
import com.zaldedex.lagoqu.ui.activity.PhotoGalleryActivity;
import com.zaldedex.lagoqu.ui.activity.SchoolSearchActivity;
import com.zaldedex.lagoqu.ui.activity.SettingActivity;
import com.zaldedex.lagoqu.ui.fragment.MineFragment;
import com.zaldedex.lagoqu.utils.SpUtils;
import com.zaldedex.lagoqu.widget.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: account jobs — login, mine tab, profile, school search, settings, about. */
public class AccountTest extends AppTestBase {

    /**
     * Raw stored value, or null when the key is absent, which tests use to show something was
     * never stored or was removed.
     */
    private static Object sp(String key) {
        return SpUtils.getInstance().getAll().get(key);
    }

    /**
     * Sets an EditText's text by id, as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * After a code is sent the button counts down and is not clickable; logging in with that code
     * finishes the screen and stores the session.
     */
    @Test
    public void smsCodeLoginStoresTheSession() {
        String phone = "13800006001";
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        String code = sendCode(login, R.id.btn_getCode, phone);
        Button getCode = login.findViewById(R.id.btn_getCode);
        assertTrue(getCode.getText().toString().endsWith("秒后可重发"));
        assertFalse(getCode.isClickable());
        type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(phone, sp("UserPhone"));
        // The key named "false" holds true once logged in; the logout test expects it removed.
        assertEquals(true, sp("false"));
        assertEquals(true, sp("IsChang"));
        assertTrue(((String) sp("UserKey")).length() > 0);
        assertTrue(((String) sp("UserImage")).startsWith(server.baseUrl()));
    }

    /**
     * An empty phone and an empty code are refused with toasts before any request; a wrong code
     * shows the server's message and stores nothing.
     */
    @Test
    public void loginRefusesEmptyInputAndShowsTheServerErrorForABadCode() {
        String phone = "13800006002";
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.btn_getCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = sendCode(login, R.id.btn_getCode, phone);
        // Always differs from the real code, e.g. real "111111" gives "222222".
        type(login, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.btn_login).performClick();
        toastIs("验证码错误或已过期");
        assertFalse(login.isFinishing());
        assertEquals(null, sp("false"));
    }

    /**
     * A fresh ANDROID_ID per run makes the first QQ login new to the server, so it goes to phone
     * binding; after binding, a second QQ login skips binding and gets a new session key.
     */
    @Test
    public void qqLoginBindsAPhoneFirstThenLogsInDirectly() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "acct-qq-" + System.nanoTime());
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.iv_qq).performClick();
        waitFor(login::isFinishing);
        // The login screen's handover intent starts the binding screen directly.
        Intent bind = nextStarted(login);
        assertEquals(CheckPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("type"));

        String phone = "13800006003";
        CheckPhoneActivity check = start(CheckPhoneActivity.class, bind);
        type(check, R.id.et_phone, phone);
        type(check, R.id.et_code, sendCode(check, R.id.tv_getCode, phone));
        check.findViewById(R.id.btn_confirm).performClick();
        waitFor(check::isFinishing);
        assertEquals(true, sp("false"));
        String firstKey = (String) sp("UserKey");

        // The same QQ account again: the server knows it and answers the session at once.
        SpUtils.getInstance().clear();
        LoginActivity again = start(LoginActivity.class, null);
        again.findViewById(R.id.iv_qq).performClick();
        waitFor(again::isFinishing);
        assertEquals(phone, sp("UserPhone"));
        assertTrue(((String) sp("UserKey")).length() > 0 && !firstKey.equals(sp("UserKey")));
    }

    /**
     * The weixin nickname travels in the binding intent and, after binding, shows on the profile
     * screen.
     */
    @Test
    public void weixinLoginBindsWithTheWeixinNickname() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "acct-wx-" + System.nanoTime());
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.iv_weixin).performClick();
        waitFor(login::isFinishing);
        Intent bind = nextStarted(login);
        assertEquals("weixin", bind.getStringExtra("type"));
        String nickname = bind.getStringExtra("nickname");
        assertTrue(nickname.startsWith("微信用户"));

        String phone = "13800006008";
        CheckPhoneActivity check = start(CheckPhoneActivity.class, bind);
        type(check, R.id.et_phone, phone);
        type(check, R.id.et_code, sendCode(check, R.id.tv_getCode, phone));
        check.findViewById(R.id.btn_confirm).performClick();
        waitFor(check::isFinishing);
        MeSettingActivity me = start(MeSettingActivity.class, null);
        waitFor(() -> nickname.equals(((TextView) me.findViewById(R.id.tv_name)).getText().toString()));
    }

    /**
     * A 7-digit phone and a 5-digit code are refused with toasts; back opens a confirm dialog and
     * only its confirm button finishes the screen.
     */
    @Test
    public void phoneBindingRefusesABadPhoneOrCodeAndAsksBeforeLeaving() {
        Intent bind = new Intent().putExtra("type", "qq").putExtra("openid", "0123456789ABCDEF0123456789ABCDEF");
        CheckPhoneActivity check = start(CheckPhoneActivity.class, bind);
        type(check, R.id.et_phone, "1380000");
        check.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone, "13800006009");
        type(check, R.id.et_code, "12345");
        check.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        check.findViewById(R.id.rl_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出手机号验证么", ((TextView) ask.findViewById(R.id.tv_message_dialog)).getText().toString());
        assertFalse(check.isFinishing());
        ask.findViewById(R.id.btn_certain_dialog).performClick();
        assertTrue(check.isFinishing());
    }

    /**
     * With the server out of reach, login toasts a network failure, its waiting dialog is gone and
     * the screen stays open; both phone-binding requests report RequestManager.ERROR_ANSWER.
     */
    @Test
    public void loginAndPhoneBindingAnswerWhenTheServerIsOutOfReach() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800006010");
        type(login, R.id.et_code, "123456");
        offline(() -> {
            login.findViewById(R.id.btn_login).performClick();
            toastIs("网络连接失败");
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        RequestCheckPhone check = new RequestCheckPhone();
        List<String> answers = new ArrayList<>();
        check.setOnGetCheckListener(answers::add);
        offline(() -> {
            RequestManager.addRequest(check.qqCheck("13800006010", "123456", "qq-id", "13800006010", login), login);
            RequestManager.addRequest(check.wxCheck("13800006010", "123456", "wx-id", "13800006010", "nick", login), login);
            // The requests are asynchronous, so the test waits for both answers.
            waitFor(() -> answers.size() == 2);
        });
        assertEquals(Arrays.asList(RequestManager.ERROR_ANSWER, RequestManager.ERROR_ANSWER), answers);
    }

    /**
     * The mine tab's view from whichever fragment is a MineFragment; fails the test if none
     * exists.
     */
    private static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Compares the avatar drawable's source resource with the default picture through its
     * Robolectric shadow.
     */
    private static boolean showsDefaultAvatar(View mine) {
        ImageView avatar = mine.findViewById(R.id.iv_user_image);
        return shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.iv_user_image_default;
    }

    /**
     * Class name of the next activity started from the given one.
     */
    private static String startedClass(Activity from) {
        return nextStarted(from).getComponent().getClassName();
    }

    /**
     * Logged out, the mine tab shows "登录", hides settings, shows the default avatar and sends
     * money to login; after a login and resume it shows the member name and its rows open their
     * screens.
     */
    @Test
    public void mineTabFollowsTheLoginState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_mine).performClick();
        idle();
        View mine = mineView(main);
        TextView name = mine.findViewById(R.id.tv_name);
        assertEquals("登录", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_setting).getVisibility());
        assertTrue(showsDefaultAvatar(mine));
        mine.findViewById(R.id.rl_money).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        // Logging in while paused makes resume reload the tab.
        controller.pause();
        login("13800006010");
        controller.resume();
        // The shown name is "学员" plus the phone's last four digits, e.g. 13800006010 gives
        // "学员6010".
        waitFor(() -> "学员6010".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_setting).getVisibility());
        mine.findViewById(R.id.iv_user_image).performClick();
        assertEquals(MeSettingActivity.class.getName(), startedClass(main));
        mine.findViewById(R.id.rl_money).performClick();
        assertEquals(MyMoneyActivity.class.getName(), startedClass(main));
        mine.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(main));
    }

    /**
     * IsChang is set false first to show that saving the picked school sets it back to true, along
     * with IsModify.
     */
    @Test
    public void profileSavesTheSchoolPickedInSchoolSearch() {
        login("13800006011");
        SpUtils.getInstance().put("IsChang", false);
        MeSettingActivity me = start(MeSettingActivity.class, null);
        TextView school = me.findViewById(R.id.tv_school);
        waitFor(() -> "学员6011".equals(((TextView) me.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("", school.getText().toString());
        me.findViewById(R.id.rl_school).performClick();
        Intent pick = nextStarted(me);
        assertEquals(SchoolSearchActivity.class.getName(), pick.getComponent().getClassName());
        // Stands in for SchoolSearchActivity's answer with the same extras it returns.
        Intent answer = new Intent().putExtra("member_school_id", "3").putExtra("member_school_name", "清华大学附属中学");
        shadowOf(me).receiveResult(pick, 0, answer);
        toastIs("保存成功");
        assertEquals("清华大学附属中学", school.getText().toString());
        assertEquals(true, sp("IsModify"));
        assertEquals(true, sp("IsChang"));

        // A new profile screen reloads the school from the server.
        MeSettingActivity again = start(MeSettingActivity.class, null);
        waitFor(() -> "清华大学附属中学".equals(((TextView) again.findViewById(R.id.tv_school)).getText().toString()));
    }

    /**
     * Picking the gallery option asks for one image; returning a 40 × 30 JPEG uploads it, and the
     * new avatar URL differs from the old one.
     */
    @Test
    public void profileUploadsTheAvatarPickedInTheGallery() throws Exception {
        login("13800006012");
        SpUtils.getInstance().put("IsChang", false);
        String before = (String) sp("UserImage");
        MeSettingActivity me = start(MeSettingActivity.class, null);
        me.findViewById(R.id.rl_user_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pic).performClick();
        Intent gallery = nextStarted(me);
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("canSelectCount", 0));
        ArrayList<String> images = new ArrayList<>();
        images.add(jpeg(40, 30).getPath());
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("Images", images));
        toastIs("头像已更新");
        String avatar = (String) sp("UserImage");
        assertTrue(avatar.startsWith(server.baseUrl()) && !avatar.equals(before));
        assertEquals(true, sp("IsModify"));
        assertEquals(true, sp("IsChang"));
        // Fetches the new avatar from the test server to check it is served as a JPEG.
        HttpURLConnection conn = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals("image/jpeg", conn.getContentType());
    }

    /**
     * A result with no data saves nothing and shows no toast; with a stale session key both the
     * school save and the avatar upload show the server's "请登录", the label stays empty and the
     * flags stay as they were.
     */
    @Test
    public void profileSavesNothingWithoutAPickAndShowsTheServerError() throws Exception {
        login("13800006013");
        SpUtils.getInstance().put("IsChang", false);
        MeSettingActivity me = start(MeSettingActivity.class, null);
        me.findViewById(R.id.rl_school).performClick();
        // Back from the school search gives no data: nothing is saved.
        shadowOf(me).receiveResult(nextStarted(me), 0, null);
        idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // A lost session: the school save and the avatar upload are refused with the server's message.
        SpUtils.getInstance().put("UserKey", "stale");
        me.findViewById(R.id.rl_school).performClick();
        Intent answer = new Intent().putExtra("member_school_id", "1").putExtra("member_school_name", "北京市第一中学");
        shadowOf(me).receiveResult(nextStarted(me), 0, answer);
        toastIs("请登录");
        assertEquals("", ((TextView) me.findViewById(R.id.tv_school)).getText().toString());
        // Cleared so the next toast check sees the upload's message, not the school save's.
        ShadowToast.reset();
        me.findViewById(R.id.rl_user_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pic).performClick();
        ArrayList<String> images = new ArrayList<>();
        images.add(jpeg(40, 30).getPath());
        shadowOf(me).receiveResult(nextStarted(me), Activity.RESULT_OK, new Intent().putStringArrayListExtra("Images", images));
        toastIs("请登录");
        assertEquals(null, sp("IsModify"));
        assertEquals(false, sp("IsChang"));
    }

    /**
     * Typing a partial name lists two matches; picking the second and confirming finishes with
     * result code 0 and the school's id and name.
     */
    @Test
    public void schoolSearchListsMatchingSchoolsAndReturnsThePick() {
        SchoolSearchActivity search = start(SchoolSearchActivity.class, null);
        ListView list = search.findViewById(R.id.listview);
        type(search, R.id.et_word, "附属");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("清华大学附属中学", ((School.DatasBean) list.getAdapter().getItem(1)).getSchoolname());
        // Position 1 with id 1, the row checked above.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        search.findViewById(R.id.rl_right).performClick();
        assertTrue(search.isFinishing());
        assertEquals(0, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("3", result.getStringExtra("member_school_id"));
        assertEquals("清华大学附属中学", result.getStringExtra("member_school_name"));
    }

    /**
     * Editing the text after a pick drops the id, so only the typed name comes back.
     */
    @Test
    public void schoolSearchReturnsNoIdForANameEditedAfterThePick() {
        SchoolSearchActivity search = start(SchoolSearchActivity.class, null);
        ListView list = search.findViewById(R.id.listview);
        type(search, R.id.et_word, "附属");
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        type(search, R.id.et_word, "清华附中");
        search.findViewById(R.id.rl_right).performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(null, result.getStringExtra("member_school_id"));
        assertEquals("清华附中", result.getStringExtra("member_school_name"));
    }

    /**
     * A 4096-byte cache file makes the shown size non-zero; confirming the clear deletes it and
     * shows "0.00KB". Sharing to WeChat toasts and closes its dialog, the message switch recolours
     * its track, and the password row opens its screen.
     */
    @Test
    public void settingsMeasureAndClearTheCacheShareAndRecolourTheSwitch() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = start(SettingActivity.class, null);
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString().matches("\\d+\\.\\d\\dKB") && !"0.00KB".equals(cache.getText().toString()));
        settings.findViewById(R.id.rl_clear).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定清理缓存", ((TextView) ask.findViewById(R.id.tv_message_dialog)).getText().toString());
        ask.findViewById(R.id.btn_certain_dialog).performClick();
        assertEquals("0.00KB", cache.getText().toString());
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_weiXin).performClick();
        toastIs("分享成功");
        assertFalse(share.isShowing());

        SwitchButton message = settings.findViewById(R.id.sb_message);
        message.performClick();
        // The first click colours the track green, the second restores the default colour.
        assertEquals(settings.getResources().getColor(R.color.colorGreen), trackColour(message));
        message.performClick();
        assertEquals(settings.getResources().getColor(R.color.ksw_md_solid_normal), trackColour(message));

        settings.findViewById(R.id.rl_modify_password).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), startedClass(settings));
    }

    /** The switch's track colour (legacy graphics draw no pixels, so it is read from the view). */
    private static int trackColour(SwitchButton view) throws Exception {
        // Read from the private field by reflection.
        Field back = SwitchButton.class.getDeclaredField("mBackColor");
        back.setAccessible(true);
        return back.getInt(view);
    }

    /**
     * Logout from settings removes the session keys and sets "Launch", and the paused mine tab
     * shows the logged-out state once resumed.
     */
    @Test
    public void logoutClearsTheSessionAndMineShowsLoggedOut() {
        login("13800006014");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_mine).performClick();
        idle();
        View mine = mineView(main);
        TextView name = mine.findViewById(R.id.tv_name);
        waitFor(() -> "学员6014".equals(name.getText().toString()) && !showsDefaultAvatar(mine));

        controller.pause();
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain_dialog).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(null, sp("UserKey"));
        assertEquals(null, sp("false"));
        assertEquals(true, sp("Launch"));
        controller.resume();
        assertEquals("登录", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_setting).getVisibility());
        assertTrue(showsDefaultAvatar(mine));
    }

    /**
     * The version label is "当前版本", a tab and the package's versionName; the call button opens the
     * dialer (ACTION_DIAL) with the service number rather than calling.
     */
    @Test
    public void aboutShowsTheVersionAndDialsTheServiceNumber() throws Exception {
        AboutAppActivity about = start(AboutAppActivity.class, null);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("当前版本\t" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_call).performClick();
        Intent dial = nextStarted(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234", dial.getDataString());
    }
}
