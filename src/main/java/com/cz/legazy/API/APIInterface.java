package com.cz.legazy.API;

import com.cz.legazy.Model.request.CustomBaseUrlRequest;
import com.cz.legazy.Model.request.LogoutRequest;
import com.cz.legazy.Model.response.CustomBaseUrlResponse;
import com.cz.legazy.Model.response.LogoutResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    /** The panel's config for this app and device: mobile URL, DNS list, admin URLs, branding. */
    @POST("api/app-config")
    Call<CustomBaseUrlResponse> getDynamicBaseURL(@Body CustomBaseUrlRequest request);

    /** Registers the device by its id and answers its key and licence status. */
    @FormUrlEncoded
    @POST("api/add-device")
    Call<JsonResponse> addID(@Field("mac_address") String macAddress,
                             @Field("device_type") String deviceType,
                             @Field("app_name") String appName);

    @FormUrlEncoded
    @POST("api/playlists")
    Call<UserJsonResponse> userList(@Field("mac_address") String macAddress,
                                    @Field("app_name") String appName);

    @POST("api/logout")
    Call<LogoutResponse> logoutUser(@Body LogoutRequest request);
}
