/*
 * Holds the selections shared by the package-purchase and payment screens, and loads a package's
 * product detail. loadProductDetail sets LOADING, then getPackageProductDetail makes the request
 * on the IO dispatcher. On success the encrypted data field is decrypted and parsed into
 * dataProductDetail, and SUCCESS is posted on progressProductDetail. Every failure path ends in
 * postFailure with FAILED. Several setters write to global flags in Consta rather than to this
 * object.
 */
package com.dortedex.net.ui.homePage.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Prog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.models.PaymentPostModel as PaymentApi
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.byop.models.ByopPayment
import com.google.gson.Gson
import di.AppComponent2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import module.AppModule
import org.json.JSONObject
import requests.PaymentRequest
import network.ApiResponseBody
import paymentdata.PaymentPageData
import app.zenvavik.DenominationModel
import state.HomeStateResult

class HomeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Outside code can only replace this through updatePaymentRequest.
     */
    var paymentRequest: PaymentRequest? = null
        private set
    private var injected: Boolean = false
    var selectedPackage: Package? = null
    /** What the payment-method screen opens with, handed on by the checkout screen that opens it. */
    var paymentMethodData: Any? = null

    fun setPaymentData(data: Any?) {
        paymentMethodData = data
    }

    /**
     * Both are filled by the inject call in init, and getPackageProductDetail reads both.
     */
    @Inject lateinit var paymentAS: PaymentApiService
    @Inject lateinit var prefs: SharedPreferencesHelper

    val progressProductDetail: MutableLiveData<HomeStateResult> by lazy { MutableLiveData<HomeStateResult>() }
    val dataProductDetail: MutableLiveData<ResponseDetailPackage> by lazy { MutableLiveData<ResponseDetailPackage>() }

    init {
        // Inject dependencies unless already injected
        if (!injected) {
            // Each view model builds its own AppComponent2, with AppModule wrapping the
            // application.
            AppComponent2
                .builder()
                .appModule(AppModule(app))
                .build()
                .inject(this)
        }
    }

    private fun getPackageProductDetail(versionName: String, serviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing stored value is sent as an empty string rather than stopping the
                // request.
                val constaL3 = prefs.getConstaL3Value() ?: ""
                val body = PaymentApi.postDetailAndMethod(serviceId, Consta.detailMethod()) ?: ""
                val response = paymentAS.fetchPackageProductDetail(constaL3, versionName,body)
                // A 2xx answer with a null body still reaches the success handler, which then
                // fails on the blank data.
                when {
                    response.isSuccessful -> handleProductDetailResponse(response.body())
                    else -> handleErrorProductDetailResponse(response.errorBody()?.string() ?: "")
                }
            } catch (e: Exception) {
                // This also catches a JSONException thrown by handleErrorProductDetailResponse,
                // because that call runs inside this try.
                postFailure()
            }
        }
    }

    /**
     * A non-blank error body must be a JSON object holding Consta.errorMessageKey(). A body like
     * {"x":1} throws, and the caller's catch posts the default message.
     */
    private fun handleErrorProductDetailResponse(message: String) {
        when {
            message.isBlank() -> postFailure()
            else -> postFailure(JSONObject(message).getString(Consta.errorMessageKey()))
        }
    }

    private fun handleProductDetailResponse(response: ApiResponseBody?) {
        // A null response and a null data field both become an empty string, which counts as a
        // failure.
        val dataEncrypted = response?.data ?: ""
        when {
            dataEncrypted.isBlank() -> postFailure()
            else -> {
                try {
                    // If either decryption or parsing throws, the result is the default failure
                    // and no detail is posted.
                    val data = Gson().fromJson(Utils.decryptWithSaltKey(dataEncrypted), ResponseDetailPackage::class.java)
                    // Posted: this runs on the IO dispatcher, where setValue throws.
                    dataProductDetail.postValue(data)
                    // SUCCESS carries the server's error_message, or an empty string when that
                    // field is null.
                    progressProductDetail.postValue(HomeStateResult(Prog.SUCCESS,AxisnetTag.PRODUCT_DETAIL.value,response?.error_message ?: ""))
                } catch (e: Exception) {
                    postFailure()
                }
            }
        }
    }

    /**
     * Only null selects the string resource. An explicit message is posted as is, so
     * postFailure("") posts an empty message.
     */
    private fun postFailure(message: String? = null) {
        progressProductDetail.postValue(
            HomeStateResult(
                Prog.FAILED,
                AxisnetTag.PRODUCT_DETAIL.value,
                if (message == null) getString(2132017752) else message
            )
        )
    }

    fun getString(res: Int): String = getApplication<Application>().resources.getString(res)

    fun loadProductDetail(versionName: String, serviceId: String) {
        // This uses setValue, so it must run on the main thread. LOADING is set immediately,
        // before any posted result from the request.
        progressProductDetail.value = HomeStateResult(Prog.LOADING,AxisnetTag.PRODUCT_DETAIL.value,"")
        getPackageProductDetail(versionName,serviceId)
    }

    fun selectPackage(pkg: Package) {
        selectedPackage = pkg
    }

    fun updatePaymentRequest(data: PaymentRequest) {
        paymentRequest = data
    }

    /** The BYOP package being paid for, when the payment comes from the BYOP screens. */
    var byop: ByopPayment? = null

    private var pageData: PaymentPageData? = null
    /**
     * A read-only view of pageData. It changes only through setPaymentPageData.
     */
    val paymentPageData: PaymentPageData? get() = pageData
    var selectedZenvaVik: DenominationModel? = null
        private set

    fun setPaymentPageData(data: PaymentPageData) {
        pageData = data
    }

    /**
     * This writes to global state in Consta, so the flag outlives this view model.
     */
    fun setFromZenvaVik(value: Boolean) = Consta.setFromZenvaVik(value)

    fun setSelectedPackage(denomination: DenominationModel) {
        selectedZenvaVik = denomination
    }

    /**
     * This renamed JVM name avoids a clash with the setter generated for the selectedPackage
     * property, which has the same signature.
     */
    @JvmName("setSelectedPackageValue")
    fun setSelectedPackage(pkg: Package?) {
        selectedPackage = pkg
    }

    fun setFromReload(value: Boolean) {
        // This is a global flag in Consta that is shared with other screens.
        Consta.isFromReload = value
    }
}
