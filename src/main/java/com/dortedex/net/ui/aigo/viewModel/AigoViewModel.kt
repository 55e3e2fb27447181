/*
 * Runs the Aigo check and claim requests and reports each one's progress to the UI through
 * LiveData. Each request method encrypts or builds a body, calls the injected AigoApiService with
 * the header and the token stored in prefs, and sets that method's own loading, response and error
 * fields. Every subscription runs on a background scheduler, is observed on the main thread, and
 * is added to one CompositeDisposable that onCleared clears. The init block fills apiServices and
 * prefs from a Dagger component, so they must be injected before any request method is called. The
 * check responses arrive as BaseApiResponse, while the UMB and reload results are decrypted from
 * its data field and parsed with Gson.
 */
package com.dortedex.net.ui.aigo.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.aigo.components.AigoApiService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.moe.pushlibrary.MoEHelper
import module.AppModule
import di.DaggerAppComponent
import com.dortedex.net.helper.FirebaseConstants as FirebaseEventNames
import com.dortedex.net.helper.FirebaseHelper
import core.MoEngageKeys
import network.ApiResponseBody as BaseApiResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import com.dortedex.net.payment.models.PaymentPostModel as AigoRequestFactory
import claims.AigoReloadClaimResponse
import org.json.JSONObject
import aigoumb.AigoUmbCheckResponse
import retrofit2.HttpException

class AigoViewModel(application: Application): AndroidViewModel(application){
    /**
     * Kept so checkAigo can build a FirebaseHelper from it without needing an Activity.
     */
    private val activityApplication: Application = application
    /**
     * Holds every subscription made by the four request methods, so that all of them can be
     * dropped together.
     */
    private val disposable = CompositeDisposable()
    val axisnetHelpers = AxisnetHelpers()

    /**
     * Clearing disposes every pending request, so no callback writes to LiveData after the view
     * model is gone. Unlike dispose(), clear() leaves the container usable.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
    /**
     * Filled by the Dagger inject call in init. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var apiServices: AigoApiService
    @Inject lateinit var prefs: SharedPreferencesHelper
    /**
     * Not injected. checkAigo assigns it at its start, and only checkAigo's error handlers read
     * it.
     */
    lateinit var firebaseHelper: FirebaseHelper

    private var injected = false

    init {
        if (!injected) {
            // Builds the app component around an AppModule for this application and injects
            // apiServices and prefs into this instance.
            DaggerAppComponent.builder().appModule(AppModule(getApplication())).build().inject(this)
        }
    }

    constructor(application: Application, test: Boolean = true) : this(application) {
        injected = true
    }

    /**
     * Set to the raw, still-encrypted BaseApiResponse when either branch of checkAigo succeeds.
     */
    val responseCheckAigo:MutableLiveData<BaseApiResponse> by lazy {
        MutableLiveData<BaseApiResponse>()
    }
    /**
     * On success this is false. On any error it is true, including when reading the HTTP error
     * body itself fails.
     */
    val errorCheckAigo:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Set to true when checkAigo starts a request. Each onSuccess and onError path sets it back to
     * false.
     */
    val loadingCheckAigo:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * For HTTP errors this holds the server's "error_message". Otherwise it holds "TimeOut",
     * "Error Connection", or the exception's own message.
     */
    val throwableCheckAigo:MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }
    /**
     * Only checkAigo's HTTP 401 path writes this, and only ever as true. Nothing in this class
     * resets it.
     */
    val isUnauthorized: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * Chooses the JSON fields from `from`. For the CHECK_AIGO tag it sends serial_number and imei,
     * and for any other tag it sends pin and imei. The whole JSON string is encrypted. For
     * example, from = CHECK_AIGO, serial "S1" and imei "I1" give
     * {"serial_number":"S1","imei":"I1"} before encryption. Callers pass "" for whichever value
     * goes unused.
     */
    private fun postCheckAigo(serial: String, pin: String, imei: String, from: String) : String?{
        val jsonContent = JsonObject()
        if(from == AxisnetTag.CHECK_AIGO.value){
            jsonContent.addProperty("serial_number", serial)
            jsonContent.addProperty("imei", imei)
        }else{
            jsonContent.addProperty("pin", pin)
            jsonContent.addProperty("imei", imei)
        }

        Log.d("CEKREDEEMAIGO", "from: $from")

        return CryptoConfig.encrypt(jsonContent.toString())
    }

    /**
     * Sends one MoEngage event with a boolean Aigo-user attribute. checkAigo passes false on any
     * error and the response's status on success.
     */
    private fun setMoengageIsAigoUser(isAigo: Boolean) {
        val properties = com.moengage.core.Properties()
        properties.addAttribute(MoEngageKeys.isAigoUserAttribute(), isAigo)
        MoEHelper.getInstance(getApplication()).trackEvent(MoEngageKeys.aigoUserEvent(), properties)
    }

    /**
     * Sets the loading flag, then picks the serial or PIN branch using the same tag test as
     * postCheckAigo. Both branches call the same endpoint and pass `from` through as well. The
     * stored token is forced with !!, so a missing token throws here, before any request is sent.
     */
    fun checkAigo(activity: Activity,
                  serial_number: String, imei: String, from: String
    ) {
        // A new helper is made on each call, so the error handlers below always use one built for
        // this request.
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingCheckAigo.value = true
        // Serial branch: serial_number fills the serial slot of postCheckAigo, and "" fills the
        // PIN slot.
        if(from == AxisnetTag.CHECK_AIGO.value){
            disposable.add(
                apiServices.checkAigo(
                    CryptoConfig.getHeader(activity.applicationContext),
                    prefs.getConstaL3Value()!!,
                    postCheckAigo(serial_number, "", imei, from)!!, from)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<BaseApiResponse>(){
                        // Marks the user as non-Aigo first. It then maps the error to a message
                        // and an analytics event, and only after that clears loading and raises
                        // the error flag.
                        override fun onError(e: Throwable) {
                            Log.i("ERROR", "ERROR CHECK AIGO : " + e.message)
                            setMoengageIsAigoUser(false)
                            try {
                                if (e is HttpException) {
                                    // If the error body is missing, is not JSON, or lacks
                                    // "error_message" or "status_code", this throws into the catch
                                    // below, which clears the loading flag and sets the error
                                    // flag instead.
                                    val jsonObject = JSONObject(e.response()!!.errorBody()!!.string())
                                    Log.d("loginViewModel", "error : ${jsonObject.getString("error_message")}")
                                    throwableCheckAigo.value = jsonObject.getString("error_message")

                                    // A 401 raises isUnauthorized in addition to the message. The
                                    // error flags below are still set.
                                    if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        isUnauthorized.value = true
                                    }

                                    // The last argument joins the two body fields with "|". For
                                    // example, status_code "401" and error_message "Expired" give
                                    // "401|Expired".
                                    firebaseHelper.sendErrorEvent(
                                        FirebaseEventNames.checkAigoSerialEvent(), activity,
                                        FirebaseEventNames.checkAigoSerialScreen(), activity.getString(
                                            R.string.error
                                        ), e.message(),
                                        jsonObject.getString("status_code") + "|" + jsonObject.getString("error_message")
                                    )
                                }else if(e is SocketTimeoutException){
                                    // This check must stay ahead of the IOException one, because
                                    // SocketTimeoutException is a subclass of IOException and
                                    // would otherwise be reported as a connection error.
                                    throwableCheckAigo.value = "TimeOut"
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoSerialEvent(), activity,
                                        FirebaseEventNames.checkAigoSerialScreen(), activity.getString(R.string.error),
                                        "TimeOut", "")
                                }else if(e is IOException){
                                    throwableCheckAigo.value = "Error Connection"
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoSerialEvent(), activity,
                                        FirebaseEventNames.checkAigoSerialScreen(), activity.getString(R.string.error),
                                        "Error Connection", "")
                                }else{
                                    throwableCheckAigo.value = e.message
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoSerialEvent(), activity,
                                        FirebaseEventNames.checkAigoSerialScreen(), activity.getString(R.string.error),
                                        "${e.message}", "")
                                }
                                // The flags are set after the message, so an observer that reacts
                                // to errorCheckAigo finds throwableCheckAigo already filled.
                                loadingCheckAigo.value = false
                                errorCheckAigo.value = true
                            }catch (ex: Exception){
                                ex.printStackTrace()
                                loadingCheckAigo.value = false
                                errorCheckAigo.value = true
                            }
                        }

                        // The response is stored without being decrypted, and its status decides
                        // the MoEngage Aigo-user attribute.
                        override fun onSuccess(t: BaseApiResponse) {
                            responseCheckAigo.value = t
                            loadingCheckAigo.value = false
                            errorCheckAigo.value = false
                            Log.i("RESPONSE SUCCESS", "RESPONSE CHECK AIGO : " + t.toString())
                            setMoengageIsAigoUser(t.status)
                        }

                    })
            )
        }else{
            // PIN branch: the value the caller passed as serial_number is sent in the pin slot.
            // Its analytics below use the PIN event and screen names instead of the serial ones.
            disposable.add(
                apiServices.checkAigo(
                    CryptoConfig.getHeader(activity.applicationContext),
                    prefs.getConstaL3Value()!!,
                    postCheckAigo("", serial_number, imei, from)!!, from)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<BaseApiResponse>(){
                        // Handles errors the same way as the serial branch. The only difference is
                        // the PIN event and screen names sent to Firebase.
                        override fun onError(e: Throwable) {
                            setMoengageIsAigoUser(false)
                            Log.i("ERROR", "ERROR CHECK AIGO : " + e.message)
                            try {
                                if (e is HttpException) {
                                    // Throws into the catch below if the error body is missing, is
                                    // not JSON, or lacks either key. That catch still clears
                                    // loading and sets the error flag.
                                    val jsonObject = JSONObject(e.response()!!.errorBody()!!.string())
                                    Log.d("loginViewModel", "error : ${jsonObject.getString("error_message")}")
                                    throwableCheckAigo.value = jsonObject.getString("error_message")

                                    if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        isUnauthorized.value = true
                                    }

                                    firebaseHelper.sendErrorEvent(
                                        FirebaseEventNames.checkAigoPinEvent(), activity,
                                        FirebaseEventNames.checkAigoPinScreen(), activity.getString(
                                            R.string.error
                                        ), e.message(),
                                        jsonObject.getString("status_code") + "|" + jsonObject.getString("error_message")
                                    )
                                }else if(e is SocketTimeoutException){
                                    // Must stay before the IOException check, for the same
                                    // subclass reason as in the serial branch.
                                    throwableCheckAigo.value = "TimeOut"
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoPinEvent(), activity,
                                        FirebaseEventNames.checkAigoPinScreen(), activity.getString(R.string.error),
                                        "TimeOut", "")
                                }else if(e is IOException){
                                    throwableCheckAigo.value = "Error Connection"
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoPinEvent(), activity,
                                        FirebaseEventNames.checkAigoPinScreen(), activity.getString(R.string.error),
                                        "Error Connection", "")
                                }else{
                                    throwableCheckAigo.value = e.message
                                    firebaseHelper.sendErrorEvent(FirebaseEventNames.checkAigoPinEvent(), activity,
                                        FirebaseEventNames.checkAigoPinScreen(), activity.getString(R.string.error),
                                        "${e.message}", "")
                                }
                                loadingCheckAigo.value = false
                                errorCheckAigo.value = true
                            }catch (ex: Exception){
                                ex.printStackTrace()
                                loadingCheckAigo.value = false
                                errorCheckAigo.value = true
                            }
                        }

                        // Same as the serial branch's success: it stores the raw response and
                        // sends its status as the Aigo-user attribute.
                        override fun onSuccess(t: BaseApiResponse) {
                            responseCheckAigo.value = t
                            loadingCheckAigo.value = false
                            errorCheckAigo.value = false
                            Log.i("RESPONSE SUCCESS", "RESPONSE CHECK AIGO : " + t.toString())
                            setMoengageIsAigoUser(t.status)
                        }

                    })
            )
        }
    }

    val responseCheckAigoUmb:MutableLiveData<AigoUmbCheckResponse> by lazy {
        MutableLiveData<AigoUmbCheckResponse>()
    }
    val loadingCheckAigoUmb:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Unlike the other error fields, this holds the Throwable itself, so observers must derive any
     * message from it.
     */
    val throwableCheckAigoUmb:MutableLiveData<Throwable?> by lazy {
        MutableLiveData<Throwable?>()
    }

    /**
     * Sends no body, only the header and the stored token, which is forced with !! again.
     * newThread() starts a fresh thread for this subscription instead of reusing the io pool.
     */
    fun checkAigoUmb(context: Context) {
        // Only log whether a token exists, never its value
        Log.d("CHECK_AIGO_UMB", (prefs.getConstaL3Value() != null).toString())
        loadingCheckAigoUmb.value = true
        disposable.add(
            apiServices.checkAigoUmb(
                CryptoConfig.getHeader(context),
                prefs.getConstaL3Value()!!)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableSingleObserver<BaseApiResponse>() {
                    // Does no mapping. It clears loading and passes the exception on unchanged. If
                    // posting fails, the catch posts that exception instead, and loading may then
                    // stay true.
                    override fun onError(e: Throwable) {
                        try {
                            loadingCheckAigoUmb.value = false
                            throwableCheckAigoUmb.value = e
                        }catch (ex: Exception){
                            ex.printStackTrace()
                            throwableCheckAigoUmb.value = ex
                        }
                    }
                    // Loading is cleared first. A response is posted only when data is non-null,
                    // so a null data clears loading and leaves responseCheckAigoUmb as it was.
                    // Data is decrypted with decrypt, while the claim methods use decryptPayload.
                    override fun onSuccess(t: BaseApiResponse) {
                        loadingCheckAigoUmb.value = false
                        if (t.data != null){
                            val data = CryptoConfig.decrypt(t.data)
                            val aigo = Gson().fromJson(data, AigoUmbCheckResponse::class.java)
                            Log.d("CHECK_AIGO_UMB", aigo.toString())
                            Log.d("CHECK_AIGO_UMB_DECR", data.toString())
                            responseCheckAigoUmb.value = aigo
                        }
                    }
                })
        )
    }

    val responseClaimAigoUmb:MutableLiveData<ResponseBuyPackage> by lazy {
        MutableLiveData<ResponseBuyPackage>()
    }
    val loadingClaimAigoUmb:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Holds a user-facing message: the server's message for HTTP errors, a Consta message for
     * timeout, connection or parsing failures, or the exception text.
     */
    val throwableClaimAigoUmb:MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }
    /**
     * Sends a body built by PaymentPostModel.postClaimAigoUmb from false, Consta.aigoClaimType(),
     * "" and serviceId. The result is forced with !!, as is the stored token, so a null from
     * either throws before the request.
     */
    fun claimAigoUmb(context: Context, serviceId: String) {
        loadingClaimAigoUmb.value = true
        disposable.add(
            apiServices.claimAigoUmb(
                CryptoConfig.getHeader(context),
                prefs.getConstaL3Value()!!,
                AigoRequestFactory.postClaimAigoUmb(false, Consta.aigoClaimType(), "", serviceId)!!)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableSingleObserver<BaseApiResponse>() {
                    // Clears loading and stores e.message first as a fallback, then overwrites it
                    // by exception type. If reading the HTTP body fails, the catch replaces it
                    // with Consta.generalErrorMessage().
                    override fun onError(e: Throwable) {
                        try {
                            loadingClaimAigoUmb.value = false
                            throwableClaimAigoUmb.value = e.message
                            if (e is HttpException) {
                                // The server message is read under the key from
                                // Consta.errorMessageKey(), not a literal, and a missing key
                                // throws into the catch.
                                val jsonObject = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableClaimAigoUmb.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("CLAIM_AIGO_UMB","ERROR ${e.message()}")

                            }else if(e is SocketTimeoutException){
                                // Must stay before the IOException check, because
                                // SocketTimeoutException is an IOException.
                                throwableClaimAigoUmb.value = Consta.timeoutMessage()

                            }else if(e is IOException){
                                throwableClaimAigoUmb.value = Consta.connectionErrorMessage()

                            }else{
                                throwableClaimAigoUmb.value = e.message
                            }
                        }catch (ex: Exception){
                            ex.printStackTrace()
                            throwableClaimAigoUmb.value = Consta.generalErrorMessage()
                        }
                    }
                    // Decrypts data with decryptPayload and parses the JSON into
                    // ResponseBuyPackage before posting it.
                    override fun onSuccess(t: BaseApiResponse) {
                        loadingClaimAigoUmb.value = false
                        val data = CryptoConfig.decryptPayload(t.data)
                        val aigo = Gson().fromJson(data, ResponseBuyPackage::class.java)
                        responseClaimAigoUmb.value = aigo
                    }
                })
        )
    }

    val responseClaimAigoReload:MutableLiveData<AigoReloadClaimResponse> by lazy {
        MutableLiveData<AigoReloadClaimResponse>()
    }
    /**
     * Set to true when claimAigoReload starts, and set to false first thing in both callbacks.
     */
    val loadingClaimAigoReload:MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val throwableClaimAigoReload:MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }
    /**
     * Works like claimAigoUmb, except its body comes from postClaimAigoReload(programId,
     * voucherId), which is forced with !! together with the stored token.
     */
    fun claimAigoReload(context: Context, programId: String, voucherId: String) {
        loadingClaimAigoReload.value = true
        disposable.add(
            apiServices.claimAigoReload(
                CryptoConfig.getHeader(context),
                prefs.getConstaL3Value()!!,
                AigoRequestFactory.postClaimAigoReload(programId, voucherId)!!)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableSingleObserver<BaseApiResponse>() {
                    // Uses the same fallback-then-override message mapping as claimAigoUmb, with
                    // the same Consta messages and the same general message when parsing fails.
                    override fun onError(e: Throwable) {
                        try {
                            loadingClaimAigoReload.value = false
                            throwableClaimAigoReload.value = e.message
                            if (e is HttpException) {
                                // A missing or non-JSON error body, or a missing message key,
                                // falls through to the catch and its general error message.
                                val jsonObject = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableClaimAigoReload.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("CLAIM_AIGO_RELOAD","ERROR ${e.message()}")

                            }else if(e is SocketTimeoutException){
                                // Placed ahead of the IOException branch so that timeouts keep
                                // their own message.
                                throwableClaimAigoReload.value = Consta.timeoutMessage()

                            }else if(e is IOException){
                                throwableClaimAigoReload.value = Consta.connectionErrorMessage()

                            }else{
                                throwableClaimAigoReload.value = e.message
                            }
                        }catch (ex: Exception){
                            ex.printStackTrace()
                            throwableClaimAigoReload.value = Consta.generalErrorMessage()
                        }
                    }
                    // Clears loading, decrypts data with decryptPayload, parses it into
                    // AigoReloadClaimResponse, and posts the result.
                    override fun onSuccess(t: BaseApiResponse) {
                        loadingClaimAigoReload.value = false
                        val data = CryptoConfig.decryptPayload(t.data)
                        val aigo = Gson().fromJson(data, AigoReloadClaimResponse::class.java)
                        Log.d("CLAIM_AIGO_RELAOD", aigo.toString())
                        responseClaimAigoReload.value = aigo
                    }
                })
        )
    }
}
