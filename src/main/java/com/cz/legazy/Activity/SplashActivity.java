/*
 * Launch screen that decides, from server replies, whether the device opens MainActivity directly
 * or stays here on a device-info panel or a login form. getDynamicBaseUrl sends the device id and
 * any stored or typed credentials to the base client. On success it caches the whole reply as JSON
 * in SharedPrefs and stores the mobile URL and credentials. addID then registers the device
 * against that URL, and getUserList fetches playlists. setupPlaylistData, setupPreferenceData and
 * getQueryMap pick one playlist and write the url, base, username and password keys.
 * dynamicApiInterface is only assigned in addID, so logoutUser and getUserList depend on addID
 * having run first.
 */
package com.cz.legazy.Activity;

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
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.cz.laxyplayer.R;
import com.cz.laxyplayer.databinding.ActivitySplashBinding;
import com.cz.legazy.API.APIClient;
import com.cz.legazy.API.APIInterface;
import com.cz.legazy.API.JsonResponse;
import com.cz.legazy.API.UserJsonResponse;
import com.cz.legazy.Model.MDPlaylistInfo;
import com.cz.legazy.Model.request.CustomBaseUrlRequest;
import com.cz.legazy.Model.request.LogoutRequest;
import com.cz.legazy.Model.request.RequestData;
import com.cz.legazy.Model.response.CustomBaseUrlResponse;
import com.cz.legazy.Model.response.HomepageIcon;
import com.cz.legazy.Model.response.LogoutResponse;
import com.cz.legazy.Model.response.URLData;
import com.cz.legazy.Utlis.Constant;
import com.cz.legazy.Utlis.SharedPrefs;
import com.cz.legazy.Utlis.Utils;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set in hideSystemBars during onCreate and read by onWindowFocusChanged to gate re-applying
     * the immersive flags.
     */
    int currentApiVersion;
    /**
     * Holds Settings.Secure.ANDROID_ID, not a hardware address; it is sent as the device
     * identifier in every request and is what btnCopyMac copies.
     */
    String macAddress;
    /**
     * Built in addID against the server-provided mobile URL and reused by getUserList and
     * logoutUser; it is null until the first addID call.
     */
    APIInterface dynamicApiInterface;
    /**
     * Recreated on every getDynamicBaseUrl call from the fixed base client.
     */
    APIInterface baseApiInterface;
    /**
     * Receives the body of the last device-registration reply, which may be null when the HTTP
     * call failed.
     */
    private JsonResponse respUser;
    private ActivitySplashBinding binding;
    /**
     * Last getUserList body, stored even on an error reply. When it is non-null, a later manual
     * login skips addID and getUserList, and btnOkay1 can open MainActivity without stored
     * credentials.
     */
    private UserJsonResponse userPlayListResponse = null;
    /**
     * Background URL derived by setupUI from the cached reply; it stays null when the cache has no
     * usable icon, and serves as the fallback for the CURRENT_THEME lookup in onCreate.
     */
    private String defaultURL = null;
    /**
     * Created lazily on the first Volley request, then shared by performSellerLogin and the DNS
     * probing, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; called after content is set it
        // throws, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Keep screen On
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideSystemBars();
        // Runs before init and before the CURRENT_THEME lookup below, so defaultURL is already
        // derived when it is used as that lookup's fallback.
        setupUI(); // Set background from cache immediately

        init();

        // A saved theme image takes priority over the cached server background. With no theme
        // saved, the setupUI URL is loaded again; main_bg covers both loading and errors.
        String currentImagePath = SharedPrefs.getString(SplashActivity.this, "CURRENT_THEME", defaultURL);
        Glide.with(this).load(currentImagePath)
                .placeholder(R.drawable.main_bg)
                .error(R.drawable.main_bg)
                .into(binding.imgBg);
    }

    /**
     * Reads the reply cached by the last successful getDynamicBaseUrl and applies only the first
     * homepage icon entry. Both images need a non-empty base and file name and are joined with a
     * slash. For example, base "B" and bgImg "bg.png" give "B/bg.png", which also becomes
     * defaultURL.
     */
    private void setupUI() {
        String loginResponse = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
        }.getType());
        // Every level of the cached reply is checked, so an absent or cleared cache (as after
        // logout) leaves the default drawables in place.
        if (resp1 != null && resp1.getUserdetails() != null && resp1.getUserdetails().getHomepageIcons() != null && resp1.getUserdetails().getHomepageIcons().size() != 0) {
            HomepageIcon loginScreenData = resp1.getUserdetails().getHomepageIcons().get(0);
            if (loginScreenData != null) {
                String baseUrlForIconsAndImgs = resp1.getUserdetails().getBaseUrlForIconsAndImgs();
                if (!TextUtils.isEmpty(baseUrlForIconsAndImgs) && !TextUtils.isEmpty(loginScreenData.getBgImg())) {
                    defaultURL = baseUrlForIconsAndImgs + "/" + loginScreenData.getBgImg();
                    Glide.with(this).load(defaultURL)
                            .placeholder(R.drawable.main_bg)
                            .error(R.drawable.main_bg)
                            .into(binding.imgBg);
                }
                if (!TextUtils.isEmpty(baseUrlForIconsAndImgs) && !TextUtils.isEmpty(loginScreenData.getLogo())) {
                    Glide.with(this).load(baseUrlForIconsAndImgs + "/" + loginScreenData.getLogo())
                            .placeholder(R.drawable.laxy_main)
                            .error(R.drawable.laxy_main)
                            .into(binding.imgSplashIcon);
                }
            }
        }
    }

    /**
     * Registers every click handler, then either shows the no-network dialog or starts the startup
     * lookup with stored credentials. alertDialog's Continue button calls this again, which
     * replaces the listeners, re-reads ANDROID_ID and retries the whole flow.
     */
    void init() {
        macAddress = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Opens MainActivity without choosing or saving any playlist; whatever preferences are
        // already stored are used.
        binding.btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(in);
                finish();
            }
        });

        // Swaps the no-data panel for the login form; the back button below does the reverse.
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.layNoDataUi.setVisibility(View.GONE);
                binding.layLogin.setVisibility(View.VISIBLE);
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.layNoDataUi.setVisibility(View.VISIBLE);
                binding.layLogin.setVisibility(View.GONE);
            }
        });

        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = binding.editTextUserId.getText().toString();
                String password = binding.editTextPassword.getText().toString();
                String seller_id = "";
                // A user id beginning with "aplus@", in any letter case, is also sent as
                // seller_id. That sends it to the seller branch of getDynamicBaseUrl, provided the
                // server's seller flag is set.
                if (!TextUtils.isEmpty(user_id) && user_id.toLowerCase().startsWith("aplus@")) {
                    seller_id = user_id;
                }
                // User id is validated before password, so only one toast shows per tap.
                if (TextUtils.isEmpty(user_id)) {
                    Toast.makeText(SplashActivity.this, "Please Enter User ID First !", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(SplashActivity.this, "Please Enter Password First !", Toast.LENGTH_SHORT).show();
                } else {
                    // Disables the login button until a callback calls setLoginLoading(false) or
                    // the activity moves on to MainActivity.
                    setLoginLoading(true);
                    getDynamicBaseUrl(user_id, password, seller_id, true);
                }
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logoutUser();
                // Each tap enqueues a logout call, so the button is disabled for 500 ms to absorb
                // repeated taps.
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500); // re-enable after 500ms
            }
        });

        binding.btnOkay1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String loadedUserId = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID);
                String loadedPassword = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD);

                // With no stored credentials and playlists already loaded, the first device-level
                // playlist is saved and MainActivity opens. Otherwise the full lookup runs again
                // with stored values as a non-login call, so failures show the Welcome dialog
                // rather than toasts.
                if (TextUtils.isEmpty(loadedUserId) && TextUtils.isEmpty(loadedPassword) && userPlayListResponse != null) {
                    setupPlaylistData(userPlayListResponse, "", "", 0);
                    Intent in = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    String seller_id = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID);
                    getDynamicBaseUrl(loadedUserId, loadedPassword, seller_id, false);
                }
            }
        });

        binding.btnCopyMac.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The copy handlers put the currently displayed value on the clipboard under the
                // label "copied_data".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copied_data", macAddress);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SplashActivity.this, " MacAddress Copied Successfully in your clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnCopyId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copied_data", binding.tvUserId.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SplashActivity.this, " User Id Copied Successfully in your clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnCopyPass.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copied_data", binding.tvPassword.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SplashActivity.this, " Password Copied Successfully in your clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnCopyKey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copied_data", binding.tvDeviceKey.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SplashActivity.this, " Device Key Copied Successfully in your clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnActiveNow.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The website text is opened only when it begins with "https". The resolveActivity
                // check avoids ActivityNotFoundException on devices with no app for ACTION_VIEW.
                if (binding.tvWebsite2.getText().toString().startsWith("https")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(binding.tvWebsite2.getText().toString()));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            }
        });

        binding.btnActiveNowLogin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Same guard as btnActiveNow, applied to the website text shown in the login form.
                if (binding.tvWebsite3.getText().toString().startsWith("https")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(binding.tvWebsite3.getText().toString()));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            }
        });

        // With no network the dialog's Continue calls init again, which re-checks connectivity
        // before any request is made.
        if (!isNetworkConnected()) {
            Toast.makeText(this, "No Internet Available Please Check Internet Connection ", Toast.LENGTH_SHORT).show();
            alertDialog("No Internet", "No Internet Connectivity Found!");
        } else {

            // On first run or after logout these are empty strings, so the lookup becomes a
            // device-only request and no credentials are checked.
            String user_id = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID);
            String password = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD);
            String seller_id = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID);
            getDynamicBaseUrl(user_id, password, seller_id, false);
        }
    }


    /**
     * Sends the stored credentials to the dynamic server. The server's message is shown on any
     * HTTP success, but local state is cleared only when status is true. The clearing empties the
     * credentials, the cached reply, contact and seller keys and the login flag, resets
     * Constant.isExpired, and restarts this activity with its own intent so the flow begins
     * afresh.
     */
    void logoutUser() {
        String loadedUserId = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID);
        String loadedPassword = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD);
        Call<LogoutResponse> call = dynamicApiInterface.logoutUser(new LogoutRequest(loadedUserId, loadedPassword, "android"));
        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                LogoutResponse body = response.body();
                if (response.isSuccessful()) {
                    // Only the success branch resets the loading state; an HTTP error or network
                    // failure just shows a toast.
                    setLoginLoading(false);
                    Toast.makeText(SplashActivity.this, "" + body.getMsg(), Toast.LENGTH_SHORT).show();
                    if (body.getStatus()) {
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Phone, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Website, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE, "");
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS, "");
                        SharedPrefs.save(SplashActivity.this, Constant.USER_LOGIN_STATUS, false);
                        Constant.isExpired = false;
                        // finish() before startActivity lets the relaunched copy replace this one
                        // instead of stacking on top of it.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "Please Retry Again !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(SplashActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
                Log.e("error", "" + t.getMessage());
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Continue re-runs init as a full
     * retry; Close App finishes only this activity.
     */
    private void alertDialog(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                        init();
                    }
                })
                .setNegativeButton("Close App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * When a device_key from an earlier addID is stored, MainActivity opens after 3000 ms.
     * Otherwise the device is registered with empty credentials as a non-login call.
     */
    private void initTask(String mobileurl) {

        if (!SharedPrefs.getString(SplashActivity.this, "device_key").equalsIgnoreCase("") && !SharedPrefs.getString(SplashActivity.this, "device_key").equalsIgnoreCase(null)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent in = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(in);
                    finish();

                }
            }, 3000);
        } else {
            addID(macAddress, mobileurl, "", "", false);

        }

    }

    /**
     * INVISIBLE rather than GONE keeps the label's space so the button keeps its size while the
     * spinner shows. The disabled, 60%-alpha state blocks duplicate submissions.
     */
    private void setLoginLoading(boolean loading) {
        binding.progressLogin.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.txtLogin.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.login.setEnabled(!loading);
        binding.login.setAlpha(loading ? 0.6f : 1f);
    }

    /**
     * Resolves the mobile URL and account data for the device plus the given credentials.
     * isLoginCall selects how failures surface: toasts and a reset button for the login form, or
     * the retrying Welcome dialog at startup. On success it always ends in addID or
     * continueWithPlaylistLogin, unless a manual login is rejected.
     */
    void getDynamicBaseUrl(String user_id, String password, String seller_id, boolean isLoginCall) {
        baseApiInterface = APIClient.getBaseClient().create(APIInterface.class);

        RequestData requestData = new RequestData("", macAddress, "android");
        CustomBaseUrlRequest request = new CustomBaseUrlRequest("YOUR_APP_ID", "YOUR_APP_ID", "YOUR_APP_TOKEN", requestData, user_id, password, seller_id);

        Call<CustomBaseUrlResponse> call = baseApiInterface.getDynamicBaseURL(request);
        call.enqueue(new Callback<CustomBaseUrlResponse>() {
            @Override
            public void onResponse(Call<CustomBaseUrlResponse> call, Response<CustomBaseUrlResponse> response) {
                Log.e("responese", response + " " + macAddress);
                CustomBaseUrlResponse resp = response.body();
                if (response.isSuccessful()) {

                    // A missing status is treated as success; only an explicit false shows the
                    // server message.
                    if (resp.getStatus() == null || resp.getStatus()) {
                        Log.e("responese", String.valueOf(response.body()));
                        String mobileUrl = resp.getMobileUrl();
                        // Normalises the trailing slash, e.g. "host/api" becomes "host/api/",
                        // before it is stored and used as the dynamic client base.
                        if (!mobileUrl.endsWith("/")) mobileUrl += "/";
                        final String expireDate = resp.getData() == null ? "" : Utils.parseDateToddMMyyyy(resp.getData().getExpiryDate());

                        // The reply is cached before branching because setupPlaylistData,
                        // hasDnsList, validateDnsPlaylistAndContinue and setupUI all re-read it
                        // from SharedPrefs. A rejected login below has therefore already
                        // overwritten the previous cache.
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE, new Gson().toJson(resp));

                        // A manual non-seller login counts as wrong credentials when the reply
                        // carries no DNS list. Nothing else is saved, so previously stored
                        // credentials remain.
                        if (isLoginCall && !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(password) && TextUtils.isEmpty(seller_id) && (resp.getData() == null || resp.getData().getDnsList() == null || resp.getData().getDnsList().size() == 0)) {
                            setLoginLoading(false);
                            Toast.makeText(SplashActivity.this, "Wrong UserId or Password entered, please try again !", Toast.LENGTH_SHORT).show();
                        } else if (resp.getSellerID() && !TextUtils.isEmpty(seller_id)) {
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl, mobileUrl);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Website, resp.getWebsiteUrl());
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Phone, resp.getWebsiteInfo());
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID, user_id);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD, password);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID, seller_id);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE, "");
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS, "");
                            // After playlists have been loaded once, a login skips device
                            // registration and marks USER_LOGIN_STATUS. Otherwise addID and then
                            // getUserList run against the new URL.
                            if (isLoginCall) {
                                if (userPlayListResponse != null) {
                                    SharedPrefs.save(SplashActivity.this, Constant.USER_LOGIN_STATUS, true);
                                    continueWithPlaylistLogin(userPlayListResponse, user_id, password, isLoginCall);
                                } else {
                                    addID(macAddress, mobileUrl, user_id, password, isLoginCall);
                                }
                            } else {
                                addID(macAddress, mobileUrl, user_id, password, isLoginCall);
                            }
                        } else {
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl, mobileUrl);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Website, resp.getWebsiteUrl());
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_Phone, resp.getWebsiteInfo());
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID, user_id);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD, password);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID, "");
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE, "");
                            SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS, "");
                            binding.tvExpireText.setText("Expires on:" + expireDate);
                            binding.tvWebsite2.setText(resp.getWebsiteUrl());
                            binding.tvWebsite3.setText(resp.getWebsiteUrl());
                            binding.tvMacAddress.setText(macAddress);
                            binding.tvUserId.setText(resp.getUserId());
                            binding.tvPassword.setText(resp.getUserPassword());
                            if (isLoginCall) {
                                if (userPlayListResponse != null) {
                                    SharedPrefs.save(SplashActivity.this, Constant.USER_LOGIN_STATUS, true);
                                    continueWithPlaylistLogin(userPlayListResponse, user_id, password, isLoginCall);
                                } else {
                                    addID(macAddress, mobileUrl, user_id, password, isLoginCall);
                                }
                            } else {
                                addID(macAddress, mobileUrl, user_id, password, isLoginCall);
                            }
                        }
                    } else {
                        setLoginLoading(false);
                        Toast.makeText(SplashActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // HTTP error reply: a login call gets a wrong-credentials toast, while the
                    // startup path gets the dialog whose Continue retries init.
                    if (isLoginCall) {
                        setLoginLoading(false);
                        Toast.makeText(SplashActivity.this, "Wrong UserId or Password entered, please try again !", Toast.LENGTH_SHORT).show();
                    } else {
                        alertDialog("Welcome", "Please continue");
                    }
                }

            }

            @Override
            public void onFailure(Call<CustomBaseUrlResponse> call, Throwable t) {
                // Network failure follows the same split as an HTTP error, with a generic retry
                // toast for login calls.
                call.cancel();
                Log.e("error", "" + t.getMessage());
                if (isLoginCall) {
                    setLoginLoading(false);
                    Toast.makeText(SplashActivity.this, "Please try again !", Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog("Welcome", "Please continue!");
                }
            }
        });
    }

    /**
     * Authenticates a seller account straight against the panel API at mobileUrl. Stored username
     * and password come from the server's user_info rather than the typed values, and the seller
     * login flag is set true. A parse failure or missing user_info is caught and only shows a
     * toast, leaving this screen in place.
     */
    private void performSellerLogin(String mobileUrl, String user_id, String password, String seller_id, String deviceId) {
        Log.e("TAG", "performSellerLogin " + mobileUrl);
        String url = mobileUrl + "/player_api.php?action=&username=" + Uri.encode(user_id) + "&password=" + Uri.encode(password);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {

                        MDPlaylistInfo mdPlaylistInfo = new Gson().fromJson(response, new TypeToken<MDPlaylistInfo>() {
                        }.getType());
                        SharedPrefs.save(SplashActivity.this, "url", mobileUrl);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID, seller_id);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, true);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_USER_ID, mdPlaylistInfo.user_info.username);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD, mdPlaylistInfo.user_info.password);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE, mdPlaylistInfo.user_info.exp_date);
                        SharedPrefs.save(SplashActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS, mdPlaylistInfo.user_info.status);

                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();


                    } catch (Exception e) {
                        Log.d("TAG", "performSellerLogin: " + e.getMessage());
                        Toast.makeText(SplashActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Log.e("volleyError", "performSellerLogin: " + error.getMessage());
                    Toast.makeText(SplashActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
                }
        );
        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(SplashActivity.this);
        RetryPolicy retryPolicy = new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }


    /**
     * Rebuilds dynamicApiInterface for mobileurl on every call, so later getUserList and logout
     * calls go to the most recently resolved server. It then registers the device, saves and shows
     * the returned device_key, and chains into getUserList. Failures reset the login button if
     * needed and fall back to the retrying Welcome dialog.
     */
    void addID(String macAddress, String mobileurl, String user_id, String password, boolean isLoginCall) {
        dynamicApiInterface = APIClient.dynamicClient(mobileurl).create(APIInterface.class);
        Call<JsonResponse> call = dynamicApiInterface.addID(macAddress, "android", "YOUR_APP_ID");
        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                Log.e("responese", "" + response);
                JsonResponse resp = response.body();
                respUser = resp;
                if (response.isSuccessful()) {
                    Log.e("responese", String.valueOf(response.body()));
                    // On a successful reply the body and its data are dereferenced without a
                    // check, so the server has to return both.
                    SharedPrefs.save(SplashActivity.this, "device_key", resp.data.device_key);
                    binding.tvDeviceKey.setText(resp.data.device_key);

                    getUserList(user_id, password, isLoginCall);
                } else {
                    if (isLoginCall) {
                        setLoginLoading(false);
                    }
                    alertDialog("Welcome", "Please continue");
                }


            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                call.cancel();
                Log.e("error", "" + t.getMessage());
                if (isLoginCall) {
                    setLoginLoading(false);
                }
                alertDialog("Welcome", "Please continue!");
            }
        });

    }

    /**
     * Fetches the device's playlists from the dynamic server and saves the chosen playlist before
     * deciding the screen. With credentials it continues to MainActivity. Without them it stays
     * here showing the device panel, or the login form when hideMacAddress is 1.
     */
    void getUserList(String user_id, String password, boolean isLoginCall) {
        Call<UserJsonResponse> call = dynamicApiInterface.userList(macAddress, "YOUR_APP_ID");
        call.enqueue(new Callback<UserJsonResponse>() {
            @Override
            public void onResponse(Call<UserJsonResponse> call, Response<UserJsonResponse> response) {
                UserJsonResponse resp = response.body();
                userPlayListResponse = resp;
                if (response.isSuccessful()) {

                    // Only when both adminAllowUrl and data are empty and no credentials are
                    // present are the playlist keys cleared. Every other case goes through
                    // setupPlaylistData, which may still find nothing and clear them too.
                    if (resp.getAdminAllowUrl() == null || resp.getAdminAllowUrl().size() == 0) {
                        if (resp.getData() == null || resp.getData().size() == 0) {
                            if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(password)) {
                                setupPreferenceData("", "", 0, "");
                            } else {
                                setupPlaylistData(resp, user_id, password, 0);
                            }
                        } else {
                            setupPlaylistData(resp, user_id, password, 0);
                        }
                    } else {
                        setupPlaylistData(resp, user_id, password, 0);
                    }
                    String loginResponse = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
                    Gson gson = new Gson();
                    CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
                    }.getType());
                    // hideMacAddress equal to 1 swaps the device-info panel for the login form and
                    // hides its back button. Any other value, or no cached reply, keeps the panel.
                    boolean isHideMacAddress = false;
                    if (resp1 != null && resp1.getUserdetails() != null && resp1.getUserdetails().getHideMacAddress() != null) {
                        int hideMacAddressValue = resp1.getUserdetails().getHideMacAddress();
                        isHideMacAddress = hideMacAddressValue == 1;
                    }
                    // Both credentials present continues the login. This includes startup with
                    // stored credentials, which then proceeds without any user action.
                    if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(password)) {
                        continueWithPlaylistLogin(resp, user_id, password, isLoginCall);
                    } else if ((resp.getAdminAllowUrl() == null || resp.getAdminAllowUrl().size() == 0) && (resp.getData() == null || resp.getData().size() == 0)) {
                        binding.textView2.setText("Customer Care Whatsapp No. " + SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_Phone));
                        binding.imgSplashIcon.setVisibility(View.GONE);

                        binding.layNoDataUi.setVisibility(isHideMacAddress ? View.GONE : View.VISIBLE);
                        binding.layLogin.setVisibility(isHideMacAddress ? View.VISIBLE : View.GONE);
                        binding.back.setVisibility(isHideMacAddress ? View.GONE : View.VISIBLE);
                    } else {
                        binding.imgSplashIcon.setVisibility(View.GONE);
                        binding.layNoDataUi.setVisibility(isHideMacAddress ? View.GONE : View.VISIBLE);
                        binding.layLogin.setVisibility(isHideMacAddress ? View.VISIBLE : View.GONE);
                        binding.back.setVisibility(isHideMacAddress ? View.GONE : View.VISIBLE);
                        binding.layLoggedInUi.setVisibility(View.GONE);
                        binding.textView2.setText("Customer Care Whatsapp No. " + SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_Phone));
                    }
                } else {
                    if (isLoginCall) {
                        setLoginLoading(false);
                    }
                    alertDialog("Welcome", "Please continue");
                }

            }

            @Override
            public void onFailure(Call<UserJsonResponse> call, Throwable t) {
                call.cancel();
                Log.e("error", "" + t.getMessage());
                if (isLoginCall) {
                    setLoginLoading(false);
                }
                alertDialog("Welcome", "Please continue");
            }
        });

    }

    /**
     * Chooses one playlist, at position index in the first non-empty source, and hands it to
     * setupPreferenceData. With credentials the order is: cached DNS list (typed credentials, type
     * "dns"), allowPlaylistDetails, userAddedPlaylist, then resaller_added_playlist. Without
     * credentials it is: cached urls (their own credentials), adminAllowUrl, then data. If nothing
     * matches, url stays null and the keys are cleared.
     */
    private void setupPlaylistData(UserJsonResponse resp, String user_id, String password, int index) {
        String url = null;
        String playListName = null;
        String playListType = "xc";
        int playListId = 0;
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(password)) {
            String loginResponse = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
            Gson gson = new Gson();
            CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
            }.getType());
            if (resp1 != null && resp1.getData() != null && resp1.getData().getDnsList() != null && resp1.getData().getDnsList().size() != 0) {
                URLData urlData = resp1.getData().getDnsList().get(index);
                String adminPlaylistURL = urlData.getUrl();
                url = buildDnsPlaylistUrl(adminPlaylistURL, user_id, password);
                // An unnamed entry uses its URL as the display name.
                playListName = TextUtils.isEmpty(urlData.getPlaylistName()) ? urlData.getUrl() : urlData.getPlaylistName();
                if (urlData.getId() != null) {
                    playListId = urlData.getId();
                }
                // "dns" is not "general", so setupPreferenceData passes this URL through
                // getQueryMap and stores the type as "xc".
                playListType = "dns";
            } else if (resp.getAllowPlaylistDetails() != null && resp.getAllowPlaylistDetails().size() != 0) {
                url = resp.getAllowPlaylistDetails().get(index).getPlaylistUrl();
                playListName = resp.getAllowPlaylistDetails().get(index).getPlaylistName();
                playListId = resp.getAllowPlaylistDetails().get(index).getId();
                playListType = resp.getAllowPlaylistDetails().get(index).getPlaylist_type();
            } else if (resp.getUserAddedPlaylist() != null && resp.getUserAddedPlaylist().size() != 0) {
                url = resp.getUserAddedPlaylist().get(index).getPlaylistUrl();
                playListName = resp.getUserAddedPlaylist().get(index).getPlaylistName();
                playListType = resp.getUserAddedPlaylist().get(index).getPlaylist_type();
                playListId = resp.getUserAddedPlaylist().get(index).getId();
            } else if (resp.getResaller_added_playlist() != null && resp.getResaller_added_playlist().size() != 0) {
                url = resp.getResaller_added_playlist().get(index).getPlaylistUrl();
                playListName = resp.getResaller_added_playlist().get(index).getPlaylistName();
                playListId = resp.getResaller_added_playlist().get(index).getId();
                playListType = resp.getResaller_added_playlist().get(index).getPlaylist_type();
            }
        } else {
            String loginResponse = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
            Gson gson = new Gson();
            CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
            }.getType());
            if (resp1 != null && resp1.getData() != null && resp1.getData().getUrls() != null && resp1.getData().getUrls().size() != 0) {
                URLData urlData = resp1.getData().getUrls().get(index);
                String adminPlaylistURL = urlData.getUrl();
                String adminPlaylistUser = urlData.getUsername();
                String adminPlaylistPass = urlData.getPassword();
                url = buildDnsPlaylistUrl(adminPlaylistURL, adminPlaylistUser, adminPlaylistPass);
                playListName = TextUtils.isEmpty(urlData.getPlaylistName()) ? urlData.getUrl() : urlData.getPlaylistName();
                // A blank type in the cached entry keeps the "xc" default.
                if (!TextUtils.isEmpty(urlData.getPlaylistType())) {
                    playListType = urlData.getPlaylistType();
                }
                if (urlData.getId() != null) {
                    playListId = urlData.getId();
                }
            } else if (resp.getAdminAllowUrl() != null && resp.getAdminAllowUrl().size() != 0) {
                url = resp.getAdminAllowUrl().get(index).getPlaylistUrl();
                playListName = resp.getAdminAllowUrl().get(index).getPlaylistName();
                playListId = resp.getAdminAllowUrl().get(index).getId();
                playListType = resp.getAdminAllowUrl().get(index).getPlaylist_type();
            } else if (resp.getData() != null && resp.getData().size() != 0) {
                url = resp.getData().get(index).getPlaylistUrl();
                playListName = resp.getData().get(index).getPlaylistName();
                playListType = resp.getData().get(index).getPlaylist_type();
                playListId = resp.getData().get(index).getId();
            }
        }
        setupPreferenceData(url, playListName, playListId, playListType);
    }

    /**
     * With a DNS list, each entry is probed until one accepts the credentials. Otherwise the first
     * playlist is saved and MainActivity opens immediately.
     */
    private void continueWithPlaylistLogin(UserJsonResponse resp, String user_id, String password, boolean isLoginCall) {
        if (hasDnsList()) {
            validateDnsPlaylistAndContinue(resp, user_id, password, 0);
            return;
        }

        setupPlaylistData(resp, user_id, password, 0);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * True only when the cached reply has a non-empty DNS list; the same check guards
     * validateDnsPlaylistAndContinue.
     */
    private boolean hasDnsList() {
        String loginResponse = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
        }.getType());
        return resp1 != null && resp1.getData() != null && resp1.getData().getDnsList() != null && resp1.getData().getDnsList().size() != 0;
    }

    /**
     * Recursively tries DNS entry index, then index + 1 on an empty body, unparsable JSON,
     * user_info.auth other than 1, or a network error. Running past the end reports wrong
     * credentials. For example, with three entries where the first times out, the second returns
     * auth 0 and the third auth 1, entry 2 is saved.
     */
    private void validateDnsPlaylistAndContinue(UserJsonResponse resp, String user_id, String password, int index) {
        String loginResponse = SharedPrefs.getString(SplashActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        CustomBaseUrlResponse resp1 = gson.fromJson(loginResponse, new TypeToken<CustomBaseUrlResponse>() {
        }.getType());
        // The cache is re-read on each step, so an emptied DNS list falls back to the plain
        // playlist path instead of failing.
        if (resp1 == null || resp1.getData() == null || resp1.getData().getDnsList() == null || resp1.getData().getDnsList().size() == 0) {
            setupPlaylistData(resp, user_id, password, 0);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            return;
        }

        if (index >= resp1.getData().getDnsList().size()) {
            setLoginLoading(false);
            Toast.makeText(SplashActivity.this, "Wrong UserId or Password entered, please try again !", Toast.LENGTH_SHORT).show();
            return;
        }

        URLData urlData = resp1.getData().getDnsList().get(index);
        String url = buildDnsPlaylistUrl(urlData.getUrl(), user_id, password);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        if (TextUtils.isEmpty(response)) {
                            validateDnsPlaylistAndContinue(resp, user_id, password, index + 1);
                            return;
                        }
                        MDPlaylistInfo mdPlaylistInfo = gson.fromJson(response, MDPlaylistInfo.class);
                        if (mdPlaylistInfo == null || mdPlaylistInfo.user_info == null || mdPlaylistInfo.user_info.auth != 1) {
                            validateDnsPlaylistAndContinue(resp, user_id, password, index + 1);
                            return;
                        }
                        setupPlaylistData(resp, user_id, password, index);
                        // Must follow setupPlaylistData, whose setupPreferenceData resets
                        // playListPosition to 0; this overwrites it with the entry that actually
                        // authenticated.
                        SharedPrefs.save(SplashActivity.this, "playListPosition", index);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } catch (Exception e) {
                        validateDnsPlaylistAndContinue(resp, user_id, password, index + 1);
                    }
                },
                error -> validateDnsPlaylistAndContinue(resp, user_id, password, index + 1));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(SplashActivity.this);
        // A 1500 ms timeout with no retries caps each bad entry at roughly 1.5 s, so probing a
        // long list stays bounded.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(1500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }

    /**
     * Appends the panel API path and URI-encoded credentials, adding a slash if needed. Any empty
     * part returns urlBase unchanged. Example: "h:8080", "u" and "p w" give
     * "h:8080/player_api.php?username=u&password=p%20w".
     */
    private String buildDnsPlaylistUrl(String urlBase, String user_id, String password) {
        if (TextUtils.isEmpty(urlBase) || TextUtils.isEmpty(user_id) || TextUtils.isEmpty(password)) {
            return urlBase;
        }
        String url = urlBase;
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url + "player_api.php?username=" + Uri.encode(user_id) + "&password=" + Uri.encode(password);
    }

    /**
     * Always resets playListPosition to 0 and stores playListId. An empty or null url clears url,
     * type and name. A "general" playlist keeps its raw URL and a name like "My List" becomes
     * "my_list". Any other type goes through getQueryMap and is saved as "xc", leaving
     * playerListTypeName as previously stored.
     */
    private void setupPreferenceData(String url, String playListName, int playListId, String playListType) {
        SharedPrefs.save(SplashActivity.this, "playListPosition", 0);
        SharedPrefs.save(SplashActivity.this, "playListId", playListId);
        if (TextUtils.isEmpty(url)) {
            SharedPrefs.save(SplashActivity.this, "url", "");
            SharedPrefs.save(SplashActivity.this, "playerListType", "");
            SharedPrefs.save(SplashActivity.this, "playerListTypeName", "");
        } else {
            if (playListType.equals("general")) {
                SharedPrefs.save(SplashActivity.this, "playerListType", playListType);
                SharedPrefs.save(SplashActivity.this, "url", url);
                SharedPrefs.save(SplashActivity.this, "playerListTypeName", playListName.toLowerCase().replace(" ", "_"));
            } else {
                getQueryMap(url);
                SharedPrefs.save(SplashActivity.this, "playerListType", "xc");
            }

        }
    }

    /**
     * Sets immersive-sticky fullscreen. The listener re-applies the flags whenever the FULLSCREEN
     * bit is cleared, for example after the system reveals the bars.
     */
    private void hideSystemBars() {
        currentApiVersion = Build.VERSION.SDK_INT;

        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(flags);

        // Hide the bars again whenever they become visible
        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(flags);
                        }
                    }
                });
    }

    /**
     * Re-applies the same flags when the window regains focus, such as after a dialog closes,
     * since dialogs can bring the system bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * A null active network counts as offline; the value is only checked once per init call.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public void getQueryMap(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        URL url;
        try {
            // java.net.URL is used for the protocol, host and port split; a malformed string
            // returns before anything is saved, leaving the previous keys and constants as they
            // were.
            url = new URL(query);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        Uri uri = Uri.parse(query);
        String username = uri.getQueryParameter("username");
        String password = uri.getQueryParameter("password");


        // getPort() is -1 when the URL names no port, so the colon part is then omitted.
        String base = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
        Log.e("data", base + "/player_api.php?username=" + username);
        SharedPrefs.save(SplashActivity.this, "url", base + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password));
        SharedPrefs.save(SplashActivity.this, "base", "" + base);
        SharedPrefs.save(SplashActivity.this, "username", "" + username);
        SharedPrefs.save(SplashActivity.this, "password", "" + password);
        Constant.clearConstantData();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared Volley queue's dispatchers when the activity is destroyed.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of closing the screen directly.
        showExitDialog();
    }

    void showExitDialog() {
        // The dialog is sized from the screen: 50% of width and 40% of height, e.g. 1920x1080
        // gives 960x432.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int dialogWidth = (int) (screenWidth * 0.5); // 50% of screen width
        int dialogHeight = (int) (screenHeight * 0.4);

        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        MaterialButton cancelBtn = dialog.findViewById(R.id.btnCancel);
        MaterialButton okBtn = dialog.findViewById(R.id.btnOk);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity closes this activity and those beneath it in the same task, not
                // just the splash.
                finishAffinity();

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A transparent window background lets the dialog_exit layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.show();

    }
}
