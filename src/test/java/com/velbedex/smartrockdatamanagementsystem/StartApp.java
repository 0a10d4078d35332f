package com.velbedex.smartrockdatamanagementsystem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velbedex.smartrockdatamanagementsystem.activities.LoginActivity;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start: does the host's part. Starts the stub data server, points the app at it, launches the
 * launcher (LoginActivity) under Robolectric and draws its screen to target/login.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            Commons.BASE_URL = server.getBaseUrl();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/login.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("login screen drawn to target/login.png; data server at " + Commons.BASE_URL);
        } finally {
            server.stop();
        }
    }
}
