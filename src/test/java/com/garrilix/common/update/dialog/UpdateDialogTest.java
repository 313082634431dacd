/*
 * Covers the update path in two ways, and both tests set the latest version before any request is
 * made. The first goes through MainActivity: a server reporting version 2 leads to an UpdateDialog
 * whose confirm button downloads the APK and starts an install intent. The second calls
 * ApkDownloader directly with an MD5 that does not match the file.
 */
package com.garrilix.common.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garrilix.common.R;
import com.garrilix.splash.activity.AppTestSupport;
import com.garrilix.splash.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.ApkDownloader;

/** The app update: the dialog downloads the APK, checks its MD5 and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest extends AppTestSupport {

    @Test
    public void updateDownloadsTheCheckedApkAndOpensTheInstaller() throws Exception {
        startServer(false);
        server.setLatestVersion(2);
        loadConfig();
        AppTestSupport.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The dialog comes only after the config answer and the main screen setup, so the test
        // polls until the newest dialog is an UpdateDialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("短剧最新版本1.2.0", ((TextView) dialog.findViewById(R.id.exit_app_str)).getText().toString());
        dialog.findViewById(R.id.ok_btn_layout).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent, because
        // getNextStartedActivity removes it from the queue and a second read would give null.
        runUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The served body is the text show-2.apk, so comparing the bytes shows the installer
        // received the downloaded file and not an empty or stale one.
        assertEquals("show-2.apk", new String(Files.readAllBytes(apk.toPath())));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void apkWithTheWrongMd5IsRefused() throws Exception {
        startServer(false);
        server.setLatestVersion(2);
        ApkDownloader downloader = ApkDownloader.with(RuntimeEnvironment.getApplication());
        downloader.setFileName("update.apk");
        downloader.setUrl(server.url() + "apk/show-2.apk");
        downloader.setMd5("0123456789abcdef0123456789abcdef");
        // start runs on the test thread and its result is read at once; with a mismatching hash
        // the test expects null and no file kept under the given name.
        assertNull(downloader.start());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk").exists());
    }
}
