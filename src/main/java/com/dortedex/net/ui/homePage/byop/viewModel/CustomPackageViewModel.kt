/*
 * Runs the network calls behind a build-your-own package flow and publishes each outcome through
 * LiveData for the UI to observe. Each call sets a loading flag and reads the app version name and
 * the stored constaL3Value token. It then sends the request and later clears the flag, posting
 * either a Gson-parsed model or an error message to that call's result and error LiveData. Most
 * calls are RxJava Singles collected in one CompositeDisposable that onCleared empties, while
 * getNewPackage runs as a coroutine in viewModelScope. Rx request errors and getNewPackage's
 * non-success replies also reach unauthorizedHandler as a Throwable. The init block injects api
 * and prefs, and both must be set before any public method runs.
 */
package com.dortedex.net.ui.homePage.byop.viewModel

import byopmodels.AddOnResponse
import byopmodels.KuotaResponse
import byopmodels.StepConfirmResponse


import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.dortedex.net.ui.homePage.byop.models.ResponseGopayByop
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import di.AppComponent2

import module.AppModule

import org.json.JSONObject

import retrofit2.HttpException

import network.ApiResponseBody

class CustomPackageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Service that builds every request. Its Rx methods return a Single of ApiResponseBody, and
     * getNewPackageValidity2 yields a retrofit Response that getNewPackage checks itself.
     */
    @Inject
    lateinit var api: CustomPackageApiService
    /**
     * Read by the init block to decide whether to run the injection.
     */
    private var injected = false
    /**
     * Source of constaL3Value, the token sent with each request. It is read again on every call,
     * so a token stored between two calls is used by the next request.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Holds each Rx subscription made here so that onCleared can dispose them together; the
     * coroutine in getNewPackage is not tracked by it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Receives the raw Throwable from each Rx onError before the message is chosen, and a retrofit
     * HttpException built from an unsuccessful getNewPackage reply. Observers can inspect it, for
     * example the HTTP code of an HttpException.
     */
    val unauthorizedHandler: MutableLiveData<Throwable> by lazy { MutableLiveData() }
    /**
     * Result, error and loading trio written by both getCustomPackage and getNewPackage, so
     * observers cannot tell which call produced a value. If both run at once, the first to finish
     * clears the loading flag.
     */
    val responseCustomPackage: MutableLiveData<KuotaResponse> by lazy { MutableLiveData() }
    val throwableCustomPackage: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingCustomPackage: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getAddOn; its result comes from the decrypted, quote-stripped reply.
     */
    val responseAddOn: MutableLiveData<AddOnResponse> by lazy { MutableLiveData() }
    val throwableAddOn: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingAddOn: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getCustomPackageBoostr, parsed into the same KuotaResponse type as the
     * custom-package trio.
     */
    val responseCustomPackageBoostr: MutableLiveData<KuotaResponse> by lazy { MutableLiveData() }
    val throwableCustomPackageBoostr: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingCustomPackageBoostr: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getCustomPackageBoostrAddOn.
     */
    val responseCustomPackageBoostrAddOn: MutableLiveData<AddOnResponse> by lazy { MutableLiveData() }
    val throwableCustomPackageBoostrAddOn: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingCustomPackageBoostrAddOn: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomPackage.
     */
    val responseBuyCustomPackage: MutableLiveData<ResponseBuyPackage> by lazy { MutableLiveData() }
    val throwableBuyCustomPackage: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyCustomPackage: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomPackageGopay, whose reply is read with Utils.decodeText rather
     * than decryptWithSaltKey.
     */
    val responseBuyCustomPackageGopay: MutableLiveData<ResponseGopayByop> by lazy { MutableLiveData() }
    val throwableBuyCustomPackageGopay: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyCustomPackageGopay: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomBoostr.
     */
    val responseBuyCustomBoostr: MutableLiveData<ResponseBuyPackage> by lazy { MutableLiveData() }
    val throwableBuyCustomBoostr: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyCustomBoostr: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomBoostrGopay, decoded the same way as the other Gopay purchase
     * replies.
     */
    val responseBuyCustomBoostrGopay: MutableLiveData<ResponseGopayByop> by lazy { MutableLiveData() }
    val throwableBuyCustomBoostrGopay: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyCustomBoostrGopay: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getCustomPackageValidity.
     */
    val responseCustomPackageValidity: MutableLiveData<KuotaResponse> by lazy { MutableLiveData() }
    val throwableCustomPackageValidity: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingCustomPackageValidity: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getMainPackage, whose request carries a validity value.
     */
    val responseMainPackage: MutableLiveData<KuotaResponse> by lazy { MutableLiveData() }
    val throwableMainPackage: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingMainPackage: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by getStepConfirm; its result is posted only when Gson returns a non-null
     * StepConfirmResponse.
     */
    val responseStepConfirm: MutableLiveData<StepConfirmResponse> by lazy { MutableLiveData() }
    val throwableStepConfirm: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingStepConfirm: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomPackageMccm.
     */
    val responseBuyByopMccm: MutableLiveData<ResponseBuyPackage> by lazy { MutableLiveData() }
    val throwableBuyByopMccm: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyByopMccm: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Trio written only by buyCustomPackageGopayMccm.
     */
    val responseBuyCustomPackageGopayMccm: MutableLiveData<ResponseGopayByop> by lazy { MutableLiveData() }
    val throwableBuyCustomPackageGopayMccm: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingBuyCustomPackageGopayMccm: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Builds an AppComponent2 from an AppModule wrapping the application and injects api and prefs
     * into this instance. Without it, the first access to either lateinit field throws
     * UninitializedPropertyAccessException.
     */
    init {
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
        }
    }

    /**
     * Clearing the CompositeDisposable disposes any request still in flight, so its callbacks no
     * longer write to LiveData once the ViewModel is gone. The coroutine from getNewPackage is
     * cancelled by viewModelScope instead.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    /**
     * Reply handler for getNewPackage. The loading flag is cleared first so that every exit path
     * below leaves it false. Each rejection posts the same default message, and only a body that
     * passes all checks and parses reaches responseCustomPackage.
     */
    private fun handleNewPackageValidity(body: ApiResponseBody?) {
        loadingCustomPackage.value = false

        // A successful HTTP reply can still have a null body, for example an empty one, and that
        // is treated as an error.
        body ?: run {
            throwableCustomPackage.value = Consta.defaultErrorMessage()
            return
        }

        // The server's own status flag is checked before the payload is touched; a false status
        // posts the default message even though the HTTP call succeeded.
        if (!body.status) {
            throwableCustomPackage.value = Consta.defaultErrorMessage()
            return
        }

        val encryptedData = body.data
        var responseData: KuotaResponse

        // A blank data string cannot be decrypted, so it is rejected before decryptWithSaltKey is
        // called.
        if (encryptedData.isBlank()) {
            throwableCustomPackage.value = Consta.defaultErrorMessage()
            return
        }

        try {
            // Decryption may return null or blank text, and either is reported as an error rather
            // than handed to Gson.
            val decryptedResponse = Utils.decryptWithSaltKey(encryptedData)
            if (decryptedResponse.isNullOrBlank()) {
                throwableCustomPackage.value = Consta.defaultErrorMessage()
                return
            }

            // Quotes are stripped before Gson parses the text into a KuotaResponse; any exception
            // from decryption, stripping or parsing falls into the catch below.
            val cleanedData = Utils.stripJsonQuotes(decryptedResponse)
            responseData = Gson().fromJson(cleanedData, KuotaResponse::class.java)
            Log.d("main kuota","main kuota: ${Gson().toJson(responseData.kuotaUtama)}")
            responseCustomPackage.value = responseData
        } catch (ex: Exception) {
            throwableCustomPackage.value = Consta.defaultErrorMessage()
        }
    }

    /**
     * Buys the selected Boostr packages. The list is serialized to a JSON array, encrypted with
     * decryptWithSaltKey's counterpart, trimmed and sent. The stored token and a non-null
     * encryption result are required, because the !! operators throw on the caller's thread before
     * any request is made. An empty list is still sent, as an encrypted "[]".
     */
    fun buyCustomBoostr(context: Context, listPackage: List<PackageCO>) {
        loadingBuyCustomBoostr.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value
        val data = Gson().toJson(listPackage)
        val encodeData = Utils.encryptWithSaltKey(data)!!.trim()

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // both callbacks on the main thread, where LiveData.setValue must be called.
        disposable.add(
            api.buyBoostr(userAgent, token!!, encodeData.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Error path shared, with its own trio, by every Rx call in this class. The
                    // throwable goes to unauthorizedHandler, the loading flag is cleared, and then
                    // a message is chosen by the throwable's type.
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyCustomBoostr.value = false
                            // For an HTTP error, the error body is parsed as a JSON object and the
                            // string under Consta.errorMessageKey() is posted. A null response or
                            // body, a body that is not a JSON object, or a missing key throws, and
                            // the catch below then posts the unknown-error message.
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyCustomBoostr.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BUY_BYOP_BOOSTR", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyCustomBoostr.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyCustomBoostr.value = Consta.defaultErrorMessage()
                            } else {
                                // For any other throwable the raw message is posted, and it can be
                                // null.
                                throwableBuyCustomBoostr.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            // The loading flag was already cleared at the top of the try, so it
                            // stays false even when this fallback message is used.
                            ex.printStackTrace()
                            throwableBuyCustomBoostr.value = Consta.unknownErrorMessage()
                        }
                    }

                    // The loading flag is cleared before decoding. A decrypt or parse failure is
                    // caught and posts the default error message.
                    override fun onSuccess(t: ApiResponseBody) {
                        // Declared nullable because Gson may return null; a null result is posted
                        // as it is.
                        var responseData: ResponseBuyPackage?

                        loadingBuyCustomBoostr.value = false
                        try {
                            val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                            Log.d("BUY_BYOP_BOOSTR", "SUCCESS: $decryptedResponse")
                            // decryptWithSaltKey may return null. The !! then throws inside the
                            // try, so a null decryption ends in the default message, the same as a
                            // parse failure.
                            val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                            responseData = Gson().fromJson(cleanedData, ResponseBuyPackage::class.java)
                            responseBuyCustomBoostr.value = responseData
                        } catch (ex: Exception) {
                            throwableBuyCustomBoostr.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Same request building and preconditions as buyCustomBoostr but sent through buyBoostrGopay.
     * The reply is parsed into ResponseGopayByop.
     */
    fun buyCustomBoostrGopay(context: Context, listPackage: List<PackageCO>) {
        Log.d("BUY_BOOSTR",listPackage.toString())
        loadingBuyCustomBoostrGopay.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value
        val data = Gson().toJson(listPackage)
        val encodeData = Utils.encryptWithSaltKey(data)!!.trim()

        disposable.add(
            api.buyBoostrGopay(userAgent, token!!, encodeData.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyCustomBoostrGopay.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyCustomBoostrGopay.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BUY_BYOP_GOPAY", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyCustomBoostrGopay.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyCustomBoostrGopay.value = Consta.defaultErrorMessage()
                            } else {
                                throwableBuyCustomBoostrGopay.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableBuyCustomBoostrGopay.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // The reply handling differs from the non-Gopay purchases. The data is
                        // read with Utils.decodeText and parsed directly, without stripJsonQuotes,
                        // and failures post the default message.
                        var responseData: ResponseGopayByop?

                        loadingBuyCustomBoostrGopay.value = false
                        try {
                            val decryptedResponse = Utils.decodeText(t.data)
                            Log.d("BUY_BYOP_GOPAY", "SUCCESS: $decryptedResponse")
                            responseData = Gson().fromJson(decryptedResponse, ResponseGopayByop::class.java)
                            responseBuyCustomBoostrGopay.value = responseData
                        } catch (ex: Exception) {
                            throwableBuyCustomBoostrGopay.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Buys the selected custom packages. Unlike the other list-based purchases, a missing token or
     * a null encryption result is replaced by an empty string, so this method does not throw
     * before the request and the server receives the empty value instead.
     */
    fun buyCustomPackage(context: Context, listPackage: List<PackageCO>) {
        loadingBuyCustomPackage.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value ?: ""
        val data = Gson().toJson(listPackage)
        val encodeData = (Utils.encryptWithSaltKey(data) ?: "").trim()

        disposable.add(
            api.buyCustomPackage2(userAgent, token, encodeData.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Error handling follows buyCustomBoostr but writes to the custom-package
                    // purchase trio.
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyCustomPackage.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyCustomPackage.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BUY_BYOP", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyCustomPackage.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyCustomPackage.value = Consta.defaultErrorMessage()
                            } else {
                                throwableBuyCustomPackage.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableBuyCustomPackage.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // The success path decrypts with decryptWithSaltKey, strips quotes and
                        // parses a ResponseBuyPackage. A null decryption hits the !! inside the
                        // try and posts the default message.
                        var responseData: ResponseBuyPackage?

                        loadingBuyCustomPackage.value = false
                        try {
                            val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                            Log.d("BUY_BYOP", "SUCCESS: $decryptedResponse")
                            val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                            responseData = Gson().fromJson(cleanedData, ResponseBuyPackage::class.java)
                            responseBuyCustomPackage.value = responseData
                        } catch (ex: Exception) {
                            throwableBuyCustomPackage.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Gopay purchase of the custom package list. The token and encryption result are forced
     * non-null as in buyCustomBoostr, and the reply is handled like buyCustomBoostrGopay's.
     */
    fun buyCustomPackageGopay(context: Context, listPackage: List<PackageCO>) {
        loadingBuyCustomPackageGopay.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value
        val data = Gson().toJson(listPackage)
        val encodeData = Utils.encryptWithSaltKey(data)!!.trim()

        disposable.add(
            api.buyCustomPackageGopay2(userAgent, token!!, encodeData.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyCustomPackageGopay.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyCustomPackageGopay.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BUY_BYOP_GOPAY", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyCustomPackageGopay.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyCustomPackageGopay.value = Consta.defaultErrorMessage()
                            } else {
                                throwableBuyCustomPackageGopay.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableBuyCustomPackageGopay.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // decodeText output goes straight to Gson without quote stripping. A null
                        // or unparsable result is either posted as null or caught, depending on
                        // what Gson does with it.
                        var responseData: ResponseGopayByop?

                        loadingBuyCustomPackageGopay.value = false
                        try {
                            val decryptedResponse = Utils.decodeText(t.data)
                            Log.d("BUY_BYOP_GOPAY", "SUCCESS: $decryptedResponse")
                            responseData = Gson().fromJson(decryptedResponse, ResponseGopayByop::class.java)
                            responseBuyCustomPackageGopay.value = responseData
                        } catch (ex: Exception) {
                            throwableBuyCustomPackageGopay.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Takes a ready-made content string instead of a package list. Only encryption and trimming
     * are applied before sending, and the stored token and a non-null encryption result are
     * required.
     */
    fun buyCustomPackageGopayMccm(context: Context, content : String) {
        loadingBuyCustomPackageGopayMccm.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value
        val encryptInput = Utils.encryptWithSaltKey(content)!!.trim()

        disposable.add(
            api.buyCustomPackageGopayMccm2(userAgent, token!!, encryptInput.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyCustomPackageGopayMccm.value = false
                            // Same type-based message choice as buyCustomBoostr, with no logging
                            // of the parsed error body.
                            if (throwable is HttpException) {
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyCustomPackageGopayMccm.value = jsonObject.getString(Consta.errorMessageKey())
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyCustomPackageGopayMccm.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyCustomPackageGopayMccm.value = Consta.defaultErrorMessage()
                            } else {
                                throwableBuyCustomPackageGopayMccm.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableBuyCustomPackageGopayMccm.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // The reply is read with decodeText and parsed into ResponseGopayByop
                        // without quote stripping. Exceptions post the default message.
                        var responseData: ResponseGopayByop?
                        loadingBuyCustomPackageGopayMccm.value = false
                        try {
                            val dataString = Utils.decodeText(t.data)
                            responseData = Gson().fromJson(dataString, ResponseGopayByop::class.java)
                            responseBuyCustomPackageGopayMccm.value = responseData
                        } catch (ex: Exception) {
                            throwableBuyCustomPackageGopayMccm.value = Consta.defaultErrorMessage()
                        }
                    }

                })
        )
    }

    /**
     * Unlike buyCustomPackageGopayMccm, content is passed to the service unchanged, with no
     * encryption here. Only the stored token is forced non-null.
     */
    fun buyCustomPackageMccm(context: Context, content : String) {
        loadingBuyByopMccm.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.buyCustomPackageMccm2(userAgent, token!!, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingBuyByopMccm.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableBuyByopMccm.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BUY_BYOP_MCCM", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableBuyByopMccm.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableBuyByopMccm.value = Consta.defaultErrorMessage()
                            } else {
                                throwableBuyByopMccm.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableBuyByopMccm.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // This purchase decodes with decodeText but, unlike the Gopay replies,
                        // also strips quotes before parsing into ResponseBuyPackage.
                        var responseData: ResponseBuyPackage?
                        loadingBuyByopMccm.value = false

                        try {
                            val dataString = Utils.decodeText(t.data)
                            // A null decodeText result makes the !! throw into the catch below.
                            val cleanedData = Utils.stripJsonQuotes(dataString!!)
                            responseData = Gson().fromJson(cleanedData, ResponseBuyPackage::class.java)
                            responseBuyByopMccm.value = responseData
                        } catch (ex: Exception) {
                            // This success handler reports a decode or parse failure with the
                            // exception message, which may be null.
                            loadingBuyByopMccm.value = false
                            throwableBuyByopMccm.value = ex.message
                        }
                    }
                }))
    }

    /**
     * Requests add-on packages. validity, type and content are forwarded to getAddOnPackage in
     * that order after the version name and token. The stored token must be present, because
     * token!! throws otherwise.
     */
    fun getAddOn(context: Context, validity: String, type: String, content : String) {
        loadingAddOn.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(api.getAddOnPackage(userAgent, token!!, validity, type, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                // Same message choice as buyCustomBoostr, posting to the add-on trio.
                override fun onError(throwable: Throwable) {
                    try {
                        unauthorizedHandler.value = throwable
                        loadingAddOn.value = false
                        if (throwable is HttpException){
                            val onPost = throwable.response()!!
                            val jsonObject = JSONObject(onPost.errorBody()!!.string())
                            throwableAddOn.value = jsonObject.getString(Consta.errorMessageKey())
                        } else if (throwable is SocketTimeoutException) {
                            throwableAddOn.value = Consta.timeoutErrorMessage()
                        } else if (throwable is IOException) {
                            throwableAddOn.value = Consta.defaultErrorMessage()
                        } else {
                            throwableAddOn.value = throwable.message
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        throwableAddOn.value = Consta.unknownErrorMessage()
                    }
                }

                override fun onSuccess(t: ApiResponseBody) {
                    var responseData: AddOnResponse?
                    loadingAddOn.value = false

                    try {
                        // Reply is decrypted and quote-stripped, then parsed as AddOnResponse.
                        // Failures post the default error message.
                        val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                        val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                        responseData = Gson().fromJson(cleanedData, AddOnResponse::class.java)
                        responseAddOn.value = responseData
                    } catch (ex: Exception) {
                        throwableAddOn.value = Consta.defaultErrorMessage()
                    }
                }
            }))
    }

    /**
     * Loads the custom package catalogue through getCustomPackage2. The result lands in the trio
     * shared with getNewPackage, so observers of responseCustomPackage see replies from both.
     */
    fun getCustomPackage(context: Context) {
        loadingCustomPackage.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.getCustomPackage2(userAgent, token!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Errors are classified as in buyCustomBoostr and written to the shared
                    // custom-package trio.
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingCustomPackage.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableCustomPackage.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("CUSTOM_PACKAGE", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableCustomPackage.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableCustomPackage.value = Consta.defaultErrorMessage()
                            } else {
                                throwableCustomPackage.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCustomPackage.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        // Parsed as KuotaResponse after decryption and quote stripping, matching
                        // the format handleNewPackageValidity expects for the same trio.
                        var responseData: KuotaResponse?

                        loadingCustomPackage.value = false
                        try {
                            val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                            Log.d("CUSTOM_PACKAGE", "SUCCESS: $decryptedResponse")
                            val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                            responseData = Gson().fromJson(cleanedData, KuotaResponse::class.java)
                            responseCustomPackage.value = responseData
                        } catch (ex: Exception) {
                            throwableCustomPackage.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * The reply is parsed as KuotaResponse and posted to the Boostr trio.
     */
    fun getCustomPackageBoostr(context: Context) {
        loadingCustomPackageBoostr.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        // Only the version name and token are sent; the stored token must be non-null.
        disposable.add(
            api.getCustomPackageBoostr2(userAgent, token!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingCustomPackageBoostr.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableCustomPackageBoostr.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BYOP_BOOSTR", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableCustomPackageBoostr.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableCustomPackageBoostr.value = Consta.defaultErrorMessage()
                            } else {
                                throwableCustomPackageBoostr.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCustomPackageBoostr.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        var responseData: KuotaResponse?

                        loadingCustomPackageBoostr.value = false
                        try {
                            val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                            Log.d("BYOP_BOOSTR", "SUCCESS: $decryptedResponse")
                            val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                            responseData = Gson().fromJson(cleanedData, KuotaResponse::class.java)
                            responseCustomPackageBoostr.value = responseData
                        } catch (ex: Exception) {
                            throwableCustomPackageBoostr.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Fetches Boostr add-ons for one validity value. The value is forwarded as the third argument
     * after the version name and token.
     */
    fun getCustomPackageBoostrAddOn(context: Context, validity: String) {
        loadingCustomPackageBoostrAddOn.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.getCustomPackageBoostrAddOn2(userAgent, token!!, validity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingCustomPackageBoostrAddOn.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableCustomPackageBoostrAddOn.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("BYOP_BOOSTR_ADD_ON", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableCustomPackageBoostrAddOn.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableCustomPackageBoostrAddOn.value = Consta.defaultErrorMessage()
                            } else {
                                throwableCustomPackageBoostrAddOn.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCustomPackageBoostrAddOn.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        var responseData: AddOnResponse?

                        loadingCustomPackageBoostrAddOn.value = false
                        try {
                            val decryptedResponse = Utils.decryptWithSaltKey(t.data)
                            Log.d("BYOP_BOOSTR_ADD_ON", "SUCCESS: $decryptedResponse")
                            val cleanedData = Utils.stripJsonQuotes(decryptedResponse!!)
                            // Parsed into AddOnResponse by Gson, so the field
                            // names in the JSON must match that class.
                            responseData = Gson().fromJson(cleanedData, AddOnResponse::class.java)
                            responseCustomPackageBoostrAddOn.value = responseData

                        } catch (ex: Exception) {
                            // The parse error message is logged before the default message is
                            // posted, so the cause is visible only in the log.
                            Log.d("BYOP_BOOSTR_ADD_ON", "ERROR: ${ex.message}")
                            throwableCustomPackageBoostrAddOn.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Fetches the validity choices through getCustomPackageValidity2 and posts them as a
     * KuotaResponse. The stored token is required.
     */
    fun getCustomPackageValidity(context: Context) {
        loadingCustomPackageValidity.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.getCustomPackageValidity2(userAgent, token!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingCustomPackageValidity.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableCustomPackageValidity.value = jsonObject.getString(Consta.errorMessageKey())
                                Log.d("CUSTOM_PACKAGE", "ERROR: ${jsonObject}")
                            } else if (throwable is SocketTimeoutException) {
                                throwableCustomPackageValidity.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableCustomPackageValidity.value = Consta.defaultErrorMessage()
                            } else {
                                throwableCustomPackageValidity.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            // The loading flag is set false again here as well as in the try.
                            // LiveData dispatches each setValue, so observers may receive false
                            // twice.
                            ex.printStackTrace()
                            throwableCustomPackageValidity.value = Consta.unknownErrorMessage()
                            loadingCustomPackageValidity.value = false
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        var responseData: KuotaResponse?

                        loadingCustomPackageValidity.value = false
                        try {
                            // Decrypted, quote-stripped and parsed. A null decryption throws at
                            // the !! and posts the default message.
                            val decryptedData = Utils.decryptWithSaltKey(t.data)
                            val cleanedData = Utils.stripJsonQuotes(decryptedData!!)
                            responseData = Gson().fromJson(cleanedData, KuotaResponse::class.java)
                            Log.d("validity","validity: ${Gson().toJson(responseData)}")
                            responseCustomPackageValidity.value = responseData
                        } catch (ex: Exception) {
                            throwableCustomPackageValidity.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Loads the main quota options for one validity value through getCustomPackageMainKuota. The
     * result goes to the main-package trio.
     */
    fun getMainPackage(context: Context, validity: String) {
        loadingMainPackage.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.getCustomPackageMainKuota(userAgent, token!!, validity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingMainPackage.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableMainPackage.value = jsonObject.getString(Consta.errorMessageKey())
                            } else if (throwable is SocketTimeoutException) {
                                throwableMainPackage.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableMainPackage.value = Consta.defaultErrorMessage()
                            } else {
                                throwableMainPackage.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // As in getCustomPackageValidity, the flag is cleared a second time
                            // here, which re-notifies observers with false.
                            loadingMainPackage.value = false
                            throwableMainPackage.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        var responseData: KuotaResponse?

                        loadingMainPackage.value = false
                        // The result is posted before the log line, so a failure while logging
                        // would only change the posted error message, not the result already
                        // delivered.
                        try {
                            val decryptedData = Utils.decryptWithSaltKey(t.data)
                            val cleanedData = Utils.stripJsonQuotes(decryptedData!!)
                            responseData = Gson().fromJson(cleanedData, KuotaResponse::class.java)
                            responseMainPackage.value = responseData
                            Log.d("responseData","responseData: ${Gson().toJson(responseData)}")
                        } catch (ex: Exception) {
                            throwableMainPackage.value = Consta.defaultErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Coroutine variant feeding the same trio as getCustomPackage. It runs in viewModelScope on
     * the main dispatcher, so LiveData writes need no thread switch, and it is cancelled with the
     * ViewModel rather than through disposable. A missing token is sent as an empty string.
     */
    fun getNewPackage(context: Context) {
        loadingCustomPackage.value = true
        viewModelScope.launch(Dispatchers.Main){
            try {
                val userAgent = Utils.getAppVersionName(context)
                val token = prefs.constaL3Value ?: ""
                val response = api.getNewPackageValidity2(userAgent, token)
                // isSuccessful holds for codes 200 to 299. For example, a 401 reply takes the else
                // branch: the default message is posted and unauthorizedHandler receives an
                // HttpException whose code() is 401.
                if(response.isSuccessful) {
                    // handleNewPackageValidity clears the loading flag and posts either the parsed
                    // result or the default message.
                    handleNewPackageValidity(response.body())
                } else {
                    loadingCustomPackage.value = false
                    throwableCustomPackage.value = Consta.defaultErrorMessage()
                    unauthorizedHandler.value = HttpException(response)
                }
            } catch (ex: Exception) {
                loadingCustomPackage.value = false
                throwableCustomPackage.value = Consta.defaultErrorMessage()
            }
        }
    }

    /**
     * Confirms a step for the given validity and content. The service receives content before
     * validity, the reverse of this method's parameter order, and a missing token is sent as an
     * empty string.
     */
    fun getStepConfirm(context: Context, validity: String, content: String) {
        loadingStepConfirm.value = true
        val userAgent = Utils.getAppVersionName(context)
        val token = prefs.constaL3Value

        disposable.add(
            api.getCustomPackageStepConfirm2(userAgent, token ?: "", content, validity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Same message choice as buyCustomBoostr, posting to the step-confirm trio.
                    override fun onError(throwable: Throwable) {
                        try {
                            unauthorizedHandler.value = throwable
                            loadingStepConfirm.value = false
                            if (throwable is HttpException){
                                val onPost = throwable.response()!!
                                val jsonObject = JSONObject(onPost.errorBody()!!.string())
                                throwableStepConfirm.value = jsonObject.getString(Consta.errorMessageKey())
                            } else if (throwable is SocketTimeoutException) {
                                throwableStepConfirm.value = Consta.timeoutErrorMessage()
                            } else if (throwable is IOException) {
                                throwableStepConfirm.value = Consta.defaultErrorMessage()
                            } else {
                                throwableStepConfirm.value = throwable.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableStepConfirm.value = Consta.unknownErrorMessage()
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        var responseData: StepConfirmResponse?

                        loadingStepConfirm.value = false
                        try {
                            // A null decryption becomes an empty string instead of throwing, so
                            // parsing is still attempted.
                            val decrypt = Utils.decryptWithSaltKey(t.data) ?: ""
                            Log.d("decrypt", "decrypt: $decrypt")
                            responseData = Gson().fromJson(
                                Utils.stripJsonQuotes(decrypt),
                                StepConfirmResponse::class.java
                            )
                            // Gson can return null, for instance on empty input. That case posts
                            // the default message rather than a null result.
                            if (responseData != null) {
                                responseStepConfirm.value = responseData
                            } else {
                                throwableStepConfirm.value = Consta.defaultErrorMessage()
                            }
                        } catch (ex: Exception) {
                        }
                    }
                }))
    }
}
