package com.dortedex.net.payment.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.PaymentPostModel
import com.dortedex.net.payment.models.ResponseRefund
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import network.ApiResponseBody
import javax.inject.Inject

/** The refund of a package bought with balance, asked while its transaction is still in progress. */
class PaketDetailViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiPackage: PackagesApiService

    private val disposable = CompositeDisposable()

    val responseRefund: MutableLiveData<ResponseRefund> by lazy { ResponseRefundFactory() }
    val loadingRefund: MutableLiveData<Boolean> by lazy { LoadingRefund() }
    val throwableRefund: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    init {
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(app)
        if (!this::apiPackage.isInitialized) apiPackage = PackagesApiService()
    }

    /** The reply is the refund (base64 JSON); a failed call or an unreadable reply reports its message. */
    fun refund(context: Context, transactionId: String) {
        loadingRefund.value = true
        disposable.add(
            apiPackage.refundPackage(Utils.getAppVersionName(context), prefs.getConstaL3Value().orEmpty(), PaymentPostModel.postRefund(transactionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(response: ApiResponseBody) {
                        loadingRefund.value = false
                        try {
                            responseRefund.value = Gson().fromJson(CryptoTool.decodeBase64(response.data), ResponseRefund::class.java)
                        } catch (e: Exception) {
                            throwableRefund.value = e.message ?: Consta.generalErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        loadingRefund.value = false
                        throwableRefund.value = e.message ?: Consta.generalErrorMessage()
                    }
                })
        )
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
