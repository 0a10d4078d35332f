package com.velbedex.smartrockdatamanagementsystem;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
