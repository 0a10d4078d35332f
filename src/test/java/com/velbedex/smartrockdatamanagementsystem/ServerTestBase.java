package com.velbedex.smartrockdatamanagementsystem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velbedex.smartrockdatamanagementsystem.activities.LoginActivity;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub data server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        Commons.BASE_URL = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through LoginActivity as the app does; returns the intent of the screen it opens. */
    protected static Intent loginAs(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (server replies arrive from okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
