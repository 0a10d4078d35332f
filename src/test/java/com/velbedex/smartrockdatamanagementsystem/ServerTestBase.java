package com.velbedex.smartrockdatamanagementsystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.velbedex.smartrockdatamanagementsystem.activities.LoginActivity;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.OnClickUtils;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/** Starts the stub data server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;
    private static StubServer current;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        current = server;
        Commons.BASE_URL = server.getBaseUrl();
        // ButterKnife re-enables clicks by a task on the main looper; a test's looper ends with it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // state that outlives a test in the JVM: the double-tap guard's last time, the files root
        // worked out once, and FileProvider's cached roots of the first test's storage
        Field last = OnClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        FileUtils.BASEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.velbedex.smartrockdatamanagementsystem/files/datasystem";
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        // let requests still on their way finish here, so that no reply reaches the next test
        Field client = HttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        for (int i = 0; i < 250 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        server.stop();
    }

    /** Logs in through LoginActivity as the app does; returns the intent of the screen it opens. */
    protected static Intent loginAs(String user, String password) throws InterruptedException {
        // a user logging in after another has logged out (no auto-login of the previous one)
        RuntimeEnvironment.getApplication().getSharedPreferences("zhuce", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        // started activities are queued for the whole application: forget the ones of earlier steps
        while (shadowOf(login).getNextStartedActivity() != null) {
            // skip
        }
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Starts a screen; its requests are answered only once it is shown and laid out, as on a device,
     * where replies come after the first frame.
     */
    protected static <T extends Activity> T startScreen(Class<T> type, Intent intent) {
        current.hold();
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            current.release();
        }
    }

    /** Runs the main looper until the condition holds (server replies arrive from okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            // let the clock run too, so that layout passes and delayed posts happen as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
