/*
 * Fetches a toggle status from a remote service and lets the UI switch it on or off. Each
 * request's progress is reported through its own LiveData stream. Each public send method first
 * sets a LOADING state and then starts an Rx Single. The Single runs on the io scheduler, is
 * observed on the main thread, and is held in a CompositeDisposable that is cleared in onCleared.
 * The status must be fetched successfully before toggling, because the on and off requests read
 * service_id from dataToggleStatus and assert it is non-null. Failures become FAILED states: the
 * server's message is used for status codes 400 to 500, and a global error string is used
 * otherwise.
 */
package com.dortedex.net.ui.homePage.entertainment.viewModel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Prog
import com.dortedex.net.helper.SharedPreferencesHelper
import androidx.lifecycle.AndroidViewModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.components.TogleApiService
import com.google.gson.Gson
import utils.AppUtils
import helpers.ErrorParser
import com.dortedex.net.ui.homePage.entertainment.models.ProgressState
import network.ApiResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import app.toggle2.ServiceIdEncoder as ToggleHelper
import app.toggle2.ToggleBanner as ToggleBanners
import app.toggle2.ResponseToggleStatus as ToggleStatusResponse
import di.AppComponent
import module.AppModule

class ToggleViewModel(application: Application) : AndroidViewModel(application) {
    private var injected = false
    private val disposable = CompositeDisposable()
    /**
     * Set by the injection in init; lateinit, so every request path relies on init having run
     * before it reads preferences.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    val apiServices = TogleApiService()
    /**
     * Holds the last successfully decoded status; getToggleOff, getToggleOn, toggleOnTime and the
     * two accessors all read from it, so they see nothing until a status fetch succeeds.
     */
    val dataToggleStatus by lazy { MutableLiveData<ToggleStatusResponse>() }
    /**
     * One progress stream per request kind, each tagged with its own Consta tag so a shared
     * observer can tell the results apart.
     */
    val progressGetStatus by lazy { MutableLiveData<ProgressState>() }
    val progressToggleOff by lazy { MutableLiveData<ProgressState>() }
    val progressToggleOn by lazy { MutableLiveData<ProgressState>() }

    init {
        if (!injected) {
            // Builds a component for this instance and fills the @Inject fields, here prefs,
            // before any method can use them.
            AppComponent.builder().appModule(AppModule(application)).build().inject(this)
        }
    }

    /**
     * Loads the status and, on success, stores it in dataToggleStatus before reporting success on
     * progressGetStatus.
     */
    private fun getToggle(versionName: String) {
        // prefs.getConstaL3Value()!! is evaluated before subscribing, so a null value throws out
        // of sendToggleStatus after LOADING has already been set.
        disposable.add(
            apiServices.getStatus(
                versionName,
                prefs.getConstaL3Value()!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        override fun onError(error: Throwable) {
                            try {
                                val parserError = ErrorParser.parse(error)
                                // The range is inclusive, so 400 and 500 use the server's text
                                // while 503 does not; a null parse result makes the check false
                                // and falls to the global message.
                                if (parserError?.status_code in 400..500) {
                                    // If the parsed message is null, the !! throws and the catch
                                    // below posts the global message instead.
                                    progressGetStatus.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleStatusTag(),
                                            parserError?.error_message!!
                                        )
                                    )
                                } else {
                                    progressGetStatus.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleStatusTag(),
                                            getApplication<Application>().resources.getString(R.string.error_message_global)
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                progressGetStatus.postValue(
                                    ProgressState(
                                        Prog.FAILED,
                                        Consta.toggleStatusTag(),
                                        getApplication<Application>().resources.getString(R.string.error_message_global)
                                    )
                                )
                            }
                        }

                        override fun onSuccess(response: ApiResponseBody) {
                            try {
                                // The payload arrives encoded; it is decoded to JSON text first
                                // and then mapped to the status type by Gson.
                                val json = Utils.decodeText(response.data)
                                // Set directly because this callback runs on the main thread; it
                                // is stored before SUCCESS is posted, so progress observers can
                                // read the new data.
                                dataToggleStatus.value = Gson().fromJson(
                                    json,
                                    ToggleStatusResponse::class.java
                                )
                                progressGetStatus.postValue(
                                    ProgressState(
                                        Prog.SUCCESS,
                                        Consta.toggleStatusTag(),
                                        response.error_message
                                    )
                                )
                            } catch (e: Exception) {
                                // Any decoding or parsing failure is reported as FAILED with the
                                // global message, and dataToggleStatus keeps its previous value.
                                progressGetStatus.postValue(
                                    ProgressState(
                                        Prog.FAILED,
                                        Consta.toggleStatusTag(),
                                        getApplication<Application>().resources.getString(R.string.error_message_global)
                                    )
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Requires a loaded status: if dataToggleStatus or its service_id is null, the !! throws
     * synchronously inside sendToggleOff, before any request is sent.
     */
    private fun getToggleOff(versionName: String) {
        disposable.add(
            apiServices.toggleOff(
                versionName,
                prefs.getConstaL3Value()!!,
                ToggleHelper.postServiceId(
                    dataToggleStatus
                        .value?.toggle_banners
                        ?.service_id!!
                )!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        // Same error mapping as the status fetch, reported on progressToggleOff
                        // with the off tag.
                        override fun onError(error: Throwable) {
                            try {
                                val parserError = ErrorParser.parse(error)
                                if (parserError?.status_code in 400..500) {
                                    progressToggleOff.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleOffTag(),
                                            parserError?.error_message!!
                                        )
                                    )
                                } else {
                                    progressToggleOff.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleOffTag(),
                                            getApplication<Application>().resources.getString(R.string.error_message_global)
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                progressToggleOff.postValue(
                                    ProgressState(
                                        Prog.FAILED,
                                        Consta.toggleOffTag(),
                                        getApplication<Application>().resources.getString(R.string.error_message_global)
                                    )
                                )
                            }
                        }

                        // Success only reports progress; dataToggleStatus is not updated here and
                        // changes only when a status fetch succeeds.
                        override fun onSuccess(response: ApiResponseBody) {
                            progressToggleOff.postValue(
                                ProgressState(
                                    Prog.SUCCESS,
                                    Consta.toggleOffTag(),
                                    response.error_message
                                )
                            )
                        }
                    }
                )
        )
    }

    /**
     * Mirror of getToggleOff with the toggleOn endpoint; it has the same precondition that the
     * status and its service_id are already loaded.
     */
    private fun getToggleOn(versionName: String) {
        disposable.add(
            apiServices.toggleOn(
                versionName,
                prefs.getConstaL3Value()!!,
                ToggleHelper.postServiceId(
                    dataToggleStatus
                        .value?.toggle_banners
                        ?.service_id!!
                )!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableSingleObserver<ApiResponseBody>() {
                        // Same error mapping as the other requests, reported on progressToggleOn
                        // with the on tag.
                        override fun onError(error: Throwable) {
                            try {
                                val parserError = ErrorParser.parse(error)
                                if (parserError?.status_code in 400..500) {
                                    progressToggleOn.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleOnTag(),
                                            parserError?.error_message!!
                                        )
                                    )
                                } else {
                                    progressToggleOn.postValue(
                                        ProgressState(
                                            Prog.FAILED,
                                            Consta.toggleOnTag(),
                                            getApplication<Application>().resources.getString(R.string.error_message_global)
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                progressToggleOn.postValue(
                                    ProgressState(
                                        Prog.FAILED,
                                        Consta.toggleOnTag(),
                                        getApplication<Application>().resources.getString(R.string.error_message_global)
                                    )
                                )
                            }
                        }

                        // As with the off request, the stored status is left unchanged after
                        // success.
                        override fun onSuccess(response: ApiResponseBody) {
                            progressToggleOn.postValue(
                                ProgressState(
                                    Prog.SUCCESS,
                                    Consta.toggleOnTag(),
                                    response.error_message
                                )
                            )
                        }
                    }
                )
        )
    }

    /**
     * Uses setValue, so it must be called on the main thread; the LOADING state is visible before
     * the request starts, and its message is empty.
     */
    fun sendToggleOff(versionName: String) {
        progressToggleOff.value = ProgressState(Prog.LOADING, Consta.toggleOffTag(), "")
        getToggleOff(versionName)
    }

    /**
     * Sets LOADING on the on-stream before starting the request, and must also be called on the
     * main thread.
     */
    fun sendToggleOn(versionName: String) {
        progressToggleOn.value = ProgressState(Prog.LOADING, Consta.toggleOnTag(), "")
        getToggleOn(versionName)
    }

    /**
     * Entry point that must succeed before the toggle calls or accessors have data to work with.
     */
    fun sendToggleStatus(versionName: String) {
        progressGetStatus.value = ProgressState(Prog.LOADING, Consta.toggleStatusTag(), "")
        getToggle(versionName)
    }

    // Registration date plus one day, formatted for display
    fun toggleOnTime(): String {
        // Null until a status has been loaded, in which case the calendar below stays at the
        // current time.
        val dateReg = this.dataToggleStatus.value?.date_reg
        // Expected shape of date_reg from the server; text that does not match makes parse throw.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Display format with the full month name, localized through the default locale.
        val sdfParse = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // With an empty or missing date_reg, the result is the current moment plus one day.
        if (!TextUtils.isEmpty(dateReg))
            // ParseException is not caught here, so a malformed date propagates to the caller.
            calendar.time = sdf.parse(dateReg)
        // Calendar.DATE rolls over month and year boundaries, so a late hour on a month's last day
        // becomes the first day of the next month at the same time.
        calendar.add(
            Calendar.DATE,
            1
        )

        return sdfParse.format(calendar.time)
    }

    /**
     * Returns null until a status fetch succeeds, or when the response has no banner section.
     */
    fun dataAssets(): List<String>? = dataToggleStatus.value?.toggle_banners?.assets
    fun dataToggleBanner(): ToggleBanners? = dataToggleStatus.value?.toggle_banners

    override fun onCleared() {
        // Disposes any in-flight requests so their callbacks stop posting to LiveData once the
        // ViewModel is gone.
        disposable.clear()
        super.onCleared()
    }
}
