/*
 * Drives the account screens under Robolectric against the stub server that ServerTestBase starts.
 * Each test logs in through loginAs, builds a screen directly or follows the intent a click
 * queued, types into fields and clicks. It then checks toasts, dialogs, started intents, the
 * server's store and the "zhuce" preferences. Steps that reach the server end in waitFor, because
 * replies arrive on okhttp threads; local checks only idle the main looper.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The "my" tab and the screens it opens: account and security, phone, e-mail, password, about, logout. */
public class AccountTest extends ServerTestBase {

    /**
     * Logs in as the lead user, starts ProjectListActivity with the intent the login returned, and
     * taps the fourth tab. The idle runs the tab switch before the caller clicks rows on that tab.
     */
    private ProjectListActivity openMyTab() throws Exception {
        Intent intent = loginAs("lead@example.com", "lead123");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        activity.findViewById(R.id.id_tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds whatever activity class the intent names, so a test can follow a click onto the
     * screen it opened. The unchecked cast holds only if the caller's variable type is that class.
     */
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Clicks a view as a user does. ButterKnife's click listeners ignore a click until the main
     * looper has run the re-enable task of the previous one; a task left from an earlier test is
     * dropped with that test's looper, so the flag is set back first.
     */
    private static void click(Activity activity, int id) throws Exception {
        // The flag is static, so it is set on null through reflection.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        // Idling runs the listener's re-enable task and anything the click posted, so the next
        // click in the same test is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myTabOpensAccountAndAboutAndLogsOut() throws Exception {
        ProjectListActivity activity = openMyTab();
        activity.findViewById(R.id.ll_account_my).performClick();
        assertEquals(AccountAndSecurityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_about_my).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // This clears earlier dialogs, so getLatestAlertDialog returns the logout confirmation.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.ll_logout_my).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences zhuce = RuntimeEnvironment.getApplication().getSharedPreferences("zhuce", Context.MODE_PRIVATE);
        // The defaults 0, true and null differ from the expected values, so each assertion fails
        // if logout did not write that key.
        assertEquals(-1, zhuce.getInt("userId", 0));
        assertFalse(zhuce.getBoolean("isLogin", true));
        assertEquals("", zhuce.getString("passWord", null));
        // the next start stays on the login screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling gives the login screen time to start any next screen on its own; none started
        // proves that the logout cleared the auto-login.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountShowsMaskedPhoneAndEmailAndOpensItsRows() throws Exception {
        loginAs("lead@example.com", "lead123");
        AccountAndSecurityActivity account = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().visible().get();
        // Only the first three and last four digits of 13800000001 are shown, with four stars
        // between them.
        assertEquals("138****0001", text(account, R.id.line1_button2));
        assertEquals("lead@example.com", text(account, R.id.line2_button2));

        click(account, R.id.line1);
        PhoneActivity phone = start(shadowOf(account).getNextStartedActivity());
        // The phone screen shows the same number unmasked.
        assertEquals("13800000001", text(phone, R.id.tv_phone));
        click(account, R.id.line2_button1);
        assertEquals(EmailActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(account, R.id.line3_button2);
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        // a number shorter than 11 digits is not shown
        assertEquals("", AccountAndSecurityActivity.changPhoneNumber("1380000"));
    }

    @Test
    public void emailChangeIsStoredOnServerAndShown() throws Exception {
        loginAs("lead@example.com", "lead123");
        ActivityController<AccountAndSecurityActivity> account =
                Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().visible();
        click(account.get(), R.id.line2);
        EmailActivity email = start(shadowOf(account.get()).getNextStartedActivity());
        assertEquals("lead@example.com", text(email, R.id.et_email));

        type(email, R.id.et_email, "");
        click(email, R.id.sure);
        // An empty address is refused on the screen with a toast, before any request, so no
        // waitFor is needed.
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());

        type(email, R.id.et_email, "wang@example.com");
        click(email, R.id.sure);
        // The change goes to the server, so the test waits for the screen to finish on the reply.
        waitFor(email::isFinishing);
        assertEquals("邮箱修改成功", ShadowToast.getTextOfLatestToast());
        // User 1 in the stub store is the lead account the test logged in with.
        assertEquals("wang@example.com", server.store.user(1).getString("userEmail"));
        // Pausing and resuming the account screen makes it show the changed address.
        account.pause().resume();
        assertEquals("wang@example.com", text(account.get(), R.id.line2_button2));
        // the new address is the login name from now on
        assertEquals(ProjectListActivity.class.getName(),
                loginAs("wang@example.com", "lead123").getComponent().getClassName());
    }

    @Test
    public void passwordChangeChecksInputThenStoresTheNewPassword() throws Exception {
        loginAs("tech@example.com", "tech123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().visible().get();
        // Checks run in a fixed order: old password, new password, confirmation, then match. Each
        // click, with one more field filled in, shows the next message.
        click(screen, R.id.sure);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.old_password, "tech123");
        click(screen, R.id.sure);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.new_password1, "new456");
        click(screen, R.id.sure);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.new_password2, "new457");
        click(screen, R.id.sure);
        // "new456" and "new457" differ, so the match check refuses them.
        assertEquals("两次密码不一至,请重新输入", ShadowToast.getTextOfLatestToast());

        // a wrong old password is refused by the server
        type(screen, R.id.old_password, "wrong");
        type(screen, R.id.new_password2, "new456");
        // This clears the last toast, so waitFor waits for the toast from the server's reply, not
        // the mismatch message still on record.
        ShadowToast.reset();
        click(screen, R.id.sure);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change leaves the screen open for another try.
        assertFalse(screen.isFinishing());

        type(screen, R.id.old_password, "tech123");
        click(screen, R.id.sure);
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // User 2 in the stub store is the tech account.
        assertEquals("new456", server.store.user(2).getString("password"));
        assertEquals("new456", RuntimeEnvironment.getApplication().getSharedPreferences("zhuce", Context.MODE_PRIVATE)
                .getString("passWord", null));
        // The new password is kept both in "zhuce" and in the "share_data" file that
        // SharedPreferencesUtils reads.
        assertEquals("new456", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "passWord", ""));
        assertEquals(ProjectListActivity.class.getName(),
                loginAs("tech@example.com", "new456").getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdates() throws Exception {
        loginAs("lead@example.com", "lead123");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        // The version text comes from the app's own version name, 1.0 under the test build.
        assertEquals("Version 1.0", text(about, R.id.textView11));

        click(about, R.id.button1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With the store's default server version, the check reports a newer version in a dialog
        // title.
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ShadowAlertDialog.reset();
        // A server version equal to the installed 1.0 switches the reply to the dialog that says
        // the app is up to date.
        server.store.appVersion.put("serverVersion", "1.0");
        click(about, R.id.button1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("当前版本已是最新版本！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(about, R.id.iv_title_back);
        // The back arrow in the title bar finishes the screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void emailChangeMovesTheStoredLoginSoTheNextStartLogsIn() throws Exception {
        loginAs("lead@example.com", "lead123");
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().visible().get();
        type(email, R.id.et_email, "wang@example.com");
        click(email, R.id.sure);
        waitFor(email::isFinishing);
        // The local login table now accepts the new address with the old password, and no longer
        // holds the old address.
        assertNotNull(DBInitBasicsData.dbLogin.login("wang@example.com", "lead123"));
        assertNull(DBInitBasicsData.dbLogin.getUser("lead@example.com"));

        // isLogin is not reset here, so a fresh login screen logs in by itself with the stored
        // name, which is now the new address.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("wang@example.com", text(again, R.id.user));
        assertEquals(ProjectListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeIsStoredForOfflineLogin() throws Exception {
        loginAs("tech@example.com", "tech123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().visible().get();
        type(screen, R.id.old_password, "tech123");
        type(screen, R.id.new_password1, "new456");
        type(screen, R.id.new_password2, "new456");
        click(screen, R.id.sure);
        waitFor(screen::isFinishing);

        // Clearing isLogin keeps the login screen waiting for input instead of logging in by
        // itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("zhuce", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", false).commit();
        // With no active network the login runs offline, against the locally stored password.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user, "tech@example.com");
        type(login, R.id.pwd, "tech123");
        login.findViewById(R.id.loginButton).performClick();
        // The old password no longer matches what the change stored locally.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd, "new456");
        login.findViewById(R.id.loginButton).performClick();
        // The offline login starts the next screen without a server round trip, so the intent is
        // there right after the click.
        assertEquals(ProjectListActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
