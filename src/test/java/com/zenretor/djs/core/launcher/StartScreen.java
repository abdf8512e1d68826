package com.zenretor.djs.core.launcher;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.app.activity.LoginFlowTest;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test of its own): starts the app from StartActivity against the
 * replacement server, goes through the first-run guide to the login screen, and writes what that
 * screen shows to target/start-screen.txt and target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        AuthActivity login = LoginFlowTest.loginScreen();
        View root = login.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        try (FileOutputStream out = new FileOutputStream("target/start-screen.txt")) {
            out.write(texts.getBytes(StandardCharsets.UTF_8));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(texts);
        assertTrue(texts.length() > 0);
    }
}
