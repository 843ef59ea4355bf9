/*
 * Tests MainActivity's update flow against the mock server. Covered are the silent background
 * check, which is skipped within six hours of the last one, the manual check, the download with
 * SHA-256 verification, and the branches that hand the APK to the installer or wait for
 * permission. The state between steps is kept in three preference keys that tests read and write
 * directly. Each test stubs the check and file answers before starting the activity.
 */
package com.cz.legazy.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.cz.laxyplayer.R;
import com.cz.legazy.AppTest;
import com.cz.legazy.Utlis.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.mockwebserver.MockResponse;

public class MainActivityTest extends AppTest {
    /**
     * These keys must match the names the update code uses, since tests seed and read them
     * directly.
     */
    private static final String LAST_CHECK = "ANDROID_UPDATE_LAST_CHECK_AT";
    private static final String PENDING_PATH = "ANDROID_UPDATE_PENDING_APK_PATH";
    private static final String PENDING_SHA = "ANDROID_UPDATE_PENDING_APK_SHA256";
    /**
     * The fixed APK body whose hash the offered checksum is built from.
     */
    private static final byte[] APK = "apk bytes".getBytes(StandardCharsets.UTF_8);
    private static final String UP_TO_DATE = "{'ok':true,'update_available':false}";

    private MainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void startInsideSixHours() {
        // Saving now as the last check time makes the background check skip, so only a manual
        // check reaches the server.
        SharedPrefs.save(context, LAST_CHECK, System.currentTimeMillis());
        start();
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            // "%02x" keeps leading zeros, so byte 0x0a becomes "0a" and the hex has two characters
            // per byte, as the verifier compares it.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void offerUpdate(String sha) {
        on("/updates/check", "{'ok':true,'update_available':true,'latest_version_code':2,'latest_version_name':'1.1.0',"
                + "'apk':{'url':'BASE/files/u.apk','sha256':'" + sha + "','size_bytes':1572864}}");
        on("/files/u.apk", new MockResponse().setBody(new okio.Buffer().write(APK)));
    }

    private AlertDialog checkManually(String title) {
        activity.findViewById(R.id.btnCheckUpdates).performClick();
        // Polls until the newest alert has the wanted title, since the check answer arrives
        // asynchronously.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void update() throws Exception {
        // The checksum matches, and the six-hour window keeps the background check out, so the
        // only dialog is the one the manual check opens.
        offerUpdate(sha256(APK));
        startInsideSixHours();
        checkManually("Update Available").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private File apkFile() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updates/aplus-update.apk");
    }

    private Intent installer() {
        // Builds the same intent the app sends, so installAppFor can register a handler for it.
        // The authority must match the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(context, "com.fourthdimensionpartners.supra.fileprovider", apkFile());
        return new Intent(Intent.ACTION_INSTALL_PACKAGE).setDataAndType(uri, "application/vnd.android.package-archive");
    }

    @Test
    public void opensThePlaylistScreenAndChecksForUpdatesSilentlyInTheBackground() {
        on("/updates/check", UP_TO_DATE);
        start();
        // The background check is done once the last-check time has been written. Its query
        // carries the package name and version_code 1.
        assertTrue(waitFor(() -> SharedPrefs.getLong(context, LAST_CHECK, 0) > 0));
        String query = requests.get(0).getRequestUrl().query();
        assertTrue(query, query.contains("package_name=com.fourthdimensionpartners.supra") && query.contains("version_code=1"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.findViewById(R.id.btnPlaylists).performClick();
        // The playlists button opens ChangeServerActivity.
        assertEquals(ChangeServerActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    @Test
    public void theBackgroundCheckShowsAnUpdateButIsSkippedWithinSixHours() throws Exception {
        offerUpdate(sha256(APK));
        start();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

        requests.clear();
        // The second start falls inside six hours, so after idling 300 ms there is still no
        // request.
        startInsideSixHours();
        idle(300);
        assertEquals(0, requests.size());
    }

    @Test
    public void manualCheckReportsUpToDateAndErrors() {
        on("/updates/check", UP_TO_DATE);
        startInsideSixHours();
        AlertDialog dialog = checkManually("App is up to date");
        assertTrue(ShadowToast.showedToast("Checking for updates..."));
        assertEquals("Version 1.0.0 (Build 1)", shadowOf(dialog).getMessage().toString());

        // A 404 counts as "up to date", while a 500 gives the failure toast.
        on("/updates/check", new MockResponse().setResponseCode(404).setBody("{\"ok\":false,\"reason\":\"not_found\"}"));
        dialog.dismiss();
        checkManually("App is up to date");

        on("/updates/check", new MockResponse().setResponseCode(500).setBody("{\"ok\":false,\"reason\":\"server\"}"));
        activity.findViewById(R.id.btnCheckUpdates).performClick();
        assertTrue(waitFor(() -> "Unable to check for updates right now.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anUpdateIsOfferedWithItsVersionsAndSizeAndLaterRestartsTheWait() throws Exception {
        offerUpdate(sha256(APK));
        startInsideSixHours();
        long before = SharedPrefs.getLong(context, LAST_CHECK, 0);
        AlertDialog dialog = checkManually("Update Available");
        assertEquals("Current: Version 1.0.0 (Build 1)\nLatest: Version 1.1.0 (Build 2)\nSize: 1.5 MB\n\nInstall now?",
                shadowOf(dialog).getMessage().toString());

        // Sleeping 5 ms makes the time written by "Later" strictly greater than the seeded one.
        Thread.sleep(5);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(SharedPrefs.getLong(context, LAST_CHECK, 0) > before);
    }

    @Test
    public void aDownloadWhoseChecksumDiffersIsRefused() throws Exception {
        // The offered hash is that of other bytes, so verification fails. The file is deleted and
        // no pending path is kept.
        offerUpdate(sha256("other".getBytes(StandardCharsets.UTF_8)));
        startInsideSixHours();
        checkManually("Update Available").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Update verification failed. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", SharedPrefs.getString(context, PENDING_PATH));
        assertFalse(apkFile().exists());
    }

    @Test
    public void withoutInstallPermissionTheUnknownSourcesScreenOpensAndTheApkWaits() throws Exception {
        update();
        Intent next = nextActivity(activity);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        assertEquals("package:com.fourthdimensionpartners.supra", next.getDataString());
        assertEquals(apkFile().getAbsolutePath(), SharedPrefs.getString(context, PENDING_PATH));
        assertEquals(sha256(APK), SharedPrefs.getString(context, PENDING_SHA));
    }

    @Test
    public void withInstallPermissionTheInstallerGetsTheFileProviderUri() throws Exception {
        // With permission and a registered installer, the intent gets the content URI, the APK
        // MIME type and a read grant.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        installAppFor(installer());
        update();
        Intent next = nextActivity(activity);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, next.getAction());
        assertEquals("content://com.fourthdimensionpartners.supra.fileprovider/updates_external/aplus-update.apk", next.getDataString());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertTrue((next.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutAnInstallerTheUserIsTold() throws Exception {
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        update();
        assertTrue(waitFor(() -> "No installer found on this device.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", SharedPrefs.getString(context, PENDING_PATH));
    }

    @Test
    public void aPendingInstallIsCheckedAgainAndResumedOnReturn() throws Exception {
        File apk = apkFile();
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), APK);
        SharedPrefs.save(context, PENDING_PATH, apk.getAbsolutePath());
        SharedPrefs.save(context, PENDING_SHA, sha256(APK));
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        installAppFor(installer());
        startInsideSixHours();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, nextActivity(activity).getAction());
    }

    @Test
    public void afterTheUpdateTheSuccessToastIsShown() {
        // A recorded started version code equal to the running build 1 gives the success toast on
        // the next start.
        SharedPrefs.save(context, "ANDROID_UPDATE_INSTALL_STARTED_VERSION_CODE", 1);
        startInsideSixHours();
        assertTrue(waitFor(() -> "App updated successfully to Version 1.0.0 (Build 1)".equals(ShadowToast.getTextOfLatestToast())));
    }
}
