/*
 * Fetches the profile section through the injected repository on the RxJava IO scheduler and
 * reports the outcome on the main thread through LiveData. On success the payload goes through
 * CryptoTool.decrypt, is parsed with Gson and is posted. On failure the error flags are set and
 * the exception is mapped to a message. An HTTP 500 calls getProfileSection again, bounded by a
 * counter in Consta that every caller shares.
 */
package com.dortedex.net.ui.homePage.newProfileSection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.newProfileSection.models.ResponseNewProfileSection
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver
import di.AppComponent2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import module.AppModule
import org.json.JSONObject
import network.ApiResponseBody
import retrofit2.HttpException

class NewProfileSectionViewModel(app: Application) : AndroidViewModel(app) {
    private var injected = false
    /**
     * Holds each getProfileSection subscription, retries included, so onCleared can dispose those
     * still running.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ProfileSectionRepository

    val loadResponse: MutableLiveData<ResponseNewProfileSection> by lazy {
        MutableLiveData<ResponseNewProfileSection>()
    }

    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val loadError: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableError: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    val isUnauthorized: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    init {
        if (!injected) {
            // Fills prefs and apiService; both are lateinit, so reading either before this runs
            // throws.
            AppComponent2.builder().appModule(AppModule(app)).build().inject(this)
        }
    }

    override fun onCleared() {
        // Disposes pending requests so no callback posts to this model after it is cleared.
        disposable.clear()
        super.onCleared()
    }

    fun getProfileSection(versionName: String) {
        // postValue hands updates to the main thread; if several posts arrive before it runs, only
        // the last is delivered.
        loading.postValue(true)
        // constaL3Value must be non-null; otherwise the !! throws to the caller here, after
        // loading was already posted true.
        disposable.add(
            apiService.getProfileSection(versionName, prefs.constaL3Value!!)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            // Set before the exception is examined, so every failure path,
                            // including a failed error-body parse, ends with loading false and
                            // loadError true.
                            loading.postValue(false)
                            loadError.postValue(true)
                            when (e) {
                                is HttpException -> {
                                    val statusCode = e.code()
                                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        isUnauthorized.postValue(true)
                                    }
                                    // Needs a JSON error body with an error_message key; a missing
                                    // response or body, bad JSON or a missing key throws into the
                                    // catch below.
                                    val errorResp = e.response()!!
                                    val errorJsonString = errorResp.errorBody()!!.string()
                                    val errorJSON = JSONObject(errorJsonString)
                                    val errorResponse = errorJSON.getString("error_message")
                                    throwableError.postValue(errorResponse)
                                    // The message is posted first, so 500 also surfaces it.
                                    if(statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
                                        // Retry while the count before this attempt is below the limit
                                        if (Consta.retryCountNewProfileSection++ < Consta.totalRetries) {
                                            // Each retry posts loading true again and adds a new
                                            // subscription; with the counter at 0 and totalRetries
                                            // 2, the first two 500s retry and the third stops.
                                            getProfileSection(versionName)
                                        }
                                    }
                                }

                                is SocketTimeoutException -> {
                                    // SocketTimeoutException is a subclass of IOException, so this
                                    // branch must come before the next one or timeouts would
                                    // report a connection error.
                                    throwableError.postValue("TimeOut")
                                }

                                is IOException -> {
                                    throwableError.postValue("Error Connection")
                                }

                                else -> {
                                    throwableError.postValue(e.message)
                                }
                            }
                        }catch (e1: Exception){
                            // Reached when reading the HTTP error body fails; the flags posted
                            // above still stand.
                            e1.printStackTrace() ; throwableError.postValue("Server Error...")
                        }
                    }

                    override fun onSuccess(value: ApiResponseBody) {
                        try {
                            // An empty data string posts nothing, so loading is not reset on that
                            // path.
                            if (value.data.isNotEmpty()) {
                                val json = CryptoTool.decrypt(value.data)
                                val gson = Gson()
                                val domain = gson.fromJson(json, ResponseNewProfileSection::class.java)
                                // Reached only after decryption and parsing succeed; a failure
                                // there is printed and posts the error state.
                                loading.postValue(false)
                                loadError.postValue(false)
                                loadResponse.postValue(domain)
                            }
                        }catch (e:Exception){
                            // loadResponse is left untouched, so observers keep whatever value it
                            // held before.
                            e.printStackTrace()
                            loading.postValue(false)
                            loadError.postValue(true)
                        }
                    }
                })
        )
    }
}
