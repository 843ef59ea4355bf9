/*
 * Checks a remote JSON manifest for a newer APK, asks the user, downloads it into app storage,
 * checks its SHA-256 against the manifest and hands it to the system package installer. Network
 * calls run on OkHttp's callback threads, and every dialog or toast is posted back through
 * runOnUiThread. In-memory state is isUpdateInProgress plus one reusable progress dialog.
 * Pending-install and install-started records persist in SharedPrefs, so
 * continuePendingInstallIfReady can resume after the user returns from granting install
 * permission. saveLastCheckAt marks a completed check, which throttles automatic checks.
 */
package com.cz.legazy.Updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cz.legazy.Utlis.SharedPrefs;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidUpdateManager {
    private static final String TAG = "AndroidUpdateManager";
    /** The setting (a system property) that holds the update-check URL. */
    public static final String UPDATE_URL_SETTING = "update.check.url";

    /**
     * Preference keys for a verified APK awaiting install; savePendingInstall writes all four and
     * clearPendingInstall resets them to empty strings or 0.
     */
    private static final String PENDING_VERSION_CODE = "ANDROID_UPDATE_PENDING_VERSION_CODE";
    private static final String PENDING_VERSION_NAME = "ANDROID_UPDATE_PENDING_VERSION_NAME";
    private static final String PENDING_APK_PATH = "ANDROID_UPDATE_PENDING_APK_PATH";
    private static final String PENDING_APK_SHA256 = "ANDROID_UPDATE_PENDING_APK_SHA256";
    /**
     * Records the version whose installer was launched; a stored code above 1 makes
     * continuePendingInstallIfReady skip relaunching.
     */
    private static final String INSTALL_STARTED_VERSION_CODE = "ANDROID_UPDATE_INSTALL_STARTED_VERSION_CODE";
    private static final String INSTALL_STARTED_VERSION_NAME = "ANDROID_UPDATE_INSTALL_STARTED_VERSION_NAME";

    private final Activity activity;
    private final Context appContext;
    private final OkHttpClient client;
    private final Gson gson;
    /**
     * Single reusable progress dialog, touched only inside runOnUiThread; dismissProgress sets it
     * back to null.
     */
    private AlertDialog progressDialog;
    /**
     * Set when a download starts and cleared by finishUpdateAttempt or after a successful
     * installer launch; it blocks a second parallel download.
     */
    private boolean isUpdateInProgress = false;

    /**
     * The activity hosts dialogs and UI-thread posts, while the application context serves prefs,
     * toasts and the package manager.
     */
    public AndroidUpdateManager(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.client = new OkHttpClient();
        this.gson = new Gson();
    }

    /**
     * Silent check that honours the six-hour throttle and reports nothing to the user.
     */
    public void checkInBackground() {
        checkForUpdates(false);
    }

    /**
     * Manual checks bypass the throttle and report every outcome, including failures and "up to
     * date".
     */
    public void checkManually() {
        showToast("Checking for updates...");
        checkForUpdates(true);
    }

    private void checkForUpdates(boolean manual) {
        long now = System.currentTimeMillis();
        // A default of 0 means no check was ever recorded, so the first automatic check always
        // proceeds.
        long lastCheck = SharedPrefs.getLong(appContext, "ANDROID_UPDATE_LAST_CHECK_AT", 0L);
        // Automatic checks run at most once every six hours
        if (!manual && lastCheck > 0L && now - lastCheck < 21600000L) {
            return;
        }

        // The URL comes from the system property, falling back to the built-in default;
        // HttpUrl.parse returns null for a malformed value.
        HttpUrl parsedUrl = HttpUrl.parse(System.getProperty(UPDATE_URL_SETTING,
                "https://admin.updates.example/api/android-mobile/updates/check"));
        if (parsedUrl == null) {
            Log.e(TAG, "Invalid update manifest URL");
            if (manual) {
                showToast("Unable to check for updates right now.");
            }
            return;
        }
        // Sends the app's fixed identity and current build (code 1, name 1.0.0) so the server can
        // decide whether anything newer exists.
        HttpUrl url = parsedUrl.newBuilder()
                .addQueryParameter("package_name", "com.fourthdimensionpartners.supra")
                .addQueryParameter("template_key", "aplus_mobile")
                .addQueryParameter("version_code", String.valueOf(1))
                .addQueryParameter("version_name", "1.0.0")
                .addQueryParameter("module_name", "SupraAndroidPhone")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // Callbacks arrive on an OkHttp worker thread, so UI work goes through helpers that post
        // to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "Update check failed");
                if (manual) {
                    showToast("Unable to check for updates right now.");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is parsed even for non-2xx statuses, because an error response can
                // still carry a "not_found" reason.
                try {
                    if (response.body() == null) {
                        Log.d(TAG, "Update check returned " + response.code());
                        if (manual) {
                            showToast("Unable to check for updates right now.");
                        }
                        return;
                    }

                    AndroidUpdateManifest manifest = gson.fromJson(
                            response.body().string(),
                            AndroidUpdateManifest.class);

                    if (manifest == null) {
                        Log.d(TAG, "No update manifest available");
                        if (manual) {
                            showToast("Unable to check for updates right now.");
                        }
                        return;
                    }

                    if (!manifest.updateAvailable) {
                        // A "no update" answer counts as up to date only for a 2xx status or a
                        // reason of "not_found" in any case. Only then is the check time saved, so
                        // a failed check is retried on the next automatic call. Example: HTTP 404
                        // with reason "not_found" is up to date, while HTTP 500 without that
                        // reason only shows an error on manual checks.
                        if (response.isSuccessful() || "not_found".equalsIgnoreCase(manifest.reason)) {
                            saveLastCheckAt();
                            Log.d(TAG, "App is up to date; responseCode=" + response.code() + ", reason=" + manifest.reason);
                            if (manual) {
                                showNoUpdateDialog();
                            }
                        } else {
                            Log.d(TAG, "Update check returned " + response.code() + " reason=" + manifest.reason);
                            if (manual) {
                                showToast("Unable to check for updates right now.");
                            }
                        }
                        return;
                    }

                    // An offered update also needs a 2xx status, ok set to true, and both the APK
                    // URL and hash; the hash is required later for verification.
                    if (!response.isSuccessful() || !manifest.ok || manifest.apk == null
                            || manifest.apk.url == null || manifest.apk.sha256 == null) {
                        Log.d(TAG, "Update manifest is missing required APK fields");
                        if (manual) {
                            showToast("Unable to check for updates right now.");
                        }
                        return;
                    }

                    Log.i(TAG, "Update available: versionCode=" + manifest.latestVersionCode
                            + ", versionName=" + manifest.latestVersionName);

                    // The check time is not saved here; it is saved when the user taps Later or
                    // when the installer launches.
                    showUpdateDialog(manifest);
                } catch (Exception e) {
                    Log.d(TAG, "Unable to parse update manifest");
                    if (manual) {
                        showToast("Unable to check for updates right now.");
                    }
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early returns.
                    response.close();
                }
            }
        });
    }

    private void showUpdateDialog(AndroidUpdateManifest manifest) {
        // Checked before posting and again inside the runnable, since the activity can finish in
        // between.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            new AlertDialog.Builder(activity)
                    .setTitle("Update Available")
                    .setMessage(buildUpdateMessage(manifest))
                    .setPositiveButton("Update", (dialog, which) -> downloadAndInstall(manifest))
                    .setNegativeButton("Later", (dialog, which) -> {
                        // Saving the check time on Later keeps automatic checks from offering the
                        // same update again for six hours.
                        saveLastCheckAt();
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    /**
     * Resumes an install whose APK was already downloaded and verified, typically after the user
     * returns from the unknown-sources settings screen. The success check runs first, so a
     * finished install clears its records before any resume is attempted.
     */
    public void continuePendingInstallIfReady() {
        showInstallSuccessIfUpdated();

        String pendingPath = SharedPrefs.getString(appContext, PENDING_APK_PATH, "");
        String pendingSha = SharedPrefs.getString(appContext, PENDING_APK_SHA256, "");
        if (pendingPath.isEmpty() || pendingSha.isEmpty()) {
            return;
        }

        // With the permission still not granted, this returns quietly and leaves the pending
        // records for a later call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !appContext.getPackageManager().canRequestPackageInstalls()) {
            return;
        }

        // A started code above 1 means the installer was already handed a newer build, so it is
        // not reopened. Codes 0 and 1 fall through.
        int startedVersionCode = SharedPrefs.getInt(appContext, INSTALL_STARTED_VERSION_CODE, 0);
        if (startedVersionCode > 1) {
            Log.d(TAG, "Installer handoff already started for versionCode=" + startedVersionCode);
            return;
        }

        File apkFile = new File(pendingPath);
        if (!apkFile.exists()) {
            clearPendingInstall();
            showToast("Update file is no longer available. Please try again.");
            return;
        }

        try {
            // The file is hashed again because it may have changed on disk since it was
            // downloaded.
            String apkSha = sha256(apkFile);
            if (!pendingSha.equalsIgnoreCase(apkSha)) {
                deleteFile(apkFile);
                clearPendingInstall();
                Log.e(TAG, "Pending update checksum mismatch");
                showToast("Update verification failed. Please try again.");
                return;
            }
            launchInstaller(apkFile);
        } catch (Exception e) {
            clearPendingInstall();
            Log.d(TAG, "Unable to resume pending update install");
            showToast("Update install could not resume. Please try again.");
        }
    }

    /**
     * Invoked from the Update button on the UI thread; the manifest fields are rechecked because
     * this path does not depend on the earlier validation.
     */
    private void downloadAndInstall(AndroidUpdateManifest manifest) {
        if (manifest.apk == null || manifest.apk.url == null || manifest.apk.sha256 == null) {
            showToast("Update is not available right now.");
            return;
        }
        // Stops a second tap from starting another download into the same file.
        if (isUpdateInProgress) {
            showToast("Update is already preparing. Please wait.");
            return;
        }

        isUpdateInProgress = true;
        // Both calls are posted to the UI thread and run in order, so the dialog appears and then
        // immediately shows the download message.
        showProgress("Preparing update... Please wait");
        updateProgress("Downloading update...");

        Request request = new Request.Builder()
                .url(manifest.apk.url)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "Update download failed");
                finishUpdateAttempt();
                showToast("Update download failed. Please try again.");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The path is fixed, so every download overwrites the previous APK.
                File apkFile = getUpdateApkFile();
                try {
                    // A failed status or empty body removes any leftover file before ending the
                    // attempt.
                    if (!response.isSuccessful() || response.body() == null) {
                        deleteFile(apkFile);
                        finishUpdateAttempt();
                        showToast("Update download failed. Please try again.");
                        return;
                    }

                    writeResponseToFile(response, apkFile);
                    updateProgress("Verifying update...");

                    String apkSha = sha256(apkFile);
                    // sha256() returns lowercase hex and the manifest may use uppercase, hence the
                    // case-insensitive compare.
                    if (!manifest.apk.sha256.equalsIgnoreCase(apkSha)) {
                        deleteFile(apkFile);
                        clearPendingInstall();
                        Log.e(TAG, "Update checksum mismatch");
                        finishUpdateAttempt();
                        showToast("Update verification failed. Please try again.");
                        return;
                    }

                    // Saved before launching, so continuePendingInstallIfReady can resume if the
                    // installer first needs permission.
                    savePendingInstall(apkFile, manifest);
                    updateProgress("Opening installer...");
                    // isUpdateInProgress stays true until launchInstaller either hands off or ends
                    // the attempt.
                    launchInstaller(apkFile);
                } catch (Exception e) {
                    deleteFile(apkFile);
                    clearPendingInstall();
                    Log.d(TAG, "Unable to prepare update APK");
                    finishUpdateAttempt();
                    showToast("Update download failed. Please try again.");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Prefers the app-specific external Downloads directory and falls back to internal files when
     * getExternalFilesDir returns null. A failed mkdirs surfaces later as an IOException when the
     * file is written.
     */
    private File getUpdateApkFile() {
        File baseDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (baseDir == null) {
            baseDir = appContext.getFilesDir();
        }
        File updatesDir = new File(baseDir, "updates");
        if (!updatesDir.exists()) {
            updatesDir.mkdirs();
        }
        return new File(updatesDir, "aplus-update.apk");
    }

    private void writeResponseToFile(Response response, File destination) throws IOException {
        // contentLength is -1 when the server sends no length; no percentages are reported then.
        long contentLength = response.body().contentLength();
        try (InputStream input = response.body().byteStream();
             FileOutputStream output = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            long totalRead = 0L;
            int lastPercent = -1;
            int read;

            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                totalRead += read;
                if (contentLength > 0L) {
                    // Multiplying as long avoids overflow on large files; for example, 3,000,000
                    // of 10,000,000 bytes gives 30.
                    int percent = (int) ((totalRead * 100L) / contentLength);
                    // Limits UI posts to steps of at least 5 points, plus 100. Starting from -1,
                    // the first report comes at 4% (4 minus -1 is 5), then 9%, and so on.
                    if (percent != lastPercent && (percent == 100 || percent - lastPercent >= 5)) {
                        updateProgress("Downloading update... " + percent + "%");
                        lastPercent = percent;
                    }
                }
            }
            output.flush();
        }
    }

    /**
     * Streams the file in 8 KB chunks so the whole APK is never held in memory, and returns 64
     * lowercase hex characters.
     */
    private String sha256(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }

        StringBuilder hex = new StringBuilder();
        for (byte item : digest.digest()) {
            // %02x keeps leading zeros, and negative bytes still format as two digits because
            // Formatter adds 256 to Byte arguments.
            hex.append(String.format("%02x", item));
        }
        return hex.toString();
    }

    private void launchInstaller(File apkFile) {
        activity.runOnUiThread(() -> {
            // On Android 8 and later the per-app install permission is required. The user is sent
            // to settings and the attempt ends, but the pending records stay so the install can
            // resume on return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !appContext.getPackageManager().canRequestPackageInstalls()) {
                Intent permissionIntent = new Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:com.fourthdimensionpartners.supra"));
                try {
                    updateProgress("Allow installs, then return to continue update.");
                    activity.startActivity(permissionIntent);
                    Toast.makeText(appContext, "Allow installs, then return to continue update.", Toast.LENGTH_LONG).show();
                    finishUpdateAttempt();
                } catch (Exception e) {
                    Log.d(TAG, "Unable to open install permission settings");
                    finishUpdateAttempt();
                    showToast("Please allow installs for this app, then try again.");
                }
                return;
            }

            // The installer runs in another process, so it receives a content URI instead of a
            // file path.
            Uri apkUri = FileProvider.getUriForFile(
                    appContext,
                    "com.fourthdimensionpartners.supra.fileprovider",
                    apkFile);
            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // ClipData alongside FLAG_GRANT_READ_URI_PERMISSION makes the read grant travel with
            // the intent.
            installIntent.setClipData(ClipData.newUri(
                    appContext.getContentResolver(),
                    "Android update APK",
                    apkUri));
            installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            installIntent.putExtra(Intent.EXTRA_RETURN_RESULT, false);
            installIntent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, "com.fourthdimensionpartners.supra");
            // Also grants read access explicitly to every activity that resolves the install
            // intent.
            grantInstallerUriPermissions(installIntent, apkUri);

            // Clearing the pending records when no installer exists stops
            // continuePendingInstallIfReady from retrying.
            if (installIntent.resolveActivity(appContext.getPackageManager()) == null) {
                clearPendingInstall();
                finishUpdateAttempt();
                Toast.makeText(appContext, "No installer found on this device.", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                Log.i(TAG, "Launching installer for update APK: uri=" + apkUri
                        + ", path=" + apkFile.getAbsolutePath()
                        + ", size=" + apkFile.length()
                        + ", targetVersionCode=" + SharedPrefs.getInt(appContext, PENDING_VERSION_CODE, 0));
                // Recorded before startActivity, so the handoff is known even if the process dies
                // while the installer is open.
                saveInstallStarted();
                dismissProgress();
                activity.startActivity(installIntent);
                saveLastCheckAt();
                isUpdateInProgress = false;
            } catch (Exception e) {
                // A failed launch clears both records so the next resume does not assume a handoff
                // took place.
                clearPendingInstall();
                clearInstallStarted();
                Log.d(TAG, "Unable to launch update installer");
                finishUpdateAttempt();
                showToast("No installer found on this device.");
            }
        });
    }

    private void grantInstallerUriPermissions(Intent installIntent, Uri apkUri) {
        for (ResolveInfo resolveInfo : appContext.getPackageManager().queryIntentActivities(installIntent, 0)) {
            if (resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null) {
                continue;
            }
            appContext.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    apkUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * A null version name is stored as an empty string; the version code is kept for
     * saveInstallStarted.
     */
    private void savePendingInstall(File apkFile, AndroidUpdateManifest manifest) {
        SharedPrefs.save(appContext, PENDING_APK_PATH, apkFile.getAbsolutePath());
        SharedPrefs.save(appContext, PENDING_APK_SHA256, manifest.apk.sha256);
        SharedPrefs.save(appContext, PENDING_VERSION_CODE, manifest.latestVersionCode);
        SharedPrefs.save(appContext, PENDING_VERSION_NAME,
                manifest.latestVersionName == null ? "" : manifest.latestVersionName);
    }

    private void clearPendingInstall() {
        SharedPrefs.save(appContext, PENDING_APK_PATH, "");
        SharedPrefs.save(appContext, PENDING_APK_SHA256, "");
        SharedPrefs.save(appContext, PENDING_VERSION_CODE, 0);
        SharedPrefs.save(appContext, PENDING_VERSION_NAME, "");
    }

    /**
     * Copies the pending version into the started record, but skips it when the pending code is 0,
     * leaving no started record.
     */
    private void saveInstallStarted() {
        int pendingVersionCode = SharedPrefs.getInt(appContext, PENDING_VERSION_CODE, 0);
        String pendingVersionName = SharedPrefs.getString(appContext, PENDING_VERSION_NAME, "");
        if (pendingVersionCode > 0) {
            SharedPrefs.save(appContext, INSTALL_STARTED_VERSION_CODE, pendingVersionCode);
            SharedPrefs.save(appContext, INSTALL_STARTED_VERSION_NAME, pendingVersionName);
        }
    }

    private void clearInstallStarted() {
        SharedPrefs.save(appContext, INSTALL_STARTED_VERSION_CODE, 0);
        SharedPrefs.save(appContext, INSTALL_STARTED_VERSION_NAME, "");
    }

    /**
     * Shows the success toast only when the started code is exactly 1, the build this code reports
     * as current; 0 means nothing was started. It then clears both records.
     */
    private void showInstallSuccessIfUpdated() {
        int startedVersionCode = SharedPrefs.getInt(appContext, INSTALL_STARTED_VERSION_CODE, 0);
        if (startedVersionCode <= 0 || 1 < startedVersionCode) {
            return;
        }

        clearInstallStarted();
        clearPendingInstall();
        showToast("App updated successfully to " + currentVersionLabel());
    }

    private void saveLastCheckAt() {
        SharedPrefs.save(appContext, "ANDROID_UPDATE_LAST_CHECK_AT", System.currentTimeMillis());
    }

    private void showNoUpdateDialog() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("App is up to date")
                .setMessage(currentVersionLabel())
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show());
    }

    /**
     * The first call builds a non-cancelable dialog; later calls reuse it and re-show it if it was
     * hidden.
     */
    private void showProgress(String message) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(false)
                        .create();
                progressDialog.show();
                return;
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    /**
     * Updates a visible dialog, or recreates one only while an update is in progress, so late
     * progress posts after an attempt ends cannot reopen it.
     */
    private void updateProgress(String message) {
        activity.runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                return;
            }
            if (isUpdateInProgress) {
                showProgress(message);
            }
        });
    }

    private void dismissProgress() {
        activity.runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Nulling the dialog makes the next showProgress build a fresh one.
            progressDialog = null;
        });
    }

    /**
     * Safe to call from any thread: the flag clears at once, while the dismissal is posted.
     */
    private void finishUpdateAttempt() {
        isUpdateInProgress = false;
        dismissProgress();
    }

    private String buildUpdateMessage(AndroidUpdateManifest manifest) {
        StringBuilder message = new StringBuilder();
        message.append("Current: ").append(currentVersionLabel());
        message.append("\nLatest: ").append(versionLabel(manifest.latestVersionName, manifest.latestVersionCode));

        // The APK size is preferred, the release size is the fallback, and the line is omitted
        // when neither is positive.
        long size = 0L;
        if (manifest.apk != null && manifest.apk.sizeBytes > 0L) {
            size = manifest.apk.sizeBytes;
        } else if (manifest.release != null && manifest.release.sizeBytes > 0L) {
            size = manifest.release.sizeBytes;
        }
        if (size > 0L) {
            message.append("\nSize: ").append(formatBytes(size));
        }
        message.append("\n\nInstall now?");
        return message.toString();
    }

    private String currentVersionLabel() {
        return versionLabel("1.0.0", 1);
    }

    private String versionLabel(String versionName, int versionCode) {
        // A null or blank name shows as "unknown"; for example, ("2.1", 7) gives "Version 2.1
        // (Build 7)".
        String safeName = versionName == null || versionName.trim().isEmpty() ? "unknown" : versionName;
        return "Version " + safeName + " (Build " + versionCode + ")";
    }

    /**
     * For example, 5,452,595 gives "5.2 MB", 2048 gives "2.0 KB" and 500 gives "500 bytes";
     * Locale.US keeps the decimal point a dot.
     */
    private String formatBytes(long bytes) {
        if (bytes >= 1024L * 1024L) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
        }
        if (bytes >= 1024L) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return bytes + " bytes";
    }

    private void showToast(String message) {
        activity.runOnUiThread(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Missing files are skipped, and a failed delete is ignored.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}
