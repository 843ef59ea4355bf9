/*
 * Tests SplashActivity, the start screen, against a mock panel server. The config answer decides
 * which panel shows and which values are stored. Startup registers the device, stores the config
 * and playlist preferences and shows either the device panel or the login panel. Login tries each
 * DNS entry in turn, or takes a seller id when the config allows it and the DNS list is empty.
 * Logout, copy, website, network and exit handling are checked through the views and the
 * preferences they write.
 */
package com.cz.legazy.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cz.laxyplayer.R;
import com.cz.laxyplayer.databinding.ActivitySplashBinding;
import com.cz.legazy.AppTest;
import com.cz.legazy.Utlis.Constant;
import com.cz.legazy.Utlis.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

public class SplashActivityTest extends AppTest {
    /**
     * DNS, HIDE and SELLER are placeholders that panel() fills. The expiry date, the first URL and
     * the image base are what startup reads from it.
     */
    private static final String CONFIG = "{'status':true,'msg':'OK','mobile_url':'BASE/mobile','seller_id':SELLER,"
            + "'website_url':'https://site.example','website_info':'+15550100','user_id':'portal7','user_password':'pw7',"
            + "'data':{'expiry_date':'2027-01-31','dns_list':DNS,'urls':[{'id':5,'url':'BASE/xc','playlist_name':'Main',"
            + "'username':'alice','password':'a1','playlist_type':'xc'}]},'userdetails':{'homepage_icons':"
            + "[{'bg_img':'bg.png','logo':'logo.png'}],'base_url_for_icons_and_imgs':'BASE/img','hide_mac_address':HIDE}}";
    /**
     * The second DNS entry has a trailing slash and a name, so login works with either URL form.
     */
    private static final String TWO_DNS = "[{'id':1,'url':'BASE/dns1'},{'id':2,'url':'BASE/dns2/','playlist_name':'Backup'}]";
    /**
     * auth 1 accepts a login and auth 0 refuses it.
     */
    private static final String AUTH_OK = "{'user_info':{'auth':1,'username':'bob','password':'b2','status':'Active'}}";
    private static final String AUTH_NO = "{'user_info':{'auth':0}}";

    private SplashActivity activity;
    private ActivitySplashBinding binding;

    /**
     * Stubs the whole panel: config, a refused device registration returning key KEY123, one admin
     * playlist, and a logout that succeeds.
     */
    private void panel(String dnsList, int hideMac, boolean seller) {
        on("/api/app-config", CONFIG.replace("DNS", dnsList).replace("HIDE", "" + hideMac).replace("SELLER", "" + seller));
        on("/mobile/api/add-device", "{'status':'Inactive','remaining_days':0,'is_allowed':0,'data':{'device_key':'KEY123'}}");
        on("/mobile/api/playlists", "{'admin_allow_url':[{'id':1,'playlist_name':'Admin','playlist_url':'BASE/a.m3u',"
                + "'mac_id':'admin','playlist_type':'general'}],'data':[]}");
        on("/mobile/api/logout", "{'status':true,'msg':'Logged out'}");
    }

    private void start() {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        binding = ActivitySplashBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void startToDevicePanel() {
        panel(TWO_DNS, 0, false);
        start();
        // layNoDataUi is the device panel, shown when hide_mac_address is 0. Waiting for it means
        // startup has finished.
        assertTrue(waitFor(() -> binding.layNoDataUi.getVisibility() == View.VISIBLE));
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    private void login(String userId, String password) {
        // The login button has to open the login panel first, otherwise the fields being filled
        // are not the ones shown.
        binding.btnLogin.performClick();
        binding.editTextUserId.setText(userId);
        binding.editTextPassword.setText(password);
        binding.login.performClick();
    }

    private AlertDialog latestAlert() {
        // Waits until the newest dialog is an androidx AlertDialog. The result is not checked, so
        // the cast that follows is what fails if no such dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String alertText(AlertDialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /**
     * The config's expiry "2027-01-31" is shown as "Expires on:31-01-2027", converted through
     * Utils.parseDateToddMMyyyy. The base URL gains a trailing slash, "BASE/mobile" becoming
     * ".../mobile/", and KEY123 is saved as the device key.
     */
    @Test
    public void startUpRegistersTheDeviceAndShowsItsPanel() {
        startToDevicePanel();

        assertEquals(DEVICE_ID, text(binding.tvMacAddress));
        assertTrue(waitFor(() -> text(binding.tvDeviceKey).equals("KEY123")));
        assertEquals("portal7", text(binding.tvUserId));
        assertEquals("pw7", text(binding.tvPassword));
        assertEquals("Expires on:31-01-2027", text(binding.tvExpireText));
        assertEquals("https://site.example", text(binding.tvWebsite2));
        assertEquals("Customer Care Whatsapp No. +15550100", text(binding.textView2));
        assertEquals(View.GONE, binding.layLogin.getVisibility());
        assertEquals(View.GONE, binding.layLoggedInUi.getVisibility());
        assertEquals("KEY123", pref("device_key"));
        assertEquals(base() + "/mobile/", pref(Constant.STR_DynamicBaseUrl));
        // the first admin URL of the config is the chosen playlist
        assertEquals(base() + "/player_api.php?username=alice&password=a1", pref("url"));
        assertEquals(base(), pref("base"));
        assertEquals("alice", pref("username"));
        assertEquals("a1", pref("password"));
        assertEquals("xc", pref("playerListType"));
        assertTrue(pref(Constant.STR_DynamicBaseUrl_RESPONSE).contains("bg.png"));
    }

    @Test
    public void aConfigWithoutDataOrAPlaylistUrlWithoutSchemeStillShowsThePanel() {
        // A config without data still shows the panel with an empty expiry. A playlist URL without
        // a scheme leaves "base" empty instead of failing.
        panel(TWO_DNS, 0, false);
        on("/api/app-config", "{'status':true,'mobile_url':'BASE/mobile','seller_id':false}");
        start();
        assertTrue(waitFor(() -> binding.layNoDataUi.getVisibility() == View.VISIBLE));
        assertEquals("Expires on:", text(binding.tvExpireText));

        on("/api/app-config", CONFIG.replace("BASE/xc", "xc.example:8080").replace("DNS", TWO_DNS).replace("HIDE", "0").replace("SELLER", "false"));
        start();
        assertTrue(waitFor(() -> binding.layNoDataUi.getVisibility() == View.VISIBLE));
        assertEquals("", pref("base"));
    }

    @Test
    public void theNextStartShowsTheCachedBackgroundAndLogo() {
        startToDevicePanel();
        on("/img/bg.png", new MockResponse().setResponseCode(404));
        start();
        // On the next start the cached background and logo are requested again from the image
        // base, even when the background answers 404.
        assertTrue(waitFor(() -> count("/img/bg.png") > 0 && count("/img/logo.png") > 0));
    }

    @Test
    public void aSavedLoginGoesOnToMainActivity() {
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_USER_ID, "bob");
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_PASSOWRD, "b2");
        panel(TWO_DNS, 0, false);
        on("/dns1/player_api.php", AUTH_OK);
        // A saved user id and password are checked against the first DNS entry. On success the
        // activity goes straight to MainActivity with the URL built from that DNS host.
        start();

        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertEquals(base() + "/player_api.php?username=bob&password=b2", pref("url"));
    }

    @Test
    public void withoutNetworkTheNoInternetDialogRetriesOrCloses() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the active network makes startup show a toast and a "No Internet" dialog
        // instead of calling the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        panel(TWO_DNS, 0, false);
        start();

        assertEquals("No Internet Available Please Check Internet Connection ", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = latestAlert();
        assertEquals("No Internet", alertText(dialog, androidx.appcompat.R.id.alertTitle));
        shadowOf(cm).setActiveNetworkInfo(network);
        // After the network returns, the positive button retries, and exactly one config request
        // follows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count("/api/app-config") == 1));

        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // The negative button finishes the activity.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorsGiveTheWelcomeDialogAndStatusFalseToastsItsMessage() {
        // A 500 on the config gives a "Welcome" dialog. A status of false instead toasts the
        // server's message.
        on("/api/app-config", new MockResponse().setResponseCode(500));
        start();
        AlertDialog dialog = latestAlert();
        assertEquals("Welcome", alertText(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Please continue", alertText(dialog, android.R.id.message));

        on("/api/app-config", "{'status':false,'msg':'App is disabled'}");
        start();
        assertTrue(waitFor(() -> "App is disabled".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void loginAsksForUserIdThenPassword() {
        startToDevicePanel();
        // The user id is checked before the password, so with both empty only the user id toast
        // appears.
        login("", "");
        assertEquals("Please Enter User ID First !", ShadowToast.getTextOfLatestToast());
        login("bob", "");
        assertEquals("Please Enter Password First !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginTriesEachDnsInTurnAndTakesTheFirstThatAccepts() {
        startToDevicePanel();
        on("/dns1/player_api.php", AUTH_NO);
        on("/dns2/player_api.php", AUTH_OK);
        login("bob", "b2");

        Intent next = nextActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, count("/dns1/player_api.php"));
        assertEquals("username=bob&password=b2", requests.stream()
                .filter(r -> r.getPath().startsWith("/dns2/")).findFirst().get().getRequestUrl().query());
        assertEquals(base() + "/player_api.php?username=bob&password=b2", pref("url"));
        assertEquals("bob", pref(Constant.STR_DynamicBaseUrl_USER_ID));
        assertEquals("b2", pref(Constant.STR_DynamicBaseUrl_PASSOWRD));
        assertTrue(SharedPrefs.getBoolean(context, Constant.USER_LOGIN_STATUS, false));
        assertEquals(1, SharedPrefs.getInt(context, "playListPosition", 0));
    }

    @Test
    public void loginThatNoDnsAcceptsIsRefused() {
        startToDevicePanel();
        on("/dns1/player_api.php", AUTH_NO);
        login("bob", "wrong");

        // When every entry refuses, both DNS entries are asked, the refusal toast shows, nothing
        // is started and the login panel stays.
        assertTrue(waitFor(() -> count("/dns2/player_api.php") == 1
                && "Wrong UserId or Password entered, please try again !".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, binding.txtLogin.getVisibility());
    }

    @Test
    public void loginWithoutDnsListIsRefused() {
        panel("[]", 0, false);
        start();
        assertTrue(waitFor(() -> binding.layNoDataUi.getVisibility() == View.VISIBLE));
        login("bob", "b2");

        assertTrue(waitFor(() -> "Wrong UserId or Password entered, please try again !".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSellerIdIsTakenWhenThePanelConfirmsIt() {
        panel("[]", 0, true);
        start();
        assertTrue(waitFor(() -> binding.layNoDataUi.getVisibility() == View.VISIBLE));
        login("aplus@shop", "s3");

        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertEquals("aplus@shop", pref(Constant.STR_DynamicBaseUrl_SELLER_ID));
        assertEquals("aplus@shop", pref(Constant.STR_DynamicBaseUrl_USER_ID));
    }

    @Test
    public void hideMacAddressShowsTheLoginPanelInstead() {
        panel(TWO_DNS, 1, false);
        start();
        assertTrue(waitFor(() -> binding.layLogin.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, binding.layNoDataUi.getVisibility());
        assertEquals(View.GONE, binding.back.getVisibility());
    }

    @Test
    public void loginButtonShowsTheLoginPanelAndBackReturns() {
        startToDevicePanel();
        binding.btnLogin.performClick();
        assertEquals(View.VISIBLE, binding.layLogin.getVisibility());
        assertEquals(View.GONE, binding.layNoDataUi.getVisibility());
        binding.back.performClick();
        assertEquals(View.GONE, binding.layLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.layNoDataUi.getVisibility());
    }

    @Test
    public void continueSavesThePlaylistAndOpensMainActivity() {
        startToDevicePanel();
        // Clearing "url" shows that continue writes the first playlist URL again before opening
        // MainActivity.
        SharedPrefs.save(context, "url", "");
        binding.btnOkay1.performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertEquals(base() + "/player_api.php?username=alice&password=a1", pref("url"));
    }

    @Test
    public void continueWithASavedLoginRunsStartUpAgainAndOkOpensMainActivity() {
        startToDevicePanel();
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_USER_ID, "bob");
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_PASSOWRD, "b2");
        binding.btnOkay1.performClick();
        assertTrue(waitFor(() -> count("/api/app-config") == 2));

        binding.btnOkay.performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    private void saveLogin() {
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_USER_ID, "bob");
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_PASSOWRD, "b2");
        SharedPrefs.save(context, Constant.USER_LOGIN_STATUS, true);
    }

    @Test
    public void logoutClearsTheLoginAndRestartsTheScreen() throws Exception {
        startToDevicePanel();
        saveLogin();
        binding.btnLogout.performClick();

        Intent next = nextActivity(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(Constant.STR_DynamicBaseUrl_USER_ID));
        assertEquals("", pref(Constant.STR_DynamicBaseUrl_PASSOWRD));
        assertFalse(SharedPrefs.getBoolean(context, Constant.USER_LOGIN_STATUS, true));
        assertTrue(requests.stream().filter(r -> r.getPath().equals("/mobile/api/logout")).findFirst().get()
                .getBody().readUtf8().contains("\"user_id\":\"bob\""));
    }

    @Test
    public void logoutRefusedShowsThePanelsMessageAndAnHttpErrorAsksToRetry() {
        startToDevicePanel();
        saveLogin();
        on("/mobile/api/logout", "{'status':false,'msg':'Invalid password'}");
        binding.btnLogout.performClick();
        assertTrue(waitFor(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("bob", pref(Constant.STR_DynamicBaseUrl_USER_ID));

        on("/mobile/api/logout", new MockResponse().setResponseCode(500));
        binding.btnLogout.performClick();
        assertTrue(waitFor(() -> "Please Retry Again !".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void copyButtonsPutEachValueOnTheClipboard() {
        startToDevicePanel();
        assertTrue(waitFor(() -> text(binding.tvDeviceKey).equals("KEY123")));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each row holds a button, the value it must copy and its toast. The table covers MAC,
        // user id, password and device key.
        Object[][] cases = {
                {binding.btnCopyMac, DEVICE_ID, " MacAddress Copied Successfully in your clipboard"},
                {binding.btnCopyId, "portal7", " User Id Copied Successfully in your clipboard"},
                {binding.btnCopyPass, "pw7", " Password Copied Successfully in your clipboard"},
                {binding.btnCopyKey, "KEY123", " Device Key Copied Successfully in your clipboard"}};
        for (Object[] c : cases) {
            ((View) c[0]).performClick();
            assertEquals(c[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void activateNowOpensAnHttpsWebsiteOnly() {
        startToDevicePanel();
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example"));
        installAppFor(browser);
        binding.btnActiveNow.performClick();
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());

        binding.tvWebsite3.setText("https://site.example");
        binding.btnActiveNowLogin.performClick();
        assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());

        binding.tvWebsite2.setText("http://site.example");
        binding.btnActiveNow.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsTheExitDialogWhoseOkClosesTheApp() {
        startToDevicePanel();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }
}
