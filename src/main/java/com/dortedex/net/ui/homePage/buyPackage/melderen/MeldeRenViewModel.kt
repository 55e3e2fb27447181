/*
 * Runs two network calls, a location search and an order cancel, through the injected api service
 * and reports each outcome to the UI through a trio of LiveData objects: a loading flag, a parsed
 * response and an error string. Each call sets its loading flag, runs the request on the io
 * scheduler and delivers the result on the main thread. On success the payload's data field goes
 * through Utils.decodeText and then Gson into a model. On failure the exception type is turned
 * into a message. Every subscription joins one CompositeDisposable, which onCleared clears.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenLocationModel
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenStatusResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import di.AppComponent2
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import melderen.model.ResponseCancelMeldeRen
import module.AppModule
import org.json.JSONObject
import network.ApiResponseBody
import retrofit2.HttpException

/**
 * prefs and api are lateinit and are filled only by the inject call in init, so they are set
 * before any public method can run.
 */
class MeldeRenViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: MeldeRenApiService

    private var injected = false
    /**
     * Holds every subscription made by fetchMeldeRenLocation and cancelMeldeRen so that onCleared
     * can dispose them and no callback writes LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    init {
        if (!injected) {
            AppComponent2
                .builder()
                .appModule(AppModule(application))
                .build()
                .inject(this)
        }
    }

    /**
     * Each LiveData is wrapped in lazy, so it is created on the first getter call and the same
     * instance is returned afterwards; observers and the callbacks below share that one object.
     */
    private val responseMeldeRenLocation = lazy { MutableLiveData<MeldeRenLocationModel>() }
    fun getResponseMeldeRenLocation(): MutableLiveData<MeldeRenLocationModel> {
        return responseMeldeRenLocation.value
    }
    private val loadingMeldeRenLocation = lazy { MutableLiveData<Boolean>() }
    fun getLoadingMeldeRenLocation(): MutableLiveData<Boolean> {
        return loadingMeldeRenLocation.value
    }
    private val throwableMeldeRenLocation = lazy { MutableLiveData<String>() }
    fun getThrowableMeldeRenLocation(): MutableLiveData<String> {
        return throwableMeldeRenLocation.value
    }
    /**
     * Reads loadingMeldeRenCancel, declared further down; this works because it is only called
     * after construction has initialized every property.
     */
    fun getLoadingMeldeRenCancel(): MutableLiveData<Boolean> {
        return loadingMeldeRenCancel.value
    }

    /**
     * Sends the value stored in prefs plus the coordinates and search text; each request ends in
     * exactly one write to either the response or the throwable LiveData, and the loading flag is
     * set back to false on both paths.
     */
    fun fetchMeldeRenLocation(latitude: Double, longitude: Double, search: String) {
        // Assigning value is only allowed on the main thread, so callers must invoke this method
        // from the main thread.
        getLoadingMeldeRenLocation().value = true
        disposables.add(
            api.searchLocation(prefs.getConstaL3Value()!!, latitude, longitude, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Runs on the main thread because of observeOn, so the LiveData can be set
                    // directly.
                    override fun onSuccess(t: ApiResponseBody) {
                        getLoadingMeldeRenLocation().value = false
                        try {
                            val data = Utils.decodeText(t.data)
                            // The anonymous TypeToken subclass captures the full generic type for
                            // Gson to parse into.
                            val locationType = object : TypeToken<MeldeRenLocationModel>() {}.type
                            val model = Gson().fromJson<MeldeRenLocationModel>(
                                data,
                                locationType,
                            )
                            // If decoding or parsing fails, loading is already false and the
                            // general error message is posted instead of a response.
                            getResponseMeldeRenLocation().value = model
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getThrowableMeldeRenLocation().value = Consta.generalErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            getLoadingMeldeRenLocation().value = false
                            // For HTTP errors the server's error body is read as JSON and the text
                            // under Consta.errorMessageKey() is shown; a missing body yields an
                            // empty string, which JSONObject rejects, so the outer catch posts the
                            // general error message.
                            if (e is HttpException) {
                                val response = e.response()
                                val failedMessage =
                                    JSONObject(response?.errorBody()?.string() ?: "")
                                getThrowableMeldeRenLocation().value =
                                    failedMessage.getString(Consta.errorMessageKey())
                            } else if (e is SocketTimeoutException) {
                                getThrowableMeldeRenLocation().value = Consta.timeoutMessage()
                            } else if (e is IOException) {
                                getThrowableMeldeRenLocation().value = Consta.connectionErrorMessage()
                            } else {
                                // Any other throwable shows its own message, which can be null and
                                // is then posted as null.
                                getThrowableMeldeRenLocation().value = e.message
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getThrowableMeldeRenLocation().value = Consta.generalErrorMessage()
                        }
                    }
                })
        )
    }

    private val responseMeldeRenStatus = lazy { MutableLiveData<MeldeRenStatusResponse>() }

    private val loadingMeldeRenStatus = lazy { MutableLiveData<Boolean>() }
    private val throwableMeldeRenStatus = lazy { MutableLiveData<String>() }

    private val responseMeldeRenOrder = lazy { MutableLiveData<MeldeRenOrderResponse>() }
    private val loadingMeldeRenOrder = lazy { MutableLiveData<Boolean>() }
    private val throwableMeldeRenOrder = lazy { MutableLiveData<String>() }

    private val responseMeldeRenCancel = lazy { MutableLiveData<ResponseCancelMeldeRen>() }
    private val loadingMeldeRenCancel = lazy { MutableLiveData<Boolean>() }
    private val throwableMeldeRenCancel = lazy { MutableLiveData<String>() }

    fun getResponseMeldeRenCancel(): MutableLiveData<ResponseCancelMeldeRen> {
        return responseMeldeRenCancel.value
    }

    fun getThrowableMeldeRenCancel(): MutableLiveData<String> {
        return throwableMeldeRenCancel.value
    }

    /**
     * Same flow as fetchMeldeRenLocation, but it sends content and orderId and reports through the
     * three cancel LiveData objects.
     */
    fun cancelMeldeRen(context: Context, content: String, orderId: String) {
        getLoadingMeldeRenCancel().value = true
        disposables.add(
            api.cancelMeldeRen(prefs.getConstaL3Value()!!, content, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        getLoadingMeldeRenCancel().value = false
                        try {
                            val data = Utils.decodeText(t.data)
                            // Logs the decoded response text at debug level before parsing.
                            Log.d("MOBILEAPP_MELDEREN_DEC", "RESPONSE: $data")
                            val model = Gson().fromJson<ResponseCancelMeldeRen>(
                                data,
                                object : TypeToken<ResponseCancelMeldeRen>() {}.type,
                            )

                            // Parse failures here likewise post the general error message instead
                            // of a response after loading has turned false.
                            getResponseMeldeRenCancel().value = model
                        } catch (e: Exception) {
                            // Catches any decode or Gson exception from the block above.
                            getThrowableMeldeRenCancel().value = Consta.generalErrorMessage()
                        }

                    }

                    override fun onError(e: Throwable) {
                        try {
                            getLoadingMeldeRenCancel().value = false
                            Log.d("MOBILEAPP_MELDEREN", "ERROR: $e")
                            if (e is HttpException) {
                                val response = e.response()
                                // Here the response and its error body are asserted non-null; if
                                // either is missing, the NullPointerException lands in the outer
                                // catch and the general error message is posted.
                                val failedMessage = JSONObject(response!!.errorBody()!!.string())
                                getThrowableMeldeRenCancel().value =
                                    failedMessage.getString(Consta.errorMessageKey())
                                Log.d("MOBILEAPP_MELDEREN", "ERROR: $failedMessage")
                            } else if (e is SocketTimeoutException) {
                                getThrowableMeldeRenCancel().value = Consta.timeoutMessage()
                            } else if (e is IOException) {
                                getThrowableMeldeRenCancel().value = Consta.connectionErrorMessage()
                            } else {
                                getThrowableMeldeRenCancel().value = e.message
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getThrowableMeldeRenCancel().value = Consta.generalErrorMessage()
                        }
                    }
                }))
    }

    /**
     * Clearing disposes all pending requests, so no onSuccess or onError runs afterwards. Unlike
     * dispose, clear leaves the container still usable.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
