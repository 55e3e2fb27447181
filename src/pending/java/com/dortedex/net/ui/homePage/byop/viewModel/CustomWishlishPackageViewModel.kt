package com.dortedex.net.ui.homePage.byop.viewModel

import disposables.DisposableBag
import favorites.FavoritePackage
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import background.BackgroundScheduler
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.google.gson.Gson
import di.AppComponent2
import io.reactivex.observers.d_2
import mainthread.MainScheduler
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import responses.ApiResponseBody
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject

class CustomWishlishPackageViewModel (application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var api: CustomPackageApiService
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    val responseWishlishCustomPackage by lazy { MutableLiveData<String>() }
    val throwableWishlistCustomPackage by lazy { MutableLiveData<String>() }
    val loadingWishlistCustomPackage by lazy { MutableLiveData<Boolean>() }

    val responseDeleteCustomPackage by lazy { MutableLiveData<String>() }
    val throwableDeleteCustomPackage by lazy { MutableLiveData<String>() }
    val loadingDeleteCustomPackgae by lazy { MutableLiveData<Boolean>() }

    private val disposable = DisposableBag()
    private var injected = false

    init {
        // Inject dependencies through the app component
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
        }
    }

    fun addFavoritePackage(context: Context, listPackage : FavoritePackage) {
        // Set before the request so the flag covers the whole call; both callbacks clear it.
        loadingWishlistCustomPackage.m(true)
        Log.d("ADD_FAVORITE", listPackage.toString())
        disposable.add(
            api.addWishlistPackage(
                Utils.getAppVersionName(context),
                prefs.getAuthToken()!!,
                Utils.encryptWithSaltKey(Gson().toJson(listPackage))!!.trim()
            )
            .g(BackgroundScheduler.get())
            .e(MainScheduler.get())
            .h(object : d_2<ApiResponseBody>(){
                override fun onSuccess(next: ApiResponseBody) {
                    loadingWishlistCustomPackage.m(false)
                    // A null or empty data field counts as a failure and shows the server's
                    // error_message instead of a result.
                    if (!next.data.isNullOrEmpty()) {
                        val result = Utils.decodeText((next.data))
                        responseWishlishCustomPackage.m(result)
                        Log.d("ADD_FAVORITE", result.toString())
                    }
                    else {
                        throwableWishlistCustomPackage.m(next.error_message)
                    }
                }
                override fun onError(e: Throwable) {
                    // Any failure while reading the error body (no response, no body, non-JSON
                    // text, missing message key) lands in the catch below and becomes the general
                    // error message.
                    try {
                        // Every error goes to unauthorizedHandler before the loading flag is
                        // cleared, whatever its type.
                        unauthorizedHandler.m(e)
                        loadingWishlistCustomPackage.m(false)
                        if (e is HttpException) {
                            val errorBody = e.response()!!.errorBody()!!
                            val j = JSONObject(errorBody.string())
                            throwableWishlistCustomPackage.m(j.getString(Consta.errorMessageKey()))
                            Log.d("FAV_BYOP", "ERROR: $j")
                        } else if (e is SocketTimeoutException) {
                            throwableWishlistCustomPackage.m(Consta.timeoutMessage())
                        } else if (e is IOException) {
                            throwableWishlistCustomPackage.m(Consta.connectionErrorMessage())
                        } else {
                            throwableWishlistCustomPackage.m(e.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwableWishlistCustomPackage.m(Consta.generalErrorMessage())
                    }
                }
            })

        )
    }

    fun deleteFavoritePackage(context: Context, keys : String) {
        loadingDeleteCustomPackgae.m(true)
        disposable.add(
            api.deleteWishlistPackage(
                Utils.getAppVersionName(context),
                prefs.getAuthToken()!!,
                keys
            ).g(BackgroundScheduler.get())
                .e(MainScheduler.get())
                .h(object : d_2<ApiResponseBody>(){
                    override fun onSuccess(next: ApiResponseBody) {
                        loadingDeleteCustomPackgae.m(false)
                        // Unlike the add response, which goes through decodeText, the delete
                        // response is decrypted with the salt key.
                        val result = Utils.decryptWithSaltKey((next.data))
                        responseDeleteCustomPackage.m(result)
                    }

                    override fun onError(e: Throwable) {
                        try {
                            unauthorizedHandler.m(e)
                            loadingDeleteCustomPackgae.m(false)
                            if (e is HttpException) {
                                val errorBody = e.response()!!.errorBody()!!
                                val j = JSONObject(errorBody.string())
                                throwableDeleteCustomPackage.m(j.getString(Consta.errorMessageKey()))
                                Log.d("Gagal hapus favorit", "ERROR: $j")
                            } else if (e is SocketTimeoutException) {
                                throwableDeleteCustomPackage.m(Consta.timeoutMessage())
                            } else if (e is IOException) {
                                throwableDeleteCustomPackage.m(Consta.connectionErrorMessage())
                            } else {
                                throwableDeleteCustomPackage.m(e.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwableDeleteCustomPackage.m(Consta.generalErrorMessage())
                        }
                    }
                })
        )
    }

    /**
     * Declared after the methods, but lazy, so it exists on first use from either onError.
     */
    val unauthorizedHandler by lazy { MutableLiveData<Throwable>() }
}
