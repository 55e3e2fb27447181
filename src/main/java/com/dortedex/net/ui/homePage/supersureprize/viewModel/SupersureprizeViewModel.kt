/*
 * Runs the network flow for a reward game screen: it fetches a session token, then game info, a
 * game result and user info from SupersureprizeApiService. It publishes each outcome through
 * LiveData fields grouped per call as response, loading, error and throwable. Every request runs
 * on the io scheduler, delivers on the main thread and is held in one CompositeDisposable that
 * onCleared clears. Response bodies carry a data string that CryptoTool decrypts and Gson parses
 * into the matching model. The token call stores its token in prefs before starting game info, and
 * the three later calls read that stored token with !!, so a token must be stored first.
 */
package com.dortedex.net.ui.homePage.supersureprize.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.supersureprize.components.SupersureprizeApiService
import com.dortedex.net.ui.homePage.supersureprize.models.RewardCatalogueModel
import com.google.gson.Gson

import utils.AppUtils
import helpers.FirebaseEvents
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper

import network.ApiResponseBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import javax.inject.Inject

import org.json.JSONObject

import retrofit2.HttpException

import di.DaggerApiComponent

import application.ApplicationModule

import models.GameInfoResponse
import models.SuperSureprizeResponse
import models.TokenResponse
import models.UserInfoResponse

class SupersureprizeViewModel : AndroidViewModel {

    /**
     * Filled by Dagger in the one-argument constructor. It supplies the L3 value read by all four
     * requests and the token read by three of them; both are read with !!, so a missing value
     * throws a NullPointerException in the caller before any request is made.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Source of the four Single requests and of the endpoint values passed to each tracking call.
     */
    @Inject
    lateinit var apiService: SupersureprizeApiService

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * Not injected. getGameInfo, getSuperSurepriseUserInfo and getTokenSuperSureprize each assign
     * a new instance at their start, so their error callbacks can use it;
     * getSuperSurepriseGameResult neither assigns nor uses it.
     */
    lateinit var moHelper: MoEngageHelper

    /**
     * The lazy LiveData fields below are created on first access. For each call, the response
     * field changes only after decrypt and parse both succeed.
     */
    val tokenSuperSureprizeResponse: MutableLiveData<TokenResponse> by lazy {
        MutableLiveData<TokenResponse>()
    }

    val errorToken: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val loadingToken: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Unlike the other throwable fields, this holds only the message string. It is written after
     * every token failure, even when the error handling itself threw.
     */
    val throwableToken: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Shared by the token, game info and user info error paths, so the last failure to arrive
     * decides the text. Game result failures never write it.
     */
    val messageSuperSurprize: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val gameInfoResponse: MutableLiveData<GameInfoResponse> by lazy {
        MutableLiveData<GameInfoResponse>()
    }

    val errorGameInfo: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val loadingGameInfo: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableGameInfo: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    val gameResultResponse: MutableLiveData<SuperSureprizeResponse> by lazy {
        MutableLiveData<SuperSureprizeResponse>()
    }

    val errorGameResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val loadingGameResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableGameResult: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    val userInfoResponse: MutableLiveData<UserInfoResponse> by lazy {
        MutableLiveData<UserInfoResponse>()
    }

    val errorUserInfo: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val loadingUserInfo: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableUserInfo: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * Raised only when the token, game info or user info call fails with HTTP 401. Nothing here
     * sets it back to false, so observers keep seeing true until they reset it.
     */
    val isUnauthorized: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val selectedPrize = MutableLiveData<RewardCatalogueModel>()

    //Disposable
    private val disposable = CompositeDisposable()

    /**
     * Set only by the two-argument constructor; the one-argument constructor checks it before
     * running Dagger.
     */
    private var injected = false

    /**
     * Supplies the salt key used to encrypt the game info request body.
     */
    val axisnetHelpers = AxisnetHelpers()

    constructor(
        application: Application,
        test: Boolean = true
    ) : super(application) {
        injected = true
    }

    /**
     * Builds a DaggerApiComponent with an ApplicationModule for this application and fills prefs,
     * apiService and firebaseHelper.
     */
    constructor(application: Application) : super(application) {
        if (!injected) {
            DaggerApiComponent
                .builder()
                .applicationModule(ApplicationModule(getApplication()))
                .build()
                .inject(this)
        }
    }

    /**
     * Clearing disposes every request still in flight, so no callback writes LiveData after the
     * ViewModel is gone. Unlike dispose, clear leaves the container usable.
     */
    override fun onCleared() {
        super.onCleared()
        //Clear disposable if view model destroy
        disposable.clear()
    }

    /**
     * Sends the encrypted fixed body together with the version name, L3 value and stored token. It
     * does not set loadingGameInfo itself: refreshGameInfo does that, while the token success path
     * calls this method directly.
     */
    fun getGameInfo(versionName: String) {
        moHelper = MoEngageHelper(getApplication())
        // Fixed JSON with lang EN and type POST_PAID; it is the same on every call.
        val content = "{\"lang\":\"EN\",\"type\":\"POST_PAID\"}"
        // The !! on the result below turns a null encryption result into a NullPointerException in
        // the caller, before the request starts.
        val encryptedContent = CryptoTool.encryptWithKey(
            content,
            axisnetHelpers.getSaltKey()
        )
        Log.i("game info", "content game info : $encryptedContent")
        disposable.add(
            apiService
                .fetchGameInfo(
                    versionName,
                    prefs.getConstaL3Value()!!,
                    prefs.getSuperSureprizeToken()!!,
                    encryptedContent!!
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        // The error and loading flags are cleared before decrypting. If decrypt or
                        // parse throws, the catch prints it and sets the error flag, with no new
                        // data. A null or empty data field also leaves gameInfoResponse
                        // unchanged, but tracking still runs.
                        override fun onSuccess(response: ApiResponseBody) {
                            try {
                                errorGameInfo.value = false
                                loadingGameInfo.value = false
                                if (response.data != null) {
                                    if (response.data.isNotEmpty()) {
                                        val data = Gson().fromJson<GameInfoResponse>(
                                            CryptoTool.decryptWithSalt(response.data),
                                            GameInfoResponse::class.java
                                        )
                                        gameInfoResponse.value = data
                                    }
                                }
                                firebaseHelper.trackApiResponse(
                                    apiService.superSureprizeGameInfo(),
                                    response.error_message,
                                    response.status_code,
                                    response.status_code
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorGameInfo.value = true
                            }
                        }

                        // Loading, error and throwable are set first, so they still hold if
                        // reading the error body below throws; in that case the catch only
                        // replaces the message with "Error".
                        override fun onError(e: Throwable) {
                            try {
                                loadingGameInfo.value = false
                                errorGameInfo.value = true
                                throwableGameInfo.value = e
                                // Order matters here. SocketTimeoutException is a subclass of
                                // IOException, so it must be tested before the IOException branch
                                // or the timeout text would never be chosen. HttpException is not
                                // an IOException and is tested first.
                                if (e is HttpException) {
                                    // The body is read as JSON that must hold error_message and
                                    // status_code. A null response or body, a non-JSON body or a
                                    // missing key throws into the catch. A response body can be
                                    // consumed only once, so it is parsed a single time here and
                                    // the result is reused.
                                    val body = e.response()!!.errorBody()!!
                                    val jsObj = JSONObject(body.string())
                                    messageSuperSurprize.value = jsObj.getString("error_message")
                                    // Only a 401 raises isUnauthorized; any other HTTP code leaves
                                    // just the message.
                                    if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        isUnauthorized.value = true
                                    }
                                    // status_code from the body goes through toInt, so a value
                                    // such as "abc" also lands in the catch, after the message and
                                    // the 401 flag have already been set.
                                    firebaseHelper.trackApiResponse(
                                        apiService.superSureprizeGameInfo(),
                                        jsObj.getString("error_message"),
                                        e.code(),
                                        jsObj.getString("status_code").toInt()
                                    )
                                    moHelper.trackError(
                                        "SuperSureprize", "GameInfo",
                                        "${e.code()} ${e.message()}"
                                    )
                                } else if (e is SocketTimeoutException) {
                                    messageSuperSurprize.value = Consta.getTimeoutErrorMessage()
                                } else if (e is IOException) {
                                    messageSuperSurprize.value = Consta.getConnectionErrorMessage()
                                } else {
                                    // For any other error the message may be null, which stores
                                    // null in the shared message field.
                                    messageSuperSurprize.value = e.message
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                messageSuperSurprize.value = "Error"
                            }
                        }
                    }
                )
        )
    }

    /**
     * Marks loading before the request, whereas getSuperSurepriseGameResult alone leaves
     * loadingGameResult unchanged until a response arrives. Both use setValue, so this must run on
     * the main thread.
     */
    fun getGameResult(activity: Activity, content: String) {
        loadingGameResult.value = true
        getSuperSurepriseGameResult(activity, content)
    }

    /**
     * Sends the caller's content unchanged, with the activity's version name, the L3 value and the
     * stored token. The callbacks capture the activity for error tracking until the request ends
     * or the disposable is cleared.
     */
    fun getSuperSurepriseGameResult(activity: Activity, content: String) {
        disposable.add(
            apiService
                .fetchGameResult(
                    AppUtils.getVersionName(activity),
                    prefs.getConstaL3Value()!!,
                    prefs.getSuperSureprizeToken()!!,
                    content
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        // Unlike the other calls, there is no null or empty check on data. If
                        // decrypt or parse throws, the catch sets the error flag.
                        override fun onSuccess(response: ApiResponseBody) {
                            // Cleared before the try, so a failed decrypt or parse ends with
                            // loading false and error true.
                            loadingGameResult.value = false
                            errorGameResult.value = false
                            try {
                                val gson = Gson()
                                val dataDecrypt = CryptoTool.decryptWithSalt(response.data)
                                Log.d("SUPERSUREPRIZE", "RESPONSE SUPERSUREPRIZE GAME RESULT : $dataDecrypt")
                                val data = gson.fromJson(dataDecrypt, SuperSureprizeResponse::class.java)
                                gameResultResponse.value = data
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorGameResult.value = true
                            }
                            // Placed outside the try, so it runs whether or not parsing worked. It
                            // passes response.status_code for both status arguments.
                            firebaseHelper.trackApiResponse(
                                apiService.superSureprizeGameResult(),
                                response.error_message,
                                response.status_code,
                                response.status_code
                            )
                        }

                        // Loading, error and throwable are set before the try, so a tracking
                        // failure cannot undo them. No user message is written here, and only an
                        // HttpException is reported; timeouts and other errors reach only the
                        // LiveData fields.
                        override fun onError(e: Throwable) {
                            loadingGameResult.value = false
                            errorGameResult.value = true
                            throwableGameResult.value = e
                            try {
                                if (e is HttpException) {
                                    firebaseHelper.trackApiResponse(
                                        apiService.superSureprizeGameResult(),
                                        e.message(),
                                        e.code(),
                                        e.code()
                                    )
                                    // Uses the retrofit message and code rather than the error
                                    // body, so a missing or non-JSON body does not affect this
                                    // path.
                                    firebaseHelper.trackErrorEvent(
                                        FirebaseEvents.getSuperSureprizeGameResultEvent(),
                                        activity,
                                        FirebaseEvents.getSuperSureprizeScreen(),
                                        activity.getString(R.string.error),
                                        e.message(),
                                        "${e.code()} ${e.message()}"
                                    )
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                )
        )
    }

    /**
     * Sets loadingUserInfo with setValue, so it must be called on the main thread. The last
     * request argument is a fixed string literal sent unchanged, with no encryption step here.
     */
    fun getSuperSurepriseUserInfo(activity: Activity) {
        moHelper = MoEngageHelper(getApplication())
        loadingUserInfo.value = true
        disposable.add(
            apiService
                .fetchUserInfo(
                    AppUtils.getVersionName(activity),
                    prefs.getConstaL3Value()!!,
                    prefs.getSuperSureprizeToken()!!,
                    "HyNBJu7qk6KJvKkZGMV7r1pf_tBFqpc4CNaqpvahs2DQ8tDnQRTPnFdE37PIQgsLrI8P8pfoI9U="
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        // Has no try. If decrypt or parse throws, the method leaves before
                        // userInfoResponse and the tracking call, although loading and error have
                        // already been cleared.
                        override fun onSuccess(response: ApiResponseBody) {
                            errorUserInfo.value = false
                            loadingUserInfo.value = false
                            if (response.data != null) {
                                if (response.data.isNotEmpty()) {
                                    val gson = Gson()
                                    // Logs the data as received, before decryption.
                                    Log.d("SUPERSUREPRIZE", "RESPONSE SUPERSUREPRIZE USER INFO : ${response.data}")
                                    val dataDecrypt = CryptoTool.decryptWithSalt(response.data)
                                    val data = gson.fromJson(dataDecrypt, UserInfoResponse::class.java)
                                    userInfoResponse.value = data
                                }
                            }
                            // Runs for null, empty and filled data alike.
                            firebaseHelper.trackApiResponse(
                                apiService.superSureprizeGameInfo(),
                                response.error_message,
                                response.status_code,
                                response.status_code
                            )
                        }

                        // Uses the same branch order as getGameInfo, but every branch also reports
                        // a Firebase error event with the activity. throwableUserInfo is set at
                        // the end, or to the caught exception if the handling threw.
                        override fun onError(e: Throwable) {
                            try {
                                loadingUserInfo.value = false
                                errorUserInfo.value = true
                                if (e is HttpException) {
                                    val body = e.response()!!.errorBody()!!
                                    val jsObj = JSONObject(body.string())
                                    messageSuperSurprize.value = jsObj.getString("error_message")
                                    if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        isUnauthorized.value = true
                                    }
                                    firebaseHelper.trackApiResponse(
                                        apiService.superSureprizeGameInfo(),
                                        jsObj.getString("error_message"),
                                        e.code(),
                                        jsObj.getString("status_code").toInt()
                                    )
                                    // The detail argument joins status_code and error_message with
                                    // a pipe; for example "401" and "Expired" give "401|Expired".
                                    firebaseHelper.trackErrorEvent(
                                        FirebaseEvents.getSuperSureprizeUserInfoEvent(),
                                        activity,
                                        FirebaseEvents.getUserInfoScreen(),
                                        activity.getString(R.string.error),
                                        e.message(),
                                        "${jsObj.getString("status_code")}|${jsObj.getString("error_message")}"
                                    )
                                    // MoEngage gets the HTTP code and the retrofit message joined
                                    // by a space, for example "401 Unauthorized".
                                    moHelper.trackError(
                                        "HistoryTab", "UserInfo",
                                        "${e.code()} ${e.message()}"
                                    )
                                } else if (e is SocketTimeoutException) {
                                    // The timeout and connection branches report the fixed Consta
                                    // text with an empty detail string.
                                    messageSuperSurprize.value = Consta.getTimeoutErrorMessage()
                                    firebaseHelper.trackErrorEvent(
                                        FirebaseEvents.getSuperSureprizeUserInfoEvent(),
                                        activity,
                                        FirebaseEvents.getUserInfoScreen(),
                                        activity.getString(R.string.error),
                                        Consta.getTimeoutErrorMessage(),
                                        ""
                                    )
                                } else if (e is IOException) {
                                    messageSuperSurprize.value = Consta.getConnectionErrorMessage()
                                    firebaseHelper.trackErrorEvent(
                                        FirebaseEvents.getSuperSureprizeUserInfoEvent(),
                                        activity,
                                        FirebaseEvents.getUserInfoScreen(),
                                        activity.getString(R.string.error),
                                        Consta.getConnectionErrorMessage(),
                                        ""
                                    )
                                } else {
                                    messageSuperSurprize.value = e.message
                                    firebaseHelper.trackErrorEvent(
                                        FirebaseEvents.getSuperSureprizeUserInfoEvent(),
                                        activity,
                                        FirebaseEvents.getUserInfoScreen(),
                                        activity.getString(R.string.error),
                                        "${e.message}",
                                        ""
                                    )
                                }
                                // Reached only when no branch threw; otherwise the catch stores
                                // the handling exception instead of e.
                                throwableUserInfo.value = e
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                messageSuperSurprize.value = "Error"
                                throwableUserInfo.value = ex
                            }
                        }
                    }
                )
        )
    }

    /**
     * Needs only the L3 value, so it can run before any game token is stored. On success it stores
     * the new token and then starts getGameInfo. It does not set loadingToken itself;
     * refreshTokenSuperSureprize does.
     */
    fun getTokenSuperSureprize(activity: Activity) {
        moHelper = MoEngageHelper(getApplication())
        disposable.add(
            apiService.fetchToken(prefs.getConstaL3Value()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(response: ApiResponseBody) {
                        errorToken.value = false
                        loadingToken.value = false
                        // With null or empty data nothing is stored and game info is not
                        // requested, but the tracking call below still runs.
                        if (response.data != null) {
                            if (response.data.isNotEmpty()) {
                                val data = Gson().fromJson<TokenResponse>(
                                    CryptoTool.decryptWithSalt(response.data),
                                    TokenResponse::class.java
                                )
                                tokenSuperSureprizeResponse.value = data
                                // Must come before getGameInfo, because that call reads the token
                                // back from prefs with !!. A decrypt or parse failure above has no
                                // catch and leaves onSuccess before both.
                                prefs.setSuperSureprizeToken(data.token)
                                // Runs on the main thread because of observeOn. It does not set
                                // loadingGameInfo, so observers of that flag see no loading state
                                // for this chained call.
                                getGameInfo(AppUtils.getVersionName(activity))
                            }
                        }

                        firebaseHelper.trackApiResponse(
                            apiService.superSureprizeToken(),
                            response.error_message,
                            response.status_code,
                            response.status_code
                        )
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // The branches below follow the same order and rules as in
                            // getSuperSurepriseUserInfo, but use the token event and the
                            // SuperSureprize screen.
                            e.printStackTrace()
                            loadingToken.value = false
                            errorToken.value = true
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!
                                val jsObj = JSONObject(body.string())
                                messageSuperSurprize.value = jsObj.getString("error_message")
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    isUnauthorized.value = true
                                }
                                firebaseHelper.trackApiResponse(
                                    apiService.superSureprizeToken(),
                                    jsObj.getString("error_message"),
                                    e.code(),
                                    jsObj.getString("status_code").toInt()
                                )
                                firebaseHelper.trackErrorEvent(
                                    FirebaseEvents.getSuperSureprizeTokenEvent(),
                                    activity,
                                    FirebaseEvents.getSuperSureprizeScreen(),
                                    activity.getString(R.string.error),
                                    e.message(),
                                    "${jsObj.getString("status_code")}|${jsObj.getString("error_message")}"
                                )
                                moHelper.trackError(
                                    "SuperSureprize", "SureprizeToken",
                                    "${e.code()} ${e.message()}"
                                )
                            } else if (e is SocketTimeoutException) {
                                messageSuperSurprize.value = Consta.getTimeoutErrorMessage()
                                firebaseHelper.trackErrorEvent(
                                    FirebaseEvents.getSuperSureprizeTokenEvent(),
                                    activity,
                                    FirebaseEvents.getSuperSureprizeScreen(),
                                    activity.getString(R.string.error),
                                    Consta.getTimeoutErrorMessage(),
                                    ""
                                )
                            } else if (e is IOException) {
                                messageSuperSurprize.value = Consta.getConnectionErrorMessage()
                                firebaseHelper.trackErrorEvent(
                                    FirebaseEvents.getSuperSureprizeTokenEvent(),
                                    activity,
                                    FirebaseEvents.getSuperSureprizeScreen(),
                                    activity.getString(R.string.error),
                                    Consta.getConnectionErrorMessage(),
                                    ""
                                )
                            } else {
                                messageSuperSurprize.value = e.message
                                firebaseHelper.trackErrorEvent(
                                    FirebaseEvents.getSuperSureprizeTokenEvent(),
                                    activity,
                                    FirebaseEvents.getSuperSureprizeScreen(),
                                    activity.getString(R.string.error),
                                    "${e.message}",
                                    ""
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            messageSuperSurprize.value = "Error"
                        }

                        // Placed outside the try, so it runs after every branch and after the
                        // catch. It is null when the throwable has no message.
                        throwableToken.value = e.message
                    }
                })
        )
    }

    /**
     * postValue, unlike setValue, does not require the main thread; it queues the true value for
     * the main thread and then starts the token request.
     */
    fun refreshTokenSuperSureprize(activity: Activity) {
        loadingToken.postValue(true)
        getTokenSuperSureprize(activity)
    }

    /**
     * Sets loadingGameInfo with setValue, so it must run on the main thread; the flag is set
     * before the request starts.
     */
    fun refreshGameInfo(versionName: String) {
        loadingGameInfo.value = true
        getGameInfo(versionName)
    }

}
