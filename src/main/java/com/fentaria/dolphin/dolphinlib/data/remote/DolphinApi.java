/*
 * Wraps the chat backend's HTTP endpoints as RxJava Observables through one shared Retrofit
 * client, built once when the enum constant is created. The constructor sets up OkHttp timeouts, a
 * Gson converter and an RxJava2 call adapter against the base URL from ApiConfig. Every public
 * token method funnels into the private three-argument getAccessToken, where a non-null refresh
 * token selects the refresh grant and null selects the password grant. The queue, history and
 * media methods each build a map, multipart parts or a mapper, then hand off to the generated
 * service proxy.
 */
package com.fentaria.dolphin.dolphinlib.data.remote;

import util.ChatHistoryMapper;
import util.ClientCredentials;

import com.google.gson.JsonElement;
import com.fentaria.dolphin.dolphinlib.data.model.DolphinAccessToken;
import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat;
import com.fentaria.dolphin.dolphinlib.data.model.DolphinProfile;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import config.ApiConfig;

import service.CategoryPackageAdapter;

/**
 * Enum singleton: the JVM creates INSTANCE once, when the enum is initialised, so the constructor
 * runs once and all callers share a single HTTP client and service proxy.
 */
public enum DolphinApi {
    INSTANCE();

    /**
     * Proxy that Retrofit generates from the service interface; every request in this class goes
     * through it.
     */
    private final CategoryPackageAdapter api;

    private static final String GRANT_TYPE = "grant_type";
    /**
     * Used both as the form key and as the grant_type value for refresh requests.
     */
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String PASSWORD = "password";
    private static final String USERNAME = "username";
    /**
     * The trailing space separates the scheme from the credentials in the Authorization header.
     */
    private static final String BEARER = "Bearer ";
    private static final String BASIC = "Basic ";
    private static final String MEDIA_TYPE_TEXT_PLAIN = "text/plain";


    /**
     * ApiConfig.getBaseUrl() is read only here, so the base URL is fixed for the life of the
     * process; connect and read each time out after 30 seconds.
     */
    DolphinApi() {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();

        this.api = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CategoryPackageAdapter.class);
    }

    public Observable<DolphinAccessToken> getAccessToken() {
        // Password grant that sends the configured client id and secret as the username and
        // password.
        return getAccessToken(ApiConfig.getClientId(), ApiConfig.getClientSecret());
    }

    public Observable<DolphinAccessToken> getAccessToken(String username, String password) {
        return getAccessToken(username, password, null);
    }

    /**
     * The chat id travels under the key "accountId", and the content type is passed as a literal
     * header value.
     */
    public Observable<JsonElement> getQueue(String fcmToken, String dolphinAccessToken, String chatId) {
        final Map<String, String> queueBody = new HashMap<>();
        queueBody.put("token", fcmToken);
        queueBody.put("access_token", dolphinAccessToken);
        queueBody.put("accountId", chatId);
        return this.api.queue(queueBody, "application/json");
    }

    public Observable<DolphinAccessToken> refreshAccessToken(String refreshToken) {
        // Refresh grant that uses the configured client id as the username.
        return getAccessToken(ApiConfig.getClientId(), ApiConfig.getClientSecret(), refreshToken);
    }

    public Observable<DolphinAccessToken> refreshAccessToken(String username, String password, String refreshToken) {
        return getAccessToken(username, password, refreshToken);
    }

    /**
     * The Basic header always comes from ClientCredentials, whoever the user is, and the username
     * is sent in both grants. For example, refreshToken "r" gives {username,
     * grant_type=refresh_token, refresh_token=r}, and the password is ignored.
     */
    private Observable<DolphinAccessToken> getAccessToken(String username, String password, String refreshToken) {
        final Map<String, String> bodyParams = new HashMap<>();
        final String basic = BASIC + ClientCredentials.encoded();
        bodyParams.put(USERNAME, username);

        // Refresh-token grant when a refresh token is given, otherwise password grant
        if (refreshToken != null) {
            bodyParams.put(GRANT_TYPE, REFRESH_TOKEN);
            bodyParams.put(REFRESH_TOKEN, refreshToken);
        } else {
            bodyParams.put(GRANT_TYPE, PASSWORD);
            bodyParams.put(PASSWORD, password);
        }

        return this.api.token(bodyParams, basic, "application/json");
    }
    
    public Observable<List<DolphinChat>> getChatHistory(String accessToken, String chatId, DolphinProfile profile) {
        // Joins phone number and username with a dash, e.g. "555" and "ana" give "555-ana";
        // profile must be non-null.
        final String fromUserId = profile.getPhoneNumber() + "-" + profile.getUsername();
        // The mapper is bound to chatId and turns each emitted response into the chat list.
        final ChatHistoryMapper mapper = new ChatHistoryMapper(chatId);
        return this.api
                .fetchChats(accessToken, chatId, fromUserId)
                .map(mapper::convert);
    }

    public Observable<ResponseBody> sendMedia(DolphinChat.Type chatType,
                               File file,
                               String accessToken,
                               String chatId,
                               String username) {
        final RequestBody requestFile;

        if (chatType.equals(DolphinChat.Type.IMAGE)) {
            requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        } else if (chatType.equals(DolphinChat.Type.VIDEO)) {
            requestFile = RequestBody.create(file, MediaType.parse("video/*"));
        } else if (chatType.equals(DolphinChat.Type.AUDIO)) {
            requestFile = RequestBody.create(file, MediaType.parse("audio/*"));
        } else {
            requestFile = RequestBody.create(file, MediaType.parse("application/*"));
        }
        // Form field "attachment" carries the file under its own name.
        final MultipartBody.Part attachment = MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);
        final RequestBody accessTokenPart = RequestBody.create(accessToken, MediaType.parse(MEDIA_TYPE_TEXT_PLAIN));
        final RequestBody accountIdPart = RequestBody.create(chatId, MediaType.parse(MEDIA_TYPE_TEXT_PLAIN));
        final RequestBody usernamePart = RequestBody.create(username, MediaType.parse(MEDIA_TYPE_TEXT_PLAIN));

        // The access token is sent twice, as a Bearer header and as a plain-text part.
        return this.api.upload(BEARER + accessToken, attachment, accessTokenPart, accountIdPart, usernamePart);
    }

    public static DolphinApi getInstance() {
        return INSTANCE;
    }
}
