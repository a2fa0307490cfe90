/*
 * Drives the LA4 install path with Robolectric and the local backend. The first test answers the
 * about page's version check with a newer version, accepts the offer and checks the download
 * request and the intent aimed at ApkInstallActivity. It then starts that activity with the same
 * intent and checks the system install intent it builds. The second test starts the install screen
 * on a path that was never registered as a package archive and expects it to close without any
 * install intent.
 */
package com.zalletia.hobay.function.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zalletia.hobay.R;
import com.zalletia.hobay.ScreenTest;
import com.zalletia.hobay.function.me.accountsetting.AboutWeFragment;


import local.LocalBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** LA4 (install side): a newer version found on the about page downloads from the backend and hands the APK to the system installer. */
public class InstallJobsTest extends ScreenTest {

    // LA4: check for a new version, accept, the APK downloads and ApkInstallActivity asks the system to install it
    @Test
    public void acceptedUpdateDownloadsAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the flow does not stop at a runtime storage permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The channel "dev" and versionName "2.6.0" given here come back as the query of the
        // download request checked below.
        LocalBackend.put("appversion/no_currentVersion",
                "{\"versionCode\":31,\"versionName\":\"2.6.0\",\"channel\":\"dev\",\"appSize\":100}");
        Activity about = fragment(AboutWeFragment.class, null);
        tap(about.findViewById(R.id.tv_new_version_check));
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        tap(offer.findViewById(R.id.btn_right));
        // Two idle passes after accepting, because work posted during the first pass only runs on
        // the next one.
        idle();
        idle();

        assertTrue(LocalBackend.requests().toString(),
                LocalBackend.requests().contains("GET appversion/no_downloadApk?channel=dev&versionName=2.6.0"));
        Intent open = nextIntent();
        assertEquals(ApkInstallActivity.class.getName(), open.getComponent().getClassName());
        String apk = open.getStringExtra("argsInPath");
        // The file name follows the versionName: "2.6.0" gives hobay_2.6.0.apk.
        assertTrue(apk, apk.endsWith("hobay_2.6.0.apk"));

        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.zalletia.hobay";
        // Registers this path as an archive of the app's package, so the installer treats the
        // downloaded file as an APK; the second test leaves this out.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk, archive);
        Activity installer = start(ApkInstallActivity.class, open);
        // The installer launches the system install with startActivityForResult, so the intent is
        // read from the for-result queue.
        Intent install = shadowOf(installer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through this content provider authority rather than a file path, so
        // the read grant on the next line is needed.
        assertEquals("com.zalletia.hobay.rxdownload.provider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // LA4: a downloaded file that is no APK is not handed to the installer
    @Test
    public void fileThatIsNoApkClosesTheInstallScreen() {
        // broken.apk is neither written nor registered with the package manager, so no archive
        // info is found for it.
        ApkInstallActivity.Companion.start(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getFilesDir() + "/broken.apk");
        Activity installer = next();
        assertTrue(installer.isFinishing());
        assertNull("no install intent", nextIntent());
    }
}
