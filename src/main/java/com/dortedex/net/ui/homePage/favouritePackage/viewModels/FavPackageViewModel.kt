/*
 * Fetches the favorite list from getFavoriteList and publishes progress, the parsed
 * ResponseGetListFavorite and an error message through three LiveData fields. The request runs on
 * an IO scheduler and its result arrives on the main thread. On success the data field is
 * decrypted, parsed by Gson and also logged; on failure the error is turned into a display string.
 * Injection in init supplies prefs and api, and the CompositeDisposable ties the request to the
 * ViewModel's lifetime.
 */
package com.dortedex.net.ui.homePage.favouritePackage.viewModels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.google.gson.Gson
import com.dortedex.net.helper.AxisnetHelpers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import di.AppComponent2
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import module.AppModule
import org.json.JSONObject
import network.ApiResponseBody
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers

class FavPackageViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: CustomPackageApiService

    private var injected = false
    private val disposables = CompositeDisposable()

    /**
     * Disposes any pending request so its observer stops posting after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Must run before fetchFavoritePackage, which reads both lateinit fields.
     */
    init {
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(application)).build().injectFavPackage(this)
        }
    }

    val responseListFavoritePackage by lazy {
        MutableLiveData<ResponseGetListFavorite>()
    }

    val throwableListFavoritePackage by lazy {
        MutableLiveData<String>()
    }

    val loadingListFavoritePackage by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posts loading true before subscribing; the L3 value from prefs is force-unwrapped, so a
     * missing value throws NullPointerException from this call.
     */
    fun fetchFavoritePackage(context: Context) {
        loadingListFavoritePackage.postValue(true)
        disposables.add(
            api.getFavoriteList(
                  Utils.getAppVersionName(context),
                prefs.getConstaL3Value()!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingListFavoritePackage.postValue(false)
                        // The payload is encrypted and is decrypted with the salt key before parsing
                        responseListFavoritePackage.postValue(
                            Gson().fromJson(
                                CryptoTool.decryptWithKey(
                                    t.data,
                                   AxisnetHelpers().getSaltKey()
                                ),
                                ResponseGetListFavorite::class.java
                            )
                        )

                        // Decrypts the data a second time only to log it; the parsed value posted
                        // above is not reused here.
                        Log.d("Respon_Favorite",
                            CryptoTool.decryptWithKey(
                                t.data,
                               AxisnetHelpers().getSaltKey()
                            ).toString()
                        )
                    }

                    override fun onError(e: Throwable) {
                        try {
                            val responseBody = e.message
                            // A null message is logged as "null" and the type-specific handling
                            // below still runs.
                            Log.d("Error_Fav", responseBody.toString())

                            loadingListFavoritePackage.postValue(false)
                            // An HTTP error carries a JSON body whose message is read under
                            // Consta.errorMessageKey(); any failure reading or parsing it goes to
                            // the catch.
                            if (e is HttpException) {
                                val body = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableListFavoritePackage.postValue(body.getString(Consta.errorMessageKey()))
                                Log.d(
                                    "ERROR FAVORIT HIBURAN",
                                    "ERROR: ".plus(body)
                                )
                            } else {
                                // Timeout is tested before IOException because
                                // SocketTimeoutException extends it; reversed, timeouts would get
                                // the connection message.
                                if (e is SocketTimeoutException) {
                                    throwableListFavoritePackage.postValue(Consta.timeoutMessage())
                                } else if (e is IOException) {
                                    throwableListFavoritePackage.postValue(Consta.connectionErrorMessage())
                                } else {
                                    // Any other error posts its own message, which may be null.
                                    throwableListFavoritePackage.postValue(e.message)
                                }
                            }
                        }catch (e: Exception) {
                            // Reached when reading the error body fails, so the user still gets a
                            // message.
                            e.printStackTrace()
                            throwableListFavoritePackage.postValue(Consta.generalErrorMessage())
                        }

                    }
                })
        )
    }
}
