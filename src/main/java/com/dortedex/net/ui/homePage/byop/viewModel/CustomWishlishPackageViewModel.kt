/*
 * Sends add-to-wishlist and delete-from-wishlist requests for custom packages and reports each
 * outcome through LiveData: a loading flag, a result string and an error message per operation.
 * Each call posts loading true, builds a Single from the injected api, runs it on the io scheduler
 * and delivers it on the main thread. Every subscription goes into one shared CompositeDisposable,
 * which onCleared disposes. Any failure is first forwarded to unauthorizedHandler and then turned
 * into a message string. Dependencies are injected in init, so api and prefs are ready before any
 * request method runs.
 */
package com.dortedex.net.ui.homePage.byop.viewModel

import io.reactivex.disposables.CompositeDisposable
import byopmodels.FavoritePackage
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.components.CustomPackageApiService
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver
import di.AppComponent2
import io.reactivex.android.schedulers.AndroidSchedulers
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import network.ApiResponseBody
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject

/**
 * Needs the Application both for AndroidViewModel and for building the AppModule used during
 * injection.
 */
class CustomWishlishPackageViewModel (application: Application) : AndroidViewModel(application) {

    /**
     * Filled by the component injection in init; reading it before that throws because it is
     * lateinit.
     */
    @Inject
    lateinit var api: CustomPackageApiService
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Each LiveData is created lazily on first access; observers and posts for the same operation
     * share the same instance.
     */
    val responseWishlishCustomPackage by lazy { MutableLiveData<String>() }
    val throwableWishlistCustomPackage by lazy { MutableLiveData<String>() }
    val loadingWishlistCustomPackage by lazy { MutableLiveData<Boolean>() }

    val responseDeleteCustomPackage by lazy { MutableLiveData<String>() }
    val throwableDeleteCustomPackage by lazy { MutableLiveData<String>() }
    val loadingDeleteCustomPackgae by lazy { MutableLiveData<Boolean>() }

    private val disposable = CompositeDisposable()
    private var injected = false

    init {
        // Inject dependencies through the app component
        if (!injected) {
            // Builds a new component for every instance, so each view model gets its own injected
            // api and prefs.
            AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
        }
    }

    /**
     * The package is serialized to JSON with Gson, encrypted and trimmed before sending; the
     * stored preference value must be non-null, or the call throws here after loading was already
     * posted true.
     */
    fun addFavoritePackage(context: Context, listPackage : FavoritePackage) {
        loadingWishlistCustomPackage.postValue(true)
        Log.d("ADD_FAVORITE", listPackage.toString())
        disposable.add(
            api.addWishlistCustomPackage(
                Utils.getAppVersionName(context),
                prefs.getConstaL3Value()!!,
                Utils.encryptWithSaltKey(Gson().toJson(listPackage))!!.trim()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                override fun onSuccess(next: ApiResponseBody) {
                    loadingWishlistCustomPackage.postValue(false)
                    // A null or empty data field counts as a failure, and the server's
                    // error_message is shown instead.
                    if (!next.data.isNullOrEmpty()) {
                        // The add response is read with decodeText, while the delete response uses
                        // decryptWithSaltKey.
                        val result = Utils.decodeText((next.data))
                        responseWishlishCustomPackage.postValue(result)
                        Log.d("ADD_FAVORITE", result.toString())
                    }
                    else {
                        throwableWishlistCustomPackage.postValue(next.error_message)
                    }
                }
                override fun onError(e: Throwable) {
                    try {
                        // Every error, whatever its type, is forwarded here before it is
                        // classified, so an observer can react to any failure, such as an
                        // authorization error.
                        unauthorizedHandler.postValue(e)
                        loadingWishlistCustomPackage.postValue(false)
                        if (e is HttpException) {
                            // If the response or error body is missing, or the body is not JSON or
                            // lacks the key, the exception falls through to the catch below, which
                            // posts the general error message.
                            val errorBody = e.response()!!.errorBody()!!
                            val j = JSONObject(errorBody.string())
                            throwableWishlistCustomPackage.postValue(j.getString(Consta.errorMessageKey()))
                            Log.d("FAV_BYOP", "ERROR: $j")
                        } else if (e is SocketTimeoutException) {
                            throwableWishlistCustomPackage.postValue(Consta.timeoutMessage())
                        } else if (e is IOException) {
                            throwableWishlistCustomPackage.postValue(Consta.connectionErrorMessage())
                        } else {
                            throwableWishlistCustomPackage.postValue(e.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwableWishlistCustomPackage.postValue(Consta.generalErrorMessage())
                    }
                }
            })

        )
    }

    /**
     * The keys string is passed to the api unchanged, unlike the add payload, which is encrypted.
     */
    fun deleteFavoritePackage(context: Context, keys : String) {
        loadingDeleteCustomPackgae.postValue(true)
        disposable.add(
            api.deleteWishlist(
                Utils.getAppVersionName(context),
                prefs.getConstaL3Value()!!,
                keys
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                    override fun onSuccess(next: ApiResponseBody) {
                        loadingDeleteCustomPackgae.postValue(false)
                        if (!next.data.isNullOrEmpty()) {
                            val result = Utils.decryptWithSaltKey((next.data))
                            responseDeleteCustomPackage.postValue(result)
                        }
                        else {
                            throwableDeleteCustomPackage.postValue(next.error_message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // As with adding, all errors reach unauthorizedHandler first, and the
                            // loading flag is cleared before classification.
                            unauthorizedHandler.postValue(e)
                            loadingDeleteCustomPackgae.postValue(false)
                            if (e is HttpException) {
                                val errorBody = e.response()!!.errorBody()!!
                                val j = JSONObject(errorBody.string())
                                throwableDeleteCustomPackage.postValue(j.getString(Consta.errorMessageKey()))
                                Log.d("Gagal hapus favorit", "ERROR: $j")
                            } else if (e is SocketTimeoutException) {
                                throwableDeleteCustomPackage.postValue(Consta.timeoutMessage())
                            } else if (e is IOException) {
                                throwableDeleteCustomPackage.postValue(Consta.connectionErrorMessage())
                            } else {
                                throwableDeleteCustomPackage.postValue(e.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwableDeleteCustomPackage.postValue(Consta.generalErrorMessage())
                        }
                    }
                })
        )
    }

    /**
     * Declared after init but lazy, so it is first created inside an error callback, which runs
     * only after construction.
     */
    val unauthorizedHandler by lazy { MutableLiveData<Throwable>() }

    /**
     * Disposing cancels any requests still in flight, so no callback posts to LiveData after the
     * view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
