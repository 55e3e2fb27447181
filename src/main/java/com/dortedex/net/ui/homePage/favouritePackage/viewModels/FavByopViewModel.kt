/*
 * Fetches the favourite package list from CustomPackageApiService and publishes the outcome
 * through LiveData for the fragment. fetchListFavorite sets loading to true and sends the device
 * id and the stored L3 value on an IO thread. On the main thread, it decrypts the response data
 * with the salt key and parses it into ResponseGetListFavorite. A failure becomes a message string
 * on throwableListFavorite. Subscriptions are held in a CompositeDisposable that is cleared in
 * onCleared.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import network.ApiResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import com.dortedex.net.helper.AxisnetHelpers
import io.reactivex.schedulers.Schedulers
import di.AppComponent2
import module.AppModule

class FavByopViewModel(application: Application): AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: CustomPackageApiService

    private var initialized = false
    /**
     * Holds each fetch subscription so that onCleared can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * initialized is still false here, so every instance builds its own component with
     * AppModule.
     */
    init {
        if (!initialized) {
            AppComponent2
                .builder()
                .appModule(AppModule(application))
                .build()
                .inject(this)
        }
    }

    /**
     * Created on first access, which is usually when the fragment starts observing it.
     */
    val responseListFavorite: MutableLiveData<ResponseGetListFavorite> by lazy {
        MutableLiveData<ResponseGetListFavorite>()
    }

    val throwableListFavorite : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingListFavorite: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val responseListFavoriteAddon: MutableLiveData<ResponseGetListFavorite> by lazy {
        MutableLiveData<ResponseGetListFavorite>()
    }

    private val throwableListFavoriteAddon : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val loadingListFavoriteAddon: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun fetchListFavorite(context: Context) {
        // setValue is used, so this method must be called on the main thread.
        loadingListFavorite.value = true
        // If getConstaL3Value() returns null, the !! throws here, before any request is built or
        // subscribed.
        disposables.add(
            api.getFavoriteList(
                Utils.getDeviceId(context),
                prefs.getConstaL3Value()!!
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<ApiResponseBody>() {
                    // observeOn moves this callback to the main thread, which lets it call
                    // setValue.
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingListFavorite.value = false
                        val gson = Gson()
                        // Loading is cleared before decryption, so the dialog is closed even if
                        // decryption or parsing later fails.
                        val decrypted = CryptoTool.decrypt(t.data, AxisnetHelpers().getSaltKey())
                        Log.d("LIST_FAV", "RESPONSE: $decrypted")
                        val listFav = gson.fromJson(decrypted, ResponseGetListFavorite::class.java)

                        // The parsed list replaces the previous value and is delivered to active
                        // observers.
                        responseListFavorite.value = listFav
                    }

                    override fun onError(e: Throwable) {
                        // If reading the error fails, for example on a missing body or invalid
                        // JSON, the Consta.somethingWentWrongMessage() message is posted instead.
                        try{
                            // Loading is cleared before the error is examined, so it goes off even
                            // when reading the error body throws.
                            loadingListFavorite.value = false
                            // HTTP errors carry a JSON body, and the message is read from the
                            // field named by Consta.errorMessageField().
                            if(e is HttpException){
                                val error = e.response()!!.errorBody()!!.string()
                                val errObj = JSONObject(error)
                                throwableListFavorite.value = errObj.getString(Consta.errorMessageField())
                                Log.d("ERROR FAVORIT BYOP", "ERROR: $errObj")
                            } else if(e is SocketTimeoutException){
                                throwableListFavorite.value = Consta.requestTimedOutMessage()
                            } else if(e is IOException){
                                throwableListFavorite.value = Consta.noConnectionMessage()
                            }else{
                                // Any other error passes its own message, which may be null,
                                // straight to observers.
                                throwableListFavorite.value = e.message
                            }
                        }catch (exception: java.lang.Exception){
                            exception.printStackTrace()
                            throwableListFavorite.value = Consta.somethingWentWrongMessage()
                        }
                    }

                })
        )
    }

    override fun onCleared() {
        // clear() disposes the pending subscriptions, so no callback sets LiveData after the view
        // model is gone.
        disposables.clear()
        super.onCleared()
    }
}
