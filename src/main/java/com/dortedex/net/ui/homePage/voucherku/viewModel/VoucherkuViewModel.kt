/*
 * Loads the single-delivery voucher list and publishes it through LiveData.
 * loadSingleDeliveryVoucher sets the loading flag and sends the request with the app version name
 * and a stored token. It then turns the outcome into either the parsed list or an error text, and
 * each path clears the loading flag. The pending request is held in a CompositeDisposable that is
 * cleared with the view model.
 */
package com.dortedex.net.ui.homePage.voucherku.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import network.ApiResponseBody
import io.reactivex.schedulers.Schedulers
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import com.dortedex.net.ui.homePage.voucherku.models.ResponseVoucherkuModels
import com.google.gson.Gson
import di.AppComponent2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException

class VoucherkuViewModel(application: Application): AndroidViewModel(application) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiServices: VoucherkuApiServices

    private var injected: Boolean = false
    private val disposables = CompositeDisposable()

    /**
     * Each LiveData is created on first access; these three carry the list, the loading flag and
     * the error text of the single-delivery request.
     */
    val responseSingleDeliveryVoucher by lazy { MutableLiveData<List<ResponseVoucherkuModels>>() }
    val loadingSingleDeliveryVoucher by lazy { MutableLiveData<Boolean>() }
    val throwableSingleDeliveryVoucher by lazy { MutableLiveData<String?>() }

    val responseUnseenPremiumVoucher by lazy { MutableLiveData<String>() }
    val loadingUnseenPremiumVoucher by lazy { MutableLiveData<Boolean>() }
    val throwableUnseenPremiumVoucher by lazy { MutableLiveData<String?>() }

    init {
        if (!injected) {
            // A new component is built for each view model to fill prefs and apiServices before
            // any method uses them.
            AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
        }
    }

    /**
     * Clearing drops a request still in flight, so its callbacks no longer post after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun loadSingleDeliveryVoucher(activity: Activity) {
        loadingSingleDeliveryVoucher.postValue(true)
        // If the stored token is null, the !! throws here before anything is subscribed, and the
        // loading flag stays true. The request runs on the IO scheduler and both callbacks run on
        // the main thread.
        disposables.add(apiServices.fetchSingleDeliveryVoucher(Utils.getAppVersionName(activity.applicationContext), prefs.constaL3Value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>(){
                override fun onError(e: Throwable) {
                    try {
                        loadingSingleDeliveryVoucher.postValue(false)
                        // The branch below then posts a more specific text, and postValue hands
                        // observers only the latest pending value.
                        throwableSingleDeliveryVoucher.postValue(e.message)
                        e.apply {
                            // SocketTimeoutException is itself an IOException, so its branch must
                            // stay above the IOException one.
                            when(this){
                                is HttpException -> {
                                    // A missing response or error body, or a body that is not
                                    // JSON, throws here and falls to the catch.
                                    val json = JSONObject(this.response()!!.errorBody()!!.string())
                                    throwableSingleDeliveryVoucher.postValue(json.getString(Consta.errorMessageKey()))
                                    Log.d("GET_VOUCHERKU", "ERROR_VOUCHERKU: ${json}")
                                }
                                is SocketTimeoutException -> throwableSingleDeliveryVoucher.postValue(Consta.timeoutErrorMessage())
                                is IOException -> throwableSingleDeliveryVoucher.postValue(Consta.connectionErrorMessage())
                                else -> throwableSingleDeliveryVoucher.postValue(this.message)
                            }
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                        // This replaces any message posted earlier in this handler.
                        throwableSingleDeliveryVoucher.postValue(Consta.generalErrorMessage())
                    }
                }

                override fun onSuccess(t: ApiResponseBody) {
                    try {
                        loadingSingleDeliveryVoucher.postValue(false)
                        // data is turned back into JSON text and read as a list. Any other shape
                        // throws, and then the loading flag is cleared and the general error
                        // message is posted.
                        val data = t.data
                        val responseOTP: List<ResponseVoucherkuModels> =
                            Gson().fromJson(data, VoucherkuListTypeToken().type)
                        responseSingleDeliveryVoucher.postValue(responseOTP)
                    } catch (e:Exception){
                        loadingSingleDeliveryVoucher.postValue(false)
                        e.printStackTrace()
                        Log.i("ERROR_VOUCHERKU", "GAGAL LIST VOUCHERKU")
                        throwableSingleDeliveryVoucher.postValue(Consta.generalErrorMessage())
                    }
                }
            })
        )
    }
}
