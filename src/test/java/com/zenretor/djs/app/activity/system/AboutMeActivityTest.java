/*
 * Tests the About screen's version check and upgrade download against the harness web server.
 * `about()` logs in, or enters as a guest when the account is null, checks the More tab badge and
 * opens About. `upgrade()` confirms the upgrade and returns the progress dialog, and `installed()`
 * waits for the install request and reads the downloaded file. `halfDownloaded()` seeds the saved
 * progress and half a file so that resuming can be checked. Tests that change the server's
 * `version`, `hold` or `ranges` fields put them back in a finally block.
 */
package com.zenretor.djs.app.activity.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.lorsaren.dianzheng.R;
import com.zenretor.api.util.ActivityStack;
import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.LoginFlowTest;
import com.zenretor.djs.app.activity.QuoteActivity;
import com.zenretor.djs.app.fragment.MoreSettingFragmentTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {
    /**
     * Saved as the "url" preference by `halfDownloaded`; the resume test relies on it being the
     * address the app downloads from.
     */
    static final String APK = "http://127.0.0.1:8081/upgrade/app.apk";

    /** Logs in, checks the More tab's badge, and opens About from its row. */
    static AboutMeActivity about(String account, String password, boolean badge) {
        QuoteActivity quote = MoreSettingFragmentTest.mainScreen(account, password);
        // The badge must be visible exactly when the test expects a newer server version.
        assertEquals(badge, quote.findViewById(R.id.more_tip_id).isShown());
        return LoginFlowTest.more(quote, "关于我们", AboutMeActivity.class);
    }

    /** Taps the check-version row and the dialog's upgrade button; returns the download dialog. */
    static Dialog upgrade(AboutMeActivity about) {
        about.findViewById(R.id.about_check_version_id).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question dialog must name the server's version.
        assertTrue(AppHarness.texts(ask.getWindow().getDecorView()).contains(AppHarness.server().web.version));
        // In this dialog the button with `dialog_cancel_id` starts the upgrade, and the next
        // latest dialog is the download progress.
        ask.findViewById(R.id.dialog_cancel_id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The download's file: in the app's own folder, never the shared storage root. */
    static File apk() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Uses the app's external files folder when external storage is available, otherwise its
        // internal files folder, always with the name app.apk.
        return new File(ActivityStack.isExternalStorageAvailable() ? app.getExternalFilesDir(null)
                : app.getFilesDir(), "app.apk");
    }

    /** A download broken at half: the saved address, length and percent, and half of the file. */
    static void halfDownloaded() throws Exception {
        byte[] server = AppHarness.server().web.upgrade;
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Prefs are named after the package. `commit` writes synchronously, so the values are
        // stored before the screen reads them.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_APPEND).edit().putString("url", APK)
                .putInt("file_length", server.length).putInt("percent", 50).commit();
        // Half the server's length in zero bytes, for example 500 zeros for a 1000-byte upgrade.
        Files.write(apk().toPath(), new byte[server.length / 2]);
    }

    /** Waits for the installer to be asked for the downloaded file, and returns that file's bytes. */
    static byte[] installed(AboutMeActivity about) throws Exception {
        // Peeking leaves the intent queued, so the next line can still take it.
        AppHarness.waitFor("installer", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        // The Android package MIME type that hands the file to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk().getAbsolutePath(), install.getData().getPath());
        return Files.readAllBytes(apk().toPath());
    }

    @Test
    public void newerServerVersionBadgesMoreAndUpgradeDownloadsToInstaller() throws Exception {
        // Makes `apk()` and the app resolve to the external files folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutMeActivity about = about("10001", "888888", true);
        assertTrue(about.findViewById(R.id.about_new_version_tip_id).isShown());
        Dialog progress = upgrade(about);
        assertArrayEquals(AppHarness.server().web.upgrade, installed(about));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.n_text)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionLeavesCheckRowInactive() {
        // Equal to the app's own version, so no upgrade is offered; the finally block restores the
        // newer version other tests expect.
        AppHarness.server().web.version = "1.0";
        try {
            AboutMeActivity about = about(null, null, false);
            assertTrue(about.findViewById(R.id.about_newest_version_id).isShown());
            assertFalse(about.findViewById(R.id.about_new_version_tip_id).isShown());
            about.findViewById(R.id.about_check_version_id).performClick();
            // With no newer version a tap on the check row shows no dialog at all.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            AppHarness.server().web.version = "1.0.1";
        }
    }

    @Test
    public void brokenDownloadResumesFromTheLengthItHas() throws Exception {
        byte[] server = AppHarness.server().web.upgrade;
        halfDownloaded();
        AboutMeActivity about = about(null, null, true);
        // the saved address is the new one: the tap leaves the length check to the download thread
        CountDownLatch slow = new CountDownLatch(1);
        AppHarness.server().web.hold = slow;
        long tap = System.nanoTime();
        try {
            upgrade(about);
        } finally {
            // Released in a finally block so that the server thread isn't left blocked if
            // `upgrade` throws.
            slow.countDown();
            AppHarness.server().web.hold = null;
        }
        long waited = System.nanoTime() - tap;
        byte[] file = installed(about);
        // 5_000_000_000 ns is five seconds.
        assertTrue("the tap waited for the server", waited < 5_000_000_000L);
        // The first half must still be the zeros written earlier, and the rest the server's second
        // half, so the file was appended from its saved length.
        assertArrayEquals(new byte[server.length / 2], Arrays.copyOf(file, server.length / 2));
        assertArrayEquals(Arrays.copyOfRange(server, server.length / 2, server.length),
                Arrays.copyOfRange(file, server.length / 2, file.length));
    }

    @Test
    public void serverIgnoringRangeGivesTheWholeFileFromItsStart() throws Exception {
        halfDownloaded();
        // With ranges off the server sends the whole file, and the app must then write it from the
        // start rather than after the half already stored.
        AppHarness.server().web.ranges = false;
        try {
            AboutMeActivity about = about(null, null, true);
            upgrade(about);
            assertArrayEquals(AppHarness.server().web.upgrade, installed(about));
        } finally {
            AppHarness.server().web.ranges = true;
        }
    }

    @Test
    public void failedDownloadRetriesOnTapAndCancelStops() throws Exception {
        // A directory at the apk path, with a child so that it isn't empty, makes creating the
        // download file fail.
        File blocker = new File(apk(), "x");
        assertTrue(blocker.mkdirs());
        AboutMeActivity about = about("10001", "888888", true);
        Dialog progress = upgrade(about);
        TextView percent = (TextView) progress.findViewById(R.id.n_text);
        TextView hint = (TextView) progress.findViewById(R.id.n_title_hint);
        // Waits until the hint shows the file-creation failure text.
        AppHarness.waitFor("failure", () -> hint.getText().toString().equals(about.getString(R.string.download_fail_createfail)));
        assertTrue(percent.isClickable());
        // The child must go first, since the directory can only be deleted once empty; this clears
        // the way for the retry.
        assertTrue(blocker.delete() && apk().delete());
        // After a failure the percent text is clickable and a tap retries the download.
        percent.performClick();
        assertArrayEquals(AppHarness.server().web.upgrade, installed(about));

        // Removes the finished file so that the next download starts from nothing.
        assertTrue(apk().delete());
        progress = upgrade(about);
        progress.findViewById(R.id.dialog_cancel_id).performClick();
        assertFalse(progress.isShowing());
        // Lets the download thread run a while and then drains the main looper, so an install
        // request would have been queued if cancel hadn't stopped it.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(about).peekNextStartedActivity());
        // A shorter file shows the download stopped before the end.
        assertTrue(apk().length() < AppHarness.server().web.upgrade.length);
    }
}
