/*
 * Declares four Retrofit calls: token exchange, queueing, chat fetch and file upload. Each returns
 * an RxJava Observable, so a request is sent only when the Observable is subscribed.
 */
package service;

import com.fentaria.dolphin.dolphinlib.data.model.DolphinAccessToken;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The chat server's calls.
 */
public interface CategoryPackageAdapter {
    /**
     * Sends the map entries as form fields, with the Authorization and Accept headers passed in on
     * each call.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<DolphinAccessToken> token(@FieldMap Map<String, String> body, @Header("Authorization") String authorization, @Header("Accept") String accept);

    @POST("queue")
    Observable<JsonElement> queue(@Body Map<String, String> body, @Header("Content-Type") String contentType);

    @GET("chats")
    Observable<JsonElement> fetchChats(@Query("access_token") String accessToken, @Query("accountId") String chatId, @Query("fromUserId") String fromUserId);

    /**
     * Each argument becomes one part of a multipart body, and the attachment part keeps its own
     * part headers.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> upload(@Header("Authorization") String authorization, @Part MultipartBody.Part attachment, @Part("access_token") RequestBody accessToken, @Part("accountId") RequestBody accountId, @Part("username") RequestBody username);
}
