package com.dortedex.net.ui.homePage.favouritePackage.viewModels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.B_2
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.google.gson.Gson
import config.AppConfig
import disposables.DisposableBag
import di.AppComponent2
import io.reactivex.observers.d_2
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import mainthread.MainThreadSchedulers
import module.AppModule
import org.json.JSONObject
import responses.ApiResponseBody
import retrofit2.HttpException
import workers.WorkerSchedulers

class FavHiburanViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: CustomPackageApiService

    private var injected = false
    private val disposables = DisposableBag()

    init {
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(application)).build().injectFavHiburan(this)
        }
    }

    val responseListFavoriteHiburan by lazy {
        B_2<ResponseGetListFavorite>()
    }

    val throwableListFavoriteHiburan by lazy {
        B_2<String>()
    }

    val loadingListFavoriteHiburan by lazy {
        B_2<Boolean>()
    }

    /**
     * Sets loading to true before the request. Both success and error paths set it back to false
     * first, so the loading indicator ends before the result or message arrives.
     */
    fun fetchFavoriteHiburan(context: Context) {
        loadingListFavoriteHiburan.m(true)
        disposables.add(
            api.getFavoriteList(
                   Utils.getHeaderValue(context),
                prefs.constaL3Value!!
            ).g(WorkerSchedulers.worker())
                .e(MainThreadSchedulers.main())
                .h(object : d_2<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingListFavoriteHiburan.m(false)
                        // The payload is encrypted and is decrypted with the salt key before parsing
                        responseListFavoriteHiburan.m(
                            Gson().fromJson(
                                CryptoTool.decryptWithKey(
                                    t.data,
                                   AppConfig.instance().saltKey
                                ),
                                ResponseGetListFavorite::class.java
                            )
                        )
                    }

                    // HttpException shows the server's own message. SocketTimeoutException is a
                    // subclass of IOException, so it must be checked first or timeouts would show
                    // the connection error.
                    override fun onError(e: Throwable) {
                        try {
                            loadingListFavoriteHiburan.m(false)
                            if (e is HttpException) {
                                // A missing response, missing error body, non-JSON body or missing
                                // message key all throw here. The catch below then posts the
                                // general error message.
                                val body = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableListFavoriteHiburan.m(body.getString(Consta.errorMessageKey()))
                                Log.d(
                                    "ERROR FAVORIT HIBURAN",
                                    "ERROR: ".plus(body)
                                )
                            } else {
                                if (e is SocketTimeoutException) {
                                    throwableListFavoriteHiburan.m(Consta.timeoutMessage())
                                } else if (e is IOException) {
                                    throwableListFavoriteHiburan.m(Consta.connectionErrorMessage())
                                } else {
                                    // e.message can be null for exceptions created without a
                                    // message.
                                    throwableListFavoriteHiburan.m(e.message)
                                }
                            }
                        } catch (e: Exception) {
                            // Reached only when reading the error body fails, so the user still
                            // gets a message.
                            e.printStackTrace()
                            throwableListFavoriteHiburan.m(Consta.generalErrorMessage())
                        }
                    }
                })
        )
    }
}
