/*
 * Drives ChangeServerActivity against a mock HTTP server with a saved configuration. Each test
 * starts the activity, waits for its licence call to add-device, and then checks dialogs, playlist
 * filtering, search, downloading and M3U parsing. The parsed results are checked in Constant's
 * shared category lists. Answers are set up before start(), and loadList comes after start()
 * because the refused licence never loads the list on its own.
 */
package com.cz.legazy.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.laxyplayer.R;
import com.cz.laxyplayer.databinding.ActivityChangeServerBinding;
import com.cz.legazy.AppTest;
import com.cz.legazy.Model.M3U.CombineModel_Live;
import com.cz.legazy.Model.MDLIveTv;
import com.cz.legazy.Model.MDSeries;
import com.cz.legazy.Utlis.Constant;
import com.cz.legazy.Utlis.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Extends AppTest, whose requests, count, waitFor and related members are used here against the
 * mock server.
 */
public class ChangeServerActivityTest extends AppTest {
    /**
     * DNS and BASE are placeholders. config() fills them, and it turns the single quotes into the
     * double quotes that JSON needs.
     */
    private static final String CONFIG = "{'status':true,'mobile_url':'BASE/mobile/','data':{'dns_list':DNS},"
            + "'userdetails':{'homepage_icons':[{'logo':'logo.png'}],'base_url_for_icons_and_imgs':'BASE/img'}}";
    /**
     * Holds one admin-only entry (mac_id "admin"), one entry for every device ("all") and one
     * entry owned by DEVICE_ID. It also holds three arrays that only a logged-in listing shows.
     */
    private static final String PLAYLISTS = "{'admin_allow_url':[{'id':1,'playlist_name':'Admin Only','playlist_url':'BASE/lists/a.m3u','mac_id':'admin'},"
            + "{'id':7,'playlist_name':'Sports HD','playlist_url':'BASE/lists/demo.m3u','mac_id':'all'}],"
            + "'data':[{'id':9,'playlist_name':'My List','playlist_url':'BASE/lists/missing.m3u','mac_id':'" + DEVICE_ID + "'}],"
            + "'allow_playlist_details':[{'id':3,'playlist_name':'Allowed'}],'user_added_playlist':[{'id':4,'playlist_name':'Mine'}],"
            + "'resaller_added_playlist':[{'id':5,'playlist_name':'Reseller'}]}";

    private ChangeServerActivity activity;
    private ActivityChangeServerBinding binding;

    /**
     * Runs before every test. It sets the base URL, a config with an empty DNS list, a refusal
     * with 0 days and not allowed, and the playlist answer. Tests override these before calling
     * start().
     */
    @Before
    public void panel() {
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl, base() + "/mobile/");
        config("[]");
        refuse(0, 0);
        on("/mobile/api/playlists", PLAYLISTS);
    }

    private void config(String dnsList) {
        // DNS is replaced before the quote swap, so a dnsList written with single quotes becomes
        // valid JSON too. BASE is then pointed at the mock server.
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_RESPONSE, CONFIG.replace("DNS", dnsList).replace('\'', '"').replace("BASE", base()));
    }

    /** The licence answer: always refused, with the days and is_allowed given. */
    private void refuse(int days, int allowed) {
        on("/mobile/api/add-device", "{'status':'Inactive','remaining_days':" + days + ",'is_allowed':" + allowed + ",'data':{'device_key':'K9'}}");
    }

    private void start() {
        // setup() runs create, start and resume, so the activity sends its add-device request
        // while starting.
        activity = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        // The binding is rebuilt from the content view's first child, so assertions read the same
        // views the activity shows.
        binding = ActivityChangeServerBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Waiting for exactly one add-device request fails if the activity calls it twice. Tests
        // that start again clear requests first.
        assertTrue(waitFor(() -> count("/mobile/api/add-device") == 1));
        // idle(50) lets the licence answer be handled, so dialogs and visibility have changed
        // before any assertion.
        idle(50);
    }

    private List<String> alertMessages() {
        // Collects only AlertDialogs that are still showing, as "title: message", in the order
        // they were shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .map(d -> shadowOf((AlertDialog) d).getTitle() + ": " + shadowOf((AlertDialog) d).getMessage())
                .collect(Collectors.toList());
    }

    /** The licence is refused; this loads the list as the code does after an "Active" answer. */
    private void loadList(boolean loggedIn) {
        activity.getUserList(loggedIn);
        // The adapter is set only once the playlist answer has been handled, so its presence marks
        // the end of loading.
        assertTrue(waitFor(() -> binding.rvPlayList.getAdapter() != null));
    }

    private List<String> shownNames() {
        RecyclerView list = binding.rvPlayList;
        // RecyclerView creates no children until it is measured and laid out. A 1080×1920 pass
        // makes every entry of these short lists a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, so the names come in display order.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtPlaylistName)).getText().toString());
        }
        return names;
    }

    /**
     * The refusal with 0 days shows two dialogs, "expired" and then "will expire in 0 days". It
     * sends no playlist request, shows DEVICE_ID as the key and leaves the device_key preference
     * empty.
     */
    @Test
    public void aRefusedLicenceGivesTheExpiryDialogsAndNoList() {
        start();
        assertEquals(List.of("Account Expired / In-Active: Please Contact with Support Team at \nhttps://support.example or  What's APP +15550100000",
                "Account Status: Your Account will expire in 0 days."), alertMessages());
        assertEquals(0, count("/mobile/api/playlists"));
        assertEquals(DEVICE_ID, binding.txtDeviceKey.getText().toString());
        assertEquals("", pref("device_key"));
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.rvPlayList.getVisibility());

        AlertDialog expired = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        // The expired dialog's positive button starts a chat link built from the support number in
        // its message.
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("https://wa.me/+15550100000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * With 30 days left, only the expired dialog appears. The second part shows that a saved login
     * together with a non-empty DNS list silences both dialogs even at 3 days.
     */
    @Test
    public void moreThanSevenDaysLeftGivesOnlyTheExpiredDialogAndTheDnsLoginFlowNone() {
        refuse(30, 0);
        start();
        assertEquals(1, alertMessages().size());
        assertTrue(alertMessages().get(0).startsWith("Account Expired / In-Active"));

        ShadowDialog.reset();
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_USER_ID, "bob");
        SharedPrefs.save(context, Constant.STR_DynamicBaseUrl_PASSOWRD, "b2");
        config("[{'id':1,'url':'BASE/dns1'}]");
        refuse(3, 0);
        // Clearing requests lets start() again wait for a count of exactly one add-device call.
        requests.clear();
        start();
        assertTrue(alertMessages().isEmpty());
    }

    /**
     * Because is_allowed is 0, "Admin Only" is dropped and the device's own "My List" follows the
     * shared entry. The grid has four columns, and the shimmer and instructions are hidden.
     */
    @Test
    public void theListDropsAdminEntriesThenAddsTheDevicesOwnInAFourColumnGrid() {
        start();
        loadList(false);
        assertEquals(List.of("Sports HD", "My List"), shownNames());
        assertEquals(4, ((GridLayoutManager) binding.rvPlayList.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.rvPlayList.getVisibility());
        assertEquals(View.GONE, binding.lyInstructions.getVisibility());
    }

    @Test
    public void anAllowedDeviceKeepsTheAdminEntries() {
        refuse(0, 1);
        start();
        loadList(false);
        assertEquals(List.of("Admin Only", "Sports HD", "My List"), shownNames());
    }

    /**
     * With loggedIn true and no DNS list, the list is built from the allowed, user-added and
     * reseller arrays instead of the device arrays.
     */
    @Test
    public void aLoginWithoutDnsListListsTheAllowedUserAddedAndResellerPlaylists() {
        SharedPrefs.save(context, Constant.USER_LOGIN_STATUS, true);
        start();
        loadList(true);
        assertEquals(List.of("Allowed", "Mine", "Reseller"), shownNames());
    }

    /**
     * A 500 on playlists gives the toast "Failed". A dropped connection on add-device gives "No
     * response from server".
     */
    @Test
    public void listErrorsAreToasted() {
        on("/mobile/api/playlists", new MockResponse().setResponseCode(500));
        start();
        activity.getUserList(false);
        assertTrue(waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, binding.shimmerLayout.getVisibility());

        on("/mobile/api/add-device", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        requests.clear();
        start();
        assertTrue(waitFor(() -> "No response from server".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void searchFiltersByPlaylistName() {
        start();
        loadList(false);
        binding.edtSearch.setText("sPo");
        assertTrue(waitFor(() -> shownNames().equals(List.of("Sports HD"))));
        binding.edtSearch.setText("");
        assertTrue(waitFor(() -> shownNames().size() == 2));
    }

    /**
     * Clicking "Sports HD" (id 7) shows the loading dialog and downloads the stub M3U. The file is
     * cached as "<playlist name>.m3u" and parsed into the live, movie and series lists before the
     * activity finishes.
     */
    @Test
    public void choosingAPlaylistDownloadsAndParsesItIntoTheCategoriesThenCloses() throws Exception {
        String m3u = new String(Files.readAllBytes(Paths.get("stubs/demo.m3u"))).replace("{base}", base());
        on("/lists/demo.m3u", new MockResponse().setBody(m3u));
        start();
        loadList(false);
        shownNames();
        binding.rvPlayList.getChildAt(0).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(R.id.imgLoading));
        assertTrue(loading.isShowing());

        assertTrue(waitFor(activity::isFinishing));
        assertTrue(new File(activity.getCacheDir(), "Sports HD.m3u").exists());
        List<CombineModel_Live> live = Constant.live_listCatChannel;
        assertEquals(List.of("News", "Sports"), live.stream().map(c -> c.category.category_name).collect(Collectors.toList()));
        assertEquals(List.of("World News HD", "City News"), live.get(0).channels.stream().map(c -> c.name).collect(Collectors.toList()));
        // Stream ids here are 70 and 71 in News and 72 in Sports. The movie and series entries
        // also start at 70.
        assertEquals(List.of(70L, 71L), live.get(0).channels.stream().map(c -> c.stream_id).collect(Collectors.toList()));
        assertEquals(72, live.get(1).channels.get(0).stream_id);
        assertEquals("Movies", Constant.movies_listCatChannel.get(0).category.category_name);
        assertEquals(List.of(70L, 71L), Constant.movies_listCatChannel.get(0).movies.stream().map(m -> m.stream_id).collect(Collectors.toList()));
        List<MDSeries> seasons = Constant.series_listCatChannel.get(0).series;
        // Episodes are grouped into seasons with counts: season 1 has two episodes and carries 70,
        // and season 2 has one and carries 71.
        assertEquals("Blue Valley Season 1 2 70, Blue Valley Season 2 1 71", seasons.stream()
                .map(s -> s.name + " " + s.season_name + " " + s.episode_count + " " + s.stream_id).collect(Collectors.joining(", ")));
        // The loading dialog is dismissed after the finish, so nothing is left showing.
        assertTrue(waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void aPlaylistWithALongIdAndTenThousandChannelsLoadsWhole() {
        on("/mobile/api/playlists", PLAYLISTS.replace("'id':7", "'id':300000"));
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (int i = 0; i < 10000; i++) {
            m3u.append("#EXTINF:-1 group-title=\"News\",Channel ").append(i).append("\nhttp://tv.example/live/").append(i).append(".ts\n");
        }
        on("/lists/demo.m3u", new MockResponse().setBody(m3u.toString()));
        start();
        loadList(false);
        shownNames();
        binding.rvPlayList.getChildAt(0).performClick();
        assertTrue(waitFor(activity::isFinishing));
        List<MDLIveTv> channels = Constant.live_listCatChannel.get(0).channels;
        assertEquals(10000, channels.size());
        assertEquals(3000009999L, channels.get(9999).stream_id);
    }

    @Test
    public void aFailedDownloadIsToastedAndTheScreenStays() {
        start();
        loadList(false);
        shownNames();
        // Child 1 is "My List", whose missing.m3u has no stubbed answer. The download fails, so
        // the toast shows, the loading dialog closes and the activity stays open.
        binding.rvPlayList.getChildAt(1).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> "Failed to download playlist".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void macTapCopiesBackClosesAndThePortalCardOpensTheBrowser() {
        start();
        binding.txtMacAddress.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DEVICE_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clip board", ShadowToast.getTextOfLatestToast());

        binding.cvOpenPlayList.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example", browser.getDataString());

        binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
