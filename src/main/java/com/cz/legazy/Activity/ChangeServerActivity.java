/*
 * Shows this device's id, registers it with the server, lists the playlists the server returns for
 * it, and turns a chosen M3U playlist into the shared live, movie and series category lists.
 * onResume starts the chain. addID registers the id and stores the reply in respUser, and only an
 * "Active" status goes on to getUserList. getUserList builds userDataArrayList from respUser,
 * isLoggedIn and customBaseUrlResponse (both set earlier by setupUI), and showData wraps it in the
 * grid adapter. A tap on a playlist shows the loading dialog, downloads the file to the cache on a
 * worker thread, then parses it on a second thread into Constant's static lists and closes the
 * activity.
 */
package com.cz.legazy.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.cz.laxyplayer.R;
import com.cz.laxyplayer.databinding.ActivityChangeServerBinding;
import com.cz.legazy.API.APIClient;
import com.cz.legazy.API.APIInterface;
import com.cz.legazy.API.DataResponse;
import com.cz.legazy.API.JsonResponse;
import com.cz.legazy.API.UserJsonResponse;
import com.cz.legazy.Adapter.AdapterPlayList;
import com.cz.legazy.Model.M3U.CombineModel_Live;
import com.cz.legazy.Model.M3U.CombineModel_Movies;
import com.cz.legazy.Model.M3U.CombineModel_Series;
import com.cz.legazy.Model.M3U.M3UItem;
import com.cz.legazy.Model.M3U.M3UParser;
import com.cz.legazy.Model.M3U.M3UPlaylist;
import com.cz.legazy.Model.MDFilmCategory;
import com.cz.legazy.Model.MDLIveTv;
import com.cz.legazy.Model.MDLiveCategory;
import com.cz.legazy.Model.MDMovies;
import com.cz.legazy.Model.MDSeries;
import com.cz.legazy.Model.MDUserData;
import com.cz.legazy.Model.response.AllowPlaylistDetail;
import com.cz.legazy.Model.response.CustomBaseUrlResponse;
import com.cz.legazy.Model.response.HomepageIcon;
import com.cz.legazy.Model.response.ReSellerPlaylistDetail;
import com.cz.legazy.Model.response.UserAddedPlay;
import com.cz.legazy.Utlis.Constant;
import com.cz.legazy.Utlis.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeServerActivity extends AppCompatActivity {
    ActivityChangeServerBinding binding;
    Context context;
    /**
     * Rebuilt from scratch by each successful getUserList, then handed to a new adapter in
     * showData.
     */
    ArrayList<MDUserData> userDataArrayList;
    AdapterPlayList adapterPlayList;
    APIInterface apiInterface;
    String macAddress;
    /**
     * Last registration reply from addID; getUserList reads its is_allowed flag, so it must be set
     * before the list is built.
     */
    JsonResponse respUser;
    /**
     * Background image URL taken from the stored base-URL response; stays null when that response
     * has no background image.
     */
    private String defaultURL;
    private String app_logo = "";
    /**
     * Parsed from the JSON saved under STR_DynamicBaseUrl_RESPONSE; null when nothing was saved.
     * Its DNS list decides whether the login flow shows any playlists and whether the account
     * dialogs are suppressed.
     */
    private CustomBaseUrlResponse customBaseUrlResponse;
    private boolean isSellerLogin;
    /**
     * Loading dialog shared by the download and parse threads; each failure path dismisses it on
     * the UI thread, and on success the parse thread's final runnable does.
     */
    private Dialog dialog;
    /**
     * Set true only by setupUI, and only when the stored response has user details and the saved
     * login flag is set.
     */
    private boolean isLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityChangeServerBinding.inflate(getLayoutInflater());
        context = this;
        setContentView(binding.getRoot());
        // Hides the navigation bar before the setup calls run.
        fullScreenCall();
        init();

        // Must run before the theme read below, because it fills defaultURL, the fallback used
        // when no theme has been saved.
        setupUI();

        // A saved "CURRENT_THEME" wins over the server background; when neither exists the key
        // lookup yields the null fallback and the bundled main_bg drawable is what the user sees.
        String theme = SharedPrefs.getString(this, "CURRENT_THEME", defaultURL);
        Glide.with(this)
                .load(theme)
                .placeholder(R.drawable.main_bg)    // while loading
                .error(R.drawable.main_bg)          // if loading fails
                .into(binding.imgBg);
    }
    /**
     * Reads only the first homepage icon. Each URL is the base joined to the file name with a
     * slash, so base "cdn/img" and logo "logo.png" give "cdn/img/logo.png". When the base or the
     * file name is empty, the field keeps its previous value.
     */
    private void setupUI() {
        String string = SharedPrefs.getString(context, Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        Type type = new TypeToken<CustomBaseUrlResponse>() {
        }.getType();
        // Gson returns null for a null string, so a missing saved response leaves
        // customBaseUrlResponse null and skips everything below.
        customBaseUrlResponse = gson.fromJson(string, type);
        if (customBaseUrlResponse != null && customBaseUrlResponse.getUserdetails() != null) {
            isLoggedIn = SharedPrefs.getBoolean(this, Constant.USER_LOGIN_STATUS, false);
            if (customBaseUrlResponse.getUserdetails().getHomepageIcons() != null && customBaseUrlResponse.getUserdetails().getHomepageIcons().size() != 0) {
                HomepageIcon homepageIcon = customBaseUrlResponse.getUserdetails().getHomepageIcons().get(0);
                if (homepageIcon != null) {
                    String baseurl = customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs();
                    if (!TextUtils.isEmpty(baseurl) && !TextUtils.isEmpty(homepageIcon.getLogo())) {
                        app_logo = baseurl + "/" + homepageIcon.getLogo();
                    }
                    if (!TextUtils.isEmpty(baseurl) && !TextUtils.isEmpty(homepageIcon.getBgImg())) {
                        defaultURL = baseurl + "/" + homepageIcon.getBgImg();
                    }
                }
            }
        }
    }

    /**
     * Must run before onResume, since addID and getUserList use the apiInterface and macAddress
     * set here.
     */
    void init() {

        userDataArrayList = new ArrayList<>();
        // The Retrofit client points at the base URL saved in preferences, so all calls in this
        // activity go to whichever server was chosen earlier.
        apiInterface = APIClient.dynamicClient(SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl)).create(APIInterface.class);

        // ANDROID_ID is the identifier sent to the server as the device id; the field keeps the
        // name macAddress but holds this value.
        @SuppressLint("HardwareIds") String m_androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        macAddress = m_androidId;
        Log.e("macAddress", "" + macAddress);
        binding.txtMacAddress.setText(macAddress);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the id copies it to the clipboard, so the user can paste it elsewhere.
        binding.txtMacAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("device_id", macAddress);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to Clip board", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the playlist portal in an external browser through an implicit VIEW intent.
        binding.cvOpenPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://portal.example"));
                startActivity(intent);
            }
        });
        // Only afterTextChanged does work; it passes the whole current text to the adapter's
        // filter on every edit.
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // the adapter only exists once the playlist list has loaded
                if (adapterPlayList != null) {
                    adapterPlayList.getFilter().filter(editable);
                }
            }
        });
    }

    /**
     * The shimmer placeholder and the playlist grid are never both visible: showShimmer shows the
     * shimmer, hideShimmer shows the grid.
     */
    void showShimmer() {
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.rvPlayList.setVisibility(View.GONE);
    }

    void hideShimmer() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.rvPlayList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // Stops the shimmer animation while the screen is hidden; onResume restarts it.
        binding.shimmerLayout.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts the animation unconditionally, even when no request follows, so the shimmer can
        // keep running with no network.
        binding.shimmerLayout.startShimmer();
        super.onResume();
        // With no connection only a toast is shown and nothing is loaded. Otherwise registration
        // runs again on every resume, so the list is reloaded each time the screen returns to the
        // foreground.
        if (!isNetworkConnected()) {
            Toast.makeText(this, "No Internet Available Please Check Internet Connection ", Toast.LENGTH_SHORT).show();
        } else {

            binding.txtDeviceKey.setText(macAddress);
            isSellerLogin = SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
            // Seller logins skip registration, so for them the shimmer is never replaced by a list
            // here.
            if (!isSellerLogin) {
                addID(macAddress);
            }
        }
    }

    /**
     * Registers the device id and loads its playlists. The shimmer stays on until getUserList, an
     * inactive status or a failure path hides it.
     */
    void addID(String macAddress) {
        // Shows the shimmer before the request so the grid stays hidden until a result arrives.
        showShimmer();
        Call<JsonResponse> call = apiInterface.addID(macAddress, "android", "SupraAndroidPhone");
        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                Log.e("responese", "" + response);
                respUser = response.body();
                // A failed HTTP status leaves body() null, so respUser is only read inside this
                // branch.
                if (response.isSuccessful()) {
                    // Only an "Active" account saves and shows the device key and goes on to load
                    // playlists; any other status just hides the shimmer.
                    if (respUser.status.equalsIgnoreCase("Active")) {
                        Log.e("responese", String.valueOf(response.body()));
                        SharedPrefs.save(context, "device_key", respUser.data.device_key);
                        binding.txtDeviceKey.setText(respUser.data.device_key);
                        getUserList(isLoggedIn);
                    } else {
                        hideShimmer();
                    }
                    // The inactive-account dialog is skipped when stored credentials and a DNS
                    // list exist, meaning the DNS login flow is in use.
                    if (!respUser.status.equalsIgnoreCase("Active") && !isDnsLoginFlow()) {
                        showAccountExpiryDialog();
                    }
                    // The expiry warning is separate from the status check, so an inactive account
                    // with 7 or fewer remaining days gets both dialogs. With remaining_days 3 the
                    // text is "Your Account will expire in 3 days."
                    if (respUser.remaining_days <= 7 && !isDnsLoginFlow()) {
                        try {
                            showAccountExpiryDateDialog(respUser.remaining_days);
                        } catch (Exception e) {
                            hideShimmer();
                            Log.e("dialogError", "------" + e);
                        }
                    }
                } else {
                    hideShimmer();
                    Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // Cancelling marks the call as done; the failure path then shows the grid again
                // and reports the error.
                call.cancel();
                hideShimmer();
                Toast.makeText(context, "No response from server", Toast.LENGTH_SHORT).show();
                Log.e("error", "" + t.getMessage());
            }
        });
    }

    /**
     * True only when the saved user id and password are both non-empty and the stored response has
     * at least one DNS entry; a null response gives false.
     */
    private boolean isDnsLoginFlow() {
        String userId = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID);
        String password = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(password) && customBaseUrlResponse != null && customBaseUrlResponse.getData() != null && customBaseUrlResponse.getData().getDnsList() != null && customBaseUrlResponse.getData().getDnsList().size() != 0) {
            return true;
        }
        return false;
    }

    public void fullScreenCall() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the navigation bar for a moment and then hides it
        // again on its own.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Builds a new adapter over the current list on each call and lays it out in a 4-column grid.
     */
    void showData() {
        adapterPlayList = new AdapterPlayList(context, userDataArrayList, app_logo,
                (url, urlName, id) -> {
                    // The cache file name copies the URL's extension: a URL ending in ".m3u" with
                    // name "Home" gives "Home.m3u"; any other URL, even one ending in ".m3u8",
                    // gets ".m3u8" appended.
                    if (url.endsWith(".m3u")) {
                        urlName = urlName + ".m3u";
                    } else {
                        urlName = urlName + ".m3u8";
                    }
                    getGeneralPlaylist(url, urlName,id);
                });


        binding.rvPlayList.setAdapter(adapterPlayList);
        binding.rvPlayList.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * The dialog goes up on the UI thread first; the download then runs on its own thread and
     * reaches parsing only if it succeeds.
     */
    private void getGeneralPlaylist(String url, String fileName,Integer id) {
        showLoadingDialog();
        downloadPlaylistFile(url, fileName,id);
    }
    private void downloadPlaylistFile(String url, String fileName,Integer id) {
        // Uses a blocking OkHttp call, so it must stay off the main thread.
        new Thread(() -> {
            // Cached by playlist name, so choosing the same playlist again overwrites the earlier
            // download.
            File file = new File(getCacheDir(), fileName);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // try-with-resources closes the response, and with it the body stream, however the
            // block exits.
            try (okhttp3.Response response = client.newCall(request).execute()) {
                // A non-2xx status or a missing body stops here; the dialog and toast are handled
                // on the UI thread because views can't be touched from this worker thread.
                if (!response.isSuccessful() || response.body() == null) {
                    runOnUiThread(() -> {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(context, "Failed to download playlist", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }
                // Copies the body to disk in 8 KB chunks rather than loading it all into memory;
                // both streams are closed before the file is checked.
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                }
                // Parsing starts only after the file is fully written and closed. On this success
                // path the dialog stays open for filterGeneralFile to dismiss.
                if (file.exists()) {
                    filterGeneralFile(file,id);
                }
            } catch (Exception e) {
                Log.e("playlistDownload", "Failed to download playlist", e);
                runOnUiThread(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(context, "Failed to download playlist", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }
    /**
     * Runs on a further thread started from the download thread. Items are grouped by category in
     * first-seen order, and the static Constant lists are replaced with new ones before they are
     * filled. The outer category loop scans every item each time, so the cost grows with
     * categories times items.
     */
    private void filterGeneralFile(File file, Integer id) {
        new Thread(() -> {
            try {
                M3UParser m3uParser = new M3UParser();
                Log.d("TAG", "filterGeneralFile: Started");
                M3UPlaylist m3UPlaylist = m3uParser.parseFile(new FileInputStream(file));
                Log.d("TAG", "filterGeneralFile: parsed");
                // A null or empty playlist builds nothing and leaves the activity open; only the
                // final runnable below runs, closing the dialog.
                if (m3UPlaylist != null && m3UPlaylist.getPlaylistItems() != null && m3UPlaylist.getPlaylistItems().size() != 0) {
                    List<String> strings = new ArrayList<>();
                    List<MDLiveCategory> mdLiveCategories = new ArrayList<>();
                    List<MDLIveTv> mdLiveStreams = new ArrayList<>();
                    // Fresh lists stop items from a previously loaded playlist from mixing in with
                    // this one.
                    Constant.live_listCatChannel = new ArrayList<>();
                    Constant.movies_listCatChannel = new ArrayList<>();
                    Constant.series_listCatChannel = new ArrayList<>();

                    // A category is added the first time its name appears, and it takes the stream
                    // type of that first item. The list.contains check keeps each name unique.
                    for (M3UItem m3UItem : m3UPlaylist.getPlaylistItems()) {
                        if (!strings.contains(m3UItem.getCategory())) {
                            strings.add(m3UItem.getCategory());
                            String streamType = m3UItem.getStreamType();
                            String categoryName = m3UItem.getCategory();
                            mdLiveCategories.add(new MDLiveCategory(categoryName, streamType));
                        }
                    }
                    Log.d("TAG", "filterGeneralFile: cat list "+mdLiveCategories.size());

                    // The counters run across the whole playlist and are never reset per category,
                    // so ids keep growing from one category to the next.
                    int channelCounter = 0;
                    int movieCounter  = 0;
                    int seriesCounter = 0;

                    for (MDLiveCategory mdLiveCategory : mdLiveCategories) {
                        MDLiveCategory mdCategory = new MDLiveCategory();
                        mdCategory.setCategory_name(mdLiveCategory.getCategory_name());

                        List<MDLIveTv> channelList = new ArrayList<>();
                        List<MDMovies> moviesList = new ArrayList<>();
                        List<MDSeries> seriesList = new ArrayList<>();
                        for (M3UItem m3UItem : m3UPlaylist.getPlaylistItems()) {
                            // Compares by exact category name, so names differing only in case
                            // form separate categories.
                            if (m3UItem.getCategory().equals(mdLiveCategory.category_name)) {

                                // Ids are the playlist id and the running counter joined as text,
                                // then parsed: id 12 with counter 3 gives "123", so 123.
                                String id2 = id + "" + channelCounter;
                                // Every matched item lands in mdLiveStreams whatever its type, and
                                // that list is only used for the log below. An id string too long
                                // for a long makes parseLong throw, which sends control to the
                                // catch block.
                                mdLiveStreams.add(new MDLIveTv(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), Long.parseLong(id2)));

                                // Live is judged by the item's own stream type, while movie and
                                // series are judged by the category's type, which comes from that
                                // category's first item.
                                if (m3UItem.getStreamType().equals("live")) {
                                    String id1 = id + "" + channelCounter;
                                    channelList.add(new MDLIveTv(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), Long.parseLong(id1)));
                                    channelCounter++;
                                } else if (mdLiveCategory.getStream_type().equals("movie")) {
                                    String id1 = id + "" + movieCounter;
                                    moviesList.add(new MDMovies(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), Long.parseLong(id1)));
                                    movieCounter++;
                                } else if (mdLiveCategory.getStream_type().equals("series")) {
                                    String id1 = id + "" + seriesCounter;
                                    seriesList.add(new MDSeries(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), Long.parseLong(id1),m3UItem.getSeasonName(),m3UItem.getSeriesEpisodeCount(),m3UItem.getSeriesEpisodesList()));
                                    seriesCounter++;
                                }
                            }
                        }


                        // Each category goes into exactly one shared list, chosen by its type; a
                        // type other than live, movie or series is left out of all three.
                        if (mdLiveCategory.getStream_type().equals("live")) {
                            Constant.live_listCatChannel.add(new CombineModel_Live(mdCategory, channelList));
                        } else if (mdLiveCategory.getStream_type().equals("movie")) {
                            MDFilmCategory mdFilmCategory = new MDFilmCategory(mdCategory.getCategory_name(),mdLiveCategory.getStream_type());
                            Constant.movies_listCatChannel.add(new CombineModel_Movies(mdFilmCategory, moviesList));
                        } else if (mdLiveCategory.getStream_type().equals("series")) {
                            MDFilmCategory mdFilmCategory = new MDFilmCategory(mdCategory.getCategory_name(),mdLiveCategory.getStream_type());
                            Constant.series_listCatChannel.add(new CombineModel_Series(mdFilmCategory, seriesList));
                        }
                    }

                    Log.d("TAG", "filterGeneralFile: "+mdLiveCategories.size() + " " + "channel"+ mdLiveStreams.size());
                    Log.d("TAG", "filterGeneralFile: live_listCatChannel:"+Constant.live_listCatChannel.size() + " movies_listCatChannel:" +Constant.movies_listCatChannel.size() + " series_listCatChannel:" + Constant.series_listCatChannel.size());
                    // Closes this screen once the shared lists hold the parsed playlist; the
                    // thread still goes on to the final runnable below.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TAG", "filterGeneralFile: " + e.getMessage());
                // Clears the partly filled shared lists so no half-parsed playlist is left behind.
                Constant.clearConstantData();
                runOnUiThread(() -> Toast.makeText(context, "Failed to load playlist", Toast.LENGTH_SHORT).show());
            }

            // Runs after both success and failure: it closes the loading dialog and refreshes the
            // grid.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    adapterPlayList.notifyDataSetChanged(); // to show new data
                }
            });
        }).start();
        // Called on the download thread right after the parse thread starts. deleteOnExit only
        // marks the file for deletion when the VM exits, so the parser can still read it.
        file.deleteOnExit();
    }
    /**
     * Replaces the dialog field on each call. It can't be cancelled, so the user can't dismiss it
     * while the download and parse run. The animation depends on the saved login flag.
     */
    public void showLoadingDialog() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);

        ImageView imgLoading = dialog.findViewById(R.id.imgLoading);

        if (SharedPrefs.getBoolean(this, Constant.USER_LOGIN_STATUS, false)) {
            Glide.with(this).load(R.drawable.loading_dialog_login).into(imgLoading);
        } else {
            Glide.with(this).load(R.drawable.loading_dialog).into(imgLoading);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Called only after an active registration, so respUser is already set. Without login,
     * admin-allowed entries come first and then the device's own playlists. With login and no DNS
     * list, allowed, user-added and reseller playlists are added in that order. With login and a
     * DNS list, the grid is shown empty.
     */
    void getUserList(boolean isUserLoggedIn) {
        Call<UserJsonResponse> call = apiInterface.userList(macAddress, "SupraAndroidPhone");
        call.enqueue(new Callback<UserJsonResponse>() {
            @Override
            public void onResponse(Call<UserJsonResponse> call, Response<UserJsonResponse> response) {
                UserJsonResponse userJsonResponse = response.body();
                // The shimmer is hidden before the status is checked, so the grid shows on both
                // outcomes.
                hideShimmer();
                if (response.isSuccessful()) {
                    userDataArrayList = new ArrayList<>();

                    binding.rvPlayList.setVisibility(View.VISIBLE);
                    binding.lyInstructions.setVisibility(View.GONE);
                    if (!isUserLoggedIn) {
                        if (userJsonResponse.getAdminAllowUrl() != null && userJsonResponse.getAdminAllowUrl().size() != 0) {
                            userDataArrayList.addAll(userJsonResponse.getAdminAllowUrl());
                        }
                        // Unless registration reported is_allowed 1, entries whose macId is
                        // "admin" are dropped, ignoring case. removeIf needs API 24, so on older
                        // devices they stay.
                        if (respUser.is_allowed != 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                userDataArrayList.removeIf(data -> data.macId.equalsIgnoreCase("admin"));
                            }
                        }
                        if (userJsonResponse.getData() != null && userJsonResponse.getData().size() != 0) {
                            ArrayList<MDUserData> mdUserDataArrayList = new ArrayList<>();
                            List<DataResponse> dataResponse = userJsonResponse.getData();
                            for (DataResponse data : dataResponse) {
                                // Server rows are copied into MDUserData with their mac id and
                                // timestamps; the three login-flow sources below leave those three
                                // fields empty.
                                MDUserData mdUserData = new MDUserData(data.getId(), data.getPlaylistName(), data.getPlaylistUrl(), data.getMacId(), data.getCreatedAt(), data.getUpdatedAt(), data.getPlaylist_type());
                                mdUserDataArrayList.add(mdUserData);
                            }
                            userDataArrayList.addAll(mdUserDataArrayList);
                        }
                    } else { // LOGIN FLOW
                        // Any missing level of the stored response counts the same as an empty DNS
                        // list.
                        boolean isDnsListAvailable = true;
                        if (customBaseUrlResponse == null || customBaseUrlResponse.getData() == null || customBaseUrlResponse.getData().getDnsList() == null || customBaseUrlResponse.getData().getDnsList().size() == 0) {
                            isDnsListAvailable = false;
                        }
                        if (!isDnsListAvailable) {
                            /*********************************************** ALLOW PLAY LIST DETAIL ****************************************************************/
                            if(userJsonResponse !=null && userJsonResponse.getData()!=null && userJsonResponse.getAllowPlaylistDetails() != null && userJsonResponse.getAllowPlaylistDetails().size() != 0){

                                ArrayList<MDUserData> mdUserDataArrayList = new ArrayList<>();
                                List<AllowPlaylistDetail> allowPlaylistResponse = userJsonResponse.getAllowPlaylistDetails();

                                for (AllowPlaylistDetail data : allowPlaylistResponse) {
                                    MDUserData mdUserData = new MDUserData(data.getId(), data.getPlaylistName(), data.getPlaylistUrl(), "","", "", data.getPlaylist_type());
                                    mdUserDataArrayList.add(mdUserData);
                                }
                                userDataArrayList.addAll(mdUserDataArrayList);
                            }

                            /******************************************** USER ADDED PLAY LIST *********************************************************************/

                            if(userJsonResponse!=null && userJsonResponse.getData()!=null && userJsonResponse.getUserAddedPlaylist() !=null && userJsonResponse.getUserAddedPlaylist().size()!=0){
                                ArrayList<MDUserData> mdUserDataArrayList = new ArrayList<>();
                                List<UserAddedPlay> userAddedplays = userJsonResponse.getUserAddedPlaylist();
                                for (UserAddedPlay data : userAddedplays) {
                                    MDUserData mdUserData = new MDUserData(data.getId(), data.getPlaylistName(), data.getPlaylistUrl(), "","", "", data.getPlaylist_type());
                                    mdUserDataArrayList.add(mdUserData);
                                }
                                userDataArrayList.addAll(mdUserDataArrayList);
                            }
                            /**************************************** RESELLER ADDED PLAY LIST **************************************************/
                            if(userJsonResponse!=null && userJsonResponse.getData() != null && userJsonResponse.getResaller_added_playlist() !=null && userJsonResponse.getResaller_added_playlist().size() !=0){
                                ArrayList<MDUserData> mdUserDataArrayList = new ArrayList<>();
                                List<ReSellerPlaylistDetail> addedresellerPlaylistDetails = userJsonResponse.getResaller_added_playlist();

                                for(ReSellerPlaylistDetail data : addedresellerPlaylistDetails){
                                   MDUserData mdUserData = new MDUserData(data.getId(),data.getPlaylistName(),data.getPlaylistUrl(),"","","",data.getPlaylist_type());
                                    mdUserDataArrayList.add(mdUserData);
                                }
                                userDataArrayList.addAll(mdUserDataArrayList);
                            }
                        }
                    }
                    // Runs whichever branch was taken, so the adapter is rebuilt even when the
                    // list is empty.
                    showData();
                } else {
                    Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                    hideShimmer();
                }
            }

            @Override
            public void onFailure(Call<UserJsonResponse> call, Throwable t) {
                call.cancel();
                hideShimmer();
                Toast.makeText(context, "No response from server", Toast.LENGTH_SHORT).show();
                Log.e("error", "" + t.getMessage());
            }
        });
    }


    /**
     * Returns rawDns unchanged when the DNS, user name or password is empty. Otherwise it adds a
     * trailing slash if missing, then the API path and credentials: "host:8080" with "u" and "p"
     * gives "host:8080/player_api.php?username=u&password=p".
     */
    private String buildDnsPlaylistUrl(String rawDns, String username, String password) {
        String baseDns = rawDns;
        if (!TextUtils.isEmpty(baseDns) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (!baseDns.endsWith("/")) {
                baseDns = baseDns + "/";
            }
            baseDns = baseDns + "player_api.php?username=" + username + "&password=" + password;
        }
        return baseDns;
    }

    /**
     * Both buttons only dismiss; the dialog is informational and blocks nothing.
     */
    void showAccountExpiryDateDialog(int days) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_user_account)
                .setTitle("Account Status")
                .setMessage("Your Account will expire in " + days + " days.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * The Contact button opens a chat link through a VIEW intent before dismissing.
     */
    void showAccountExpiryDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.contact)
                    .setTitle("Account Expired / In-Active")
                    .setMessage("Please Contact with Support Team at \nhttps://support.example or  What's APP +15550100000")
                    .setPositiveButton("Contact", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/+15550100000"));
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
