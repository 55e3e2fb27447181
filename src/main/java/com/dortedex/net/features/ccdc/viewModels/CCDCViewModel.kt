/*
 * Runs card payments for several purchase flows and card tokenization. Each payment method posts
 * Loading to its LiveData. It then builds a request body from the stored data and targetPhone plus
 * the user id and msisdn from prefs, and hands it to the use case. The callback posts the returned
 * Resource to the same LiveData on both error and success. handleExtra should run before any
 * payment call, because until then data is null and targetPhone is empty. createToken reports
 * through its own three LiveData values instead of a Resource.
 */
package com.dortedex.net.features.ccdc.viewModels

import abtest.AbTestConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.ccdc.usecase.CCDCUseCase
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.xendit.Models.Card
import com.xendit.Models.Token
import com.xendit.Models.XenditError
import com.xendit.TokenCallback
import com.xendit.Xendit
import mapper.CCDCRequestMapper
import app.order2.OrderTrxResponse
import com.dortedex.net.features.payment.models.PaymentData as ResponsePaymentCCDC
import javax.inject.Inject

class CCDCViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val useCase: CCDCUseCase
) : ViewModel() {
    /**
     * A custom getter, so every access builds a new Xendit instance from the app context and the
     * key returned by AxisnetHelpers; createToken gets a fresh one per call.
     */
    private val xendit get() = Xendit(AppContextProvider.getContext(), AxisnetHelpers().getXenditKey())

    /**
     * Outside writes go only through handleExtra; every request builder below reads this value at
     * call time.
     */
    var data: CCDCDataModel? = null
        private set
    var targetPhone: String = ""
        private set

    /**
     * Shared by zenvaVik, package, byop and mccm payments, so an observer cannot tell which of
     * those four flows produced a value; top-up results go to responseCCDCBalanceState instead.
     */
    val responseCCDCState = MutableLiveData<Resource<ResponsePaymentCCDC?>>()
    val responseCCDCBalanceState = MutableLiveData<Resource<ResponsePaymentCCDC?>>()
    /**
     * These three are lazy, so each LiveData is created on first access, whether from an observer
     * or from createToken.
     */
    val responseToken: MutableLiveData<Token> by lazy { MutableLiveData<Token>() }
    val throwableToken: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingToken: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val createOrderTrxDataState = MutableLiveData<Resource<OrderTrxResponse?>>()

    /**
     * targetPhone is always overwritten, but a null data leaves any earlier data in place; a
     * second call with null therefore keeps the first model.
     */
    fun handleExtra(targetPhone: String, data: CCDCDataModel?) {
        this.targetPhone = targetPhone
        data?.let {
            this.data = it
        }
    }

    /**
     * The body is the encrypted JSON of gtPackage; if encryptText yields null, orEmpty sends an
     * empty string instead.
     */
    fun zenvaVikPaymentCCDC() {
        responseCCDCState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        // An unset user id becomes an empty string rather than null, and the same applies in every
        // method below.
        val userId = prefs.constaL3Value.orEmpty()
        val content =
            Utils.encryptText(Gson().toJson(data?.gtPackage)).orEmpty()
        useCase.zenvaVikPaymentCCDC(viewModelScope,
            version,
            userId,
            content,
            object : ResultCallback<ResponsePaymentCCDC?> {
                override fun onError(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }
            })
    }

    fun topUpBalanceCCDC(token: String) {
        responseCCDCBalanceState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        val userId = prefs.constaL3Value.orEmpty()
        // Top-up passes an empty coupon number; otherwise it builds the body with the same mapper
        // call as packagePaymentCCDC.
        val content = CCDCRequestMapper.generateCCDCRequestContent(token, "", data = data, targetPhone = targetPhone, msisdn = prefs.msisdn.orEmpty())
        useCase.topUpBalanceCCDC(viewModelScope,
            version,
            userId,
            content,
            object : ResultCallback<ResponsePaymentCCDC?> {
                override fun onError(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCBalanceState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCBalanceState.postValue(resource)
                }
            })
    }

    fun packagePaymentCCDC(token: String, couponNumber: String) {
        responseCCDCState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        val userId = prefs.constaL3Value.orEmpty()
        val content = CCDCRequestMapper.generateCCDCRequestContent(token, couponNumber, data = data, targetPhone = targetPhone, msisdn = prefs.msisdn.orEmpty())
        useCase.packagePaymentCCDC(viewModelScope,
            version,
            userId,
            content,
            object : ResultCallback<ResponsePaymentCCDC?> {
                override fun onError(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }
            })
    }

    fun byopPaymentCCDC() {
        responseCCDCState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        val userId = prefs.constaL3Value.orEmpty()
        // A null data, byopPackage or packages list serializes as "null", the same as in
        // zenvaVikPaymentCCDC.
        val content = Utils.encryptText(Gson().toJson(data?.byopPackage?.packages)).orEmpty()
        useCase.byopPaymentCCDC(viewModelScope,
            version,
            userId,
            content,
            object : ResultCallback<ResponsePaymentCCDC?> {
                override fun onError(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }
            })
    }

    fun mccmPaymentCCDC(token: String, couponNumber: String) {
        responseCCDCState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        val userId = prefs.constaL3Value.orEmpty()
        // MCCM uses its own mapper function, passing the same token, coupon, data, target phone
        // and msisdn inputs positionally.
        val content = CCDCRequestMapper.generateCCDCMccmContent(token, couponNumber, data, targetPhone, prefs.msisdn.orEmpty())
        useCase.mccmPaymentCCDC(viewModelScope,
            version,
            userId,
            content,
            object : ResultCallback<ResponsePaymentCCDC?> {
                override fun onError(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<ResponsePaymentCCDC?>) {
                    responseCCDCState.postValue(resource)
                }
            })
    }

    fun createToken(cardInfo: Card, amount: Int) {
        // Loading is set before the SDK call and cleared in both callbacks before the result or
        // error is posted.
        loadingToken.postValue(true)
        xendit.createSingleUseToken(
            cardInfo,
            amount,
            true,
            object : TokenCallback {
                override fun onSuccess(token: Token) {
                    loadingToken.postValue(false)
                    responseToken.postValue(token)
                }

                override fun onError(error: XenditError?) {
                    loadingToken.postValue(false)
                    // A null XenditError posts a null message, so observers of throwableToken must
                    // handle null.
                    throwableToken.postValue(error?.errorMessage)
                }
            }
        )
    }

    fun createOrderTrx(token: String) {
        createOrderTrxDataState.postValue(Resource.Loading)
        val version = Utils.getAppVersion()
        val userId = prefs.constaL3Value.orEmpty()
        // The order body is built with an empty coupon number, and an empty url is used when data
        // or its url is null.
        val content = CCDCRequestMapper.generateCCDCOrderTrxRequest(token, "", data, targetPhone, prefs.msisdn.orEmpty())
        val url = data?.url ?: ""
        useCase.createOrderTrx(viewModelScope,
            version,
            userId,
            content,
            url,
            object : ResultCallback<OrderTrxResponse?> {
                override fun onError(resource: Resource<OrderTrxResponse?>) {
                    createOrderTrxDataState.postValue(resource)
                }

                override fun onSuccess(resource: Resource<OrderTrxResponse?>) {
                    createOrderTrxDataState.postValue(resource)
                }
            })
    }

    // The order-trx API is used only when a URL is set and the A/B config enables it.
    fun isUsingOrderTrxApi(): Boolean {
        // The config is read from RemoteConfig on every call, so a remote change takes effect the
        // next time this is checked.
        val config = RemoteConfig.getObjectByClass("ab_testing_config_list", AbTestConfig::class.java)
        val isConfigEnabled = PriceFormatter.checkFromAbTestConfig(config?.confirmationApiConfig)
        // Both conditions must hold. With data null, the safe call yields null, null == true is
        // false and the result is false. With url "  ", isNotBlank is false, so the result is
        // false whatever the config says.
        return data?.url?.isNotBlank() == true && isConfigEnabled
    }
}
