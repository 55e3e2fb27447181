/*
 * Loads the user's favorite list and exposes it through three LiveData fields: a loading flag, the
 * decrypted response and an error message. fetchFavoriteHiburan posts loading true, then calls
 * getFavoriteList with the app version name and the stored L3 value on an IO thread and handles
 * the result on the main thread. Success decrypts and parses the data into
 * ResponseGetListFavorite; failure is mapped to a display string. LiveData keeps its latest value,
 * so an observer attached after the fetch still receives it.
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

class FavHiburanViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: CustomPackageApiService

    private var injected = false
    private val disposables = CompositeDisposable()

    /**
     * Injection runs here so prefs and api are set before fetchFavoriteHiburan reads them; reading
     * a lateinit field before injection would throw.
     */
    init {
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(application)).build().injectFavHiburan(this)
        }
    }

    /**
     * Created on first access, so observers and the request callbacks share one instance.
     */
    val responseListFavoriteHiburan by lazy {
        MutableLiveData<ResponseGetListFavorite>()
    }

    val throwableListFavoriteHiburan by lazy {
        MutableLiveData<String>()
    }

    val loadingListFavoriteHiburan by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Requires a non-null L3 value in prefs, because the !! throws NullPointerException from this
     * call otherwise.
     */
    fun fetchFavoriteHiburan(context: Context) {
        loadingListFavoriteHiburan.postValue(true)
        disposables.add(
            api.getFavoriteList(
                   Utils.getAppVersionName(context),
                prefs.getConstaL3Value()!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingListFavoriteHiburan.postValue(false)
                        // The payload is encrypted and is decrypted with the salt key before parsing
                        responseListFavoriteHiburan.postValue(
                            Gson().fromJson(
                                CryptoTool.decryptWithKey(
                                    t.data,
                                   AxisnetHelpers().getSaltKey()
                                ),
                                ResponseGetListFavorite::class.java
                            )
                        )
                    }

                    // Loading is set false first on every error path.
                    override fun onError(e: Throwable) {
                        try {
                            loadingListFavoriteHiburan.postValue(false)
                            if (e is HttpException) {
                                // Takes the message from the JSON error body under the key from
                                // Consta.errorMessageKey(); a missing body, non-JSON text or an
                                // absent key throws and falls to the catch, which posts the
                                // general message.
                                val body = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableListFavoriteHiburan.postValue(body.getString(Consta.errorMessageKey()))
                                Log.d(
                                    "ERROR FAVORIT HIBURAN",
                                    "ERROR: ".plus(body)
                                )
                            } else {
                                // SocketTimeoutException is itself an IOException, so it is tested
                                // first; with the order swapped, timeouts would get the connection
                                // message.
                                if (e is SocketTimeoutException) {
                                    throwableListFavoriteHiburan.postValue(Consta.timeoutMessage())
                                } else if (e is IOException) {
                                    throwableListFavoriteHiburan.postValue(Consta.connectionErrorMessage())
                                } else {
                                    throwableListFavoriteHiburan.postValue(e.message)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwableListFavoriteHiburan.postValue(Consta.generalErrorMessage())
                        }
                    }
                })
        )
    }

    /**
     * Disposes the pending request so its callbacks stop posting once the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
