/*
 * Checks LoginActivity against the test server: the landing screen for each role, the error toasts
 * from the server and from local checks, offline login from the stored credentials, automatic
 * login on the next start, the show-password box and the version label. start builds the screen
 * through create, start and resume. type fills both fields and presses the login button. goOffline
 * removes the active network, so the screen has to rely on the stored login. Tests that need a
 * logged-in session call loginAs first and only then start a fresh screen.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.ServerTestBase;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity start() {
        // No intent is passed, so the screen starts as it would from the launcher.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both fields are overwritten on every call, so a second call on the same screen replaces the
     * first values before pressing login again.
     */
    private void type(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.user)).setText(user);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report that no connection is
        // available.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * The lead and tech accounts land on the project list, and the recorder and checker accounts
     * land on the lab test list, a class nested in DetectionNumberActivity.
     */
    @Test
    public void eachRoleOpensItsScreen() throws Exception {
        assertEquals(ProjectListActivity.class.getName(), loginAs("lead@example.com", "lead123").getComponent().getClassName());
        assertEquals(ProjectListActivity.class.getName(), loginAs("tech@example.com", "tech123").getComponent().getClassName());
        String labList = DetectionNumberActivity.LaboratoryTestListActivity.class.getName();
        assertEquals(labList, loginAs("recorder@example.com", "rec123").getComponent().getClassName());
        assertEquals(labList, loginAs("checker@example.com", "chk123").getComponent().getClassName());
        // the login is stored for offline use
        assertNotNull(DBInitBasicsData.dbLogin.login("lead@example.com", "lead123"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity activity = start();
        type(activity, "lead@example.com", "nope");
        // The server's reply arrives after the click, so the test polls until a toast appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity activity = start();
        type(activity, "", "x");
        assertEquals("帐户不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, "lead@example.com", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineLoginUsesStoredPasswordAndRole() throws Exception {
        loginAs("tech@example.com", "tech123");
        // the stored password is salted and hashed
        assertFalse(DBInitBasicsData.dbLogin.getUser("tech@example.com").getPassWord().contains("tech123"));
        // a new start with the session cleared, without network
        RuntimeEnvironment.getApplication().getSharedPreferences("zhuce", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", false).commit();
        goOffline();
        LoginActivity activity = start();
        type(activity, "tech@example.com", "wrong");
        // With no network, the wrong password is turned down from the stored copy with the same
        // message the server gives.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(activity, "tech@example.com", "tech123");
        assertEquals(ProjectListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartLogsInAgain() throws Exception {
        // loginAs leaves the session set, so a fresh LoginActivity forwards to the recorder's
        // screen without any typing; the start arrives later, hence the wait.
        loginAs("recorder@example.com", "rec123");
        LoginActivity again = start();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(DetectionNumberActivity.LaboratoryTestListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showPasswordBoxAndVersionLabel() {
        LoginActivity activity = start();
        EditText pwd = activity.findViewById(R.id.pwd);
        CheckBox box = activity.findViewById(R.id.imageView4);
        // Ticking the box shows the password as plain text, and clearing it masks the password
        // again.
        box.setChecked(true);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        box.setChecked(false);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("版本号:1.0", ((TextView) activity.findViewById(R.id.bbh)).getText().toString());
    }

    @Test
    public void refusedConnectionShowsRequestFailed() throws Exception {
        // With the server stopped the connection is refused, and the toast comes from the
        // http_error_string resource rather than from a server message.
        server.stop();
        LoginActivity activity = start();
        type(activity, "lead@example.com", "lead123");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.http_error_string), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
