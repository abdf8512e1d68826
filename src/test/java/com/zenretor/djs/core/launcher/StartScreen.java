package com.zenretor.djs.core.launcher;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.AuthActivity;
import com.zenretor.djs.app.activity.GuideHelperActivity;
import com.zenretor.djs.app.view.guide.GuideHelperView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppHarness.server();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        GuideHelperActivity guide = AppHarness.follow(start, GuideHelperActivity.class);
        GuideHelperView pager = find(guide.getWindow().getDecorView());
        pager.setCurrentItem(pager.getPageCount());
        AuthActivity login = AppHarness.follow(guide, AuthActivity.class);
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

    private static GuideHelperView find(View v) {
        if (v instanceof GuideHelperView) return (GuideHelperView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                GuideHelperView f = find(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
