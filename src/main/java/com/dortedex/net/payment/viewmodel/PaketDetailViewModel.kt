/*
 * Runs the payment calls of the older pages and publishes each outcome on three LiveData: a
 * loading flag, a reply and an error text. Rx requests go through call, coroutine requests through
 * launchCall, and ovoBalancePayment runs inline. Each sets loading true before the request and
 * false on every outcome, and maps failures to one string through failureMessage or serverMessage.
 * Signed requests hash a fresh UUID together with the JSON and send the JSON encrypted with the
 * salt key. onCleared disposes of running Rx calls and cancels the OTP countdown, while listenSms
 * and unRegSMS manage the SMS receiver.
 */
package com.dortedex.net.payment.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.models.PaymentPostModel
import com.dortedex.net.payment.models.ResponseOvoNumber
import com.dortedex.net.payment.models.ResponseRefund
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.payment.repository.CrossSellRepository
import com.dortedex.net.ui.aigo.components.AigoApiService
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import network.ApiResponse
import network.ApiResponseBody
import javax.inject.Inject
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch

/**
 * Package-purchase calls of the older payment pages: the refund of a package still in progress,
 * the stored OVO number, and the check of a gift's target number.
 */
class PaketDetailViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Supplies, through token(), the auth value that every request here carries.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Used only by refund.
     */
    @Inject
    lateinit var apiPackage: PackagesApiService

    /**
     * Serves every request here except refund.
     */
    @Inject
    lateinit var api: PaymentApiService

    @Inject
    lateinit var crossSellRepository: CrossSellRepository

    @Inject
    lateinit var apiAigo: AigoApiService

    @Inject
    lateinit var entertainmentApi: EntertainmentApiService

    /**
     * Collects each Rx subscription made by call, so onCleared can dispose of those still running.
     */
    private val disposable = CompositeDisposable()

    /**
     * Each lazy LiveData is created on first read, so an observer and a call get the same instance
     * whichever comes first.
     */
    val responseRefund: MutableLiveData<ResponseRefund> by lazy { ResponseRefundFactory() }
    val loadingRefund: MutableLiveData<Boolean> by lazy { LoadingRefund() }
    val throwableRefund: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val responseGetOvoNumber: MutableLiveData<ResponseOvoNumber> by lazy { ResponseGetOvoNumberFactory() }
    val loadingGetOvoNumber: MutableLiveData<Boolean> by lazy { LoadingGetOvoNumber() }
    val throwableGetOvoNumber: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val responseParcelValidation: MutableLiveData<String> by lazy { ResponseParcelValidationFactory() }
    val loadingParcelValidation: MutableLiveData<Boolean> by lazy { LoadingParcelValidation() }
    val throwableParcelValidation: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val responseOVO: MutableLiveData<ApiResponseBody> by lazy { MutableLiveData<ApiResponseBody>() }
    val throwableOVO: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingOVO: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val responseOVOMCCM: MutableLiveData<ApiResponseBody> by lazy { MutableLiveData<ApiResponseBody>() }
    val throwableOVOMCCM: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingOVOMCCM: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val responseBuy: MutableLiveData<ResponseBuyPackage> by lazy { MutableLiveData<ResponseBuyPackage>() }
    /**
     * Seconds left before an OTP may be requested again; null once the wait is over.
     */
    val timer: MutableLiveData<Long?> by lazy { MutableLiveData<Long?>() }
    val loadingSendOtp: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableSendOtp: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val responseSendCredit: MutableLiveData<ApiResponse> by lazy { MutableLiveData<ApiResponse>() }
    val loadingSendCredit: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableSendCredit: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    init {
        // Fills in only what has not already been set; the other three injected fields get no
        // default here.
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(app)
        if (!this::apiPackage.isInitialized) apiPackage = PackagesApiService()
        if (!this::api.isInitialized) api = PaymentApiService()
    }

    /** The reply is the refund (base64 JSON); a failed call or an unreadable reply reports its message. */
    fun refund(context: Context, transactionId: String) = call(
        apiPackage.refundPackage(Utils.getAppVersionName(context), token(), PaymentPostModel.postRefund(transactionId)),
        loadingRefund, throwableRefund
    ) { responseRefund.value = Gson().fromJson(CryptoTool.decodeBase64(it.data), ResponseRefund::class.java) }

    /** The OVO number the user paid with before (base64 JSON), to fill the field. */
    fun getOvoNumber(context: Context) = call(api.fetchOvoNumber(Utils.getAppVersionName(context), token()), loadingGetOvoNumber, throwableGetOvoNumber) {
        // The reply data is base64-decoded and then parsed. A parse error thrown here is caught by
        // call and posted as its message.
        responseGetOvoNumber.value = Gson().fromJson(CryptoTool.decodeBase64(it.data), ResponseOvoNumber::class.java)
    }

    /** Whether [msisdnB] may receive the gift [message]; the reply's message is posted as it is. */
    fun getParcelValidation(context: Context, msisdnB: String, message: String) = call(
        api.fetchParcelValidation(Utils.getAppVersionName(context), token(), PaymentPostModel.postParcelValidation(msisdnB, message)),
        loadingParcelValidation, throwableParcelValidation
    ) { responseParcelValidation.value = CryptoTool.decodeBase64(it.data).orEmpty() }

    /** Pays a package from the OVO account [ovoNumber] for [phoneNum]; the reply goes to responseOVO as it came. */
    fun ovoPayment(ovoNumber: String, serviceId: String, type: String, phoneNum: String, context: Context, couponNumber: String, productList: List<Any>) {
        // An empty coupon is sent as null. productList goes through a Gson round trip into
        // CrossSellPost entries, so its items need matching field names.
        val body = PaymentPostModel.postOvoPayment(ovoNumber, serviceId, type, phoneNum, Consta.getDefaultOfferLocation(), couponNumber.ifEmpty { null }, crossSell = crossSell(productList))
        payOvo(body, context, false)
    }

    /** Pays an offered (MCCM) package from [location]; the reply goes to responseOVOMCCM. */
    fun ovoPaymentMCCM(ovoNumber: String, offerId: String, type: String, phoneNum: String, context: Context, location: String, couponNumber: String, productList: List<Any>) {
        // Unlike ovoPayment, the offer location comes from the caller.
        val body = PaymentPostModel.postOvoMccmPayment(ovoNumber, offerId, type, phoneNum, location, couponNumber.ifEmpty { null }, crossSell(productList))
        payOvo(body, context, true)
    }

    /** Buys balance with OVO; the reply goes to responseOVO, a timeout is posted as "TimeOut". */
    fun ovoBalancePayment(ovoNumber: String, serviceId: String, type: String, phoneNum: String, context: Context) {
        // viewModelScope runs on the main thread, so the LiveData writes in this method can use
        // value directly.
        loadingOVO.value = true
        viewModelScope.launch {
            try {
                val response = api.payOvoBalancePayment(Utils.getAppVersionName(context), token(), PaymentPostModel.postOvoBalancePayment(ovoNumber, serviceId, type, phoneNum))
                val body = response.body()
                loadingOVO.value = false
                // Success needs a 2xx response, a body and status true; anything else posts
                // error_message or the general message.
                if (response.isSuccessful && body != null && body.status) responseOVO.value = body
                else throwableOVO.value = body?.error_message ?: Consta.generalErrorMessage()
            } catch (e: Exception) {
                loadingOVO.value = false
                // A timeout posts "TimeOut"; an HTTP error posts the server's message when its
                // error body has one.
                throwableOVO.value = failureMessage(e)
            }
        }
    }

    /** Asks for the OTP that confirms a balance transfer; a refused request reports its message. */
    fun getSendOtp(context: Context) = call(api.requestSendOtp(Utils.getAppVersionName(context), token()), loadingSendOtp, throwableSendOtp) {
        // status false posts an error, but status true posts nothing, so the page sees success
        // only as loading ending without an error.
        if (!it.status) throwableSendOtp.value = it.error_message ?: Consta.generalErrorMessage()
    }

    /** Sends [amount] of balance to [msisdnb], confirmed by [otp]. */
    fun sendCredit(context: Context, msisdnb: String, amount: Int, otp: String) = call(
        api.sendCreditRequest(Utils.getAppVersionName(context), token(), PaymentPostModel.postSendCredit(msisdnb, amount, otp)),
        loadingSendCredit, throwableSendCredit
    ) {
        // The body is converted to ApiResponse through a Gson round trip, so fields are matched by
        // name.
        if (it.status) responseSendCredit.value = Gson().fromJson(Gson().toJson(it), ApiResponse::class.java)
        else throwableSendCredit.value = it.error_message ?: Consta.generalErrorMessage()
    }

    private fun payOvo(json: String, context: Context, mccm: Boolean) {
        // A fresh UUID for each request; the signature ties it to this exact JSON, so the JSON
        // must not change after hashing.
        val handshake = Utils.generateUuid()
        val signature = CryptoTool.hashWithSalt(handshake + json).orEmpty()
        // The server receives the encrypted JSON, with surrounding whitespace trimmed off.
        val content = Utils.encryptWithSaltKey(json)?.trim().orEmpty()
        val version = Utils.getAppVersionName(context)
        // mccm selects both the endpoint and which set of loading, reply and failure LiveData is
        // used.
        val request = if (mccm) api.payMccmOvoPayment(handshake, signature, version, token(), content)
        else api.payOvoPayment(handshake, signature, version, token(), content)
        val response = if (mccm) responseOVOMCCM else responseOVO
        val failure = if (mccm) throwableOVOMCCM else throwableOVO
        call(request, if (mccm) loadingOVOMCCM else loadingOVO, failure) {
            // A call can succeed over HTTP and still fail here when its status is false.
            if (it.status) response.value = it else failure.value = it.error_message ?: Consta.generalErrorMessage()
        }
    }

    /**
     * For example, a list of maps with matching keys becomes CrossSellPost objects, and an empty
     * list gives an empty list.
     */
    private fun crossSell(productList: List<Any>): List<PaymentPostModel.CrossSellPost> =
        Gson().fromJson(Gson().toJson(productList), Array<PaymentPostModel.CrossSellPost>::class.java).toList()

    /**
     * Order of the message: a timeout first, then the server's message read from an HTTP error
     * body, then the exception's text, then the general message. An error body that is missing or
     * not JSON gives null and moves on to the next choice.
     */
    private fun failureMessage(e: Throwable) = if (e is SocketTimeoutException) "TimeOut"
        else (e as? retrofit2.HttpException)?.response()?.let { serverMessage(it) } ?: e.message ?: Consta.generalErrorMessage()

    /** The message the server gives with a refusal (its error body's error_message), else null. */
    private fun serverMessage(response: retrofit2.Response<*>): String? =
        runCatching { org.json.JSONObject(response.errorBody()!!.string()).getString(Consta.errorMessageKey()) }.getOrNull()

    /**
     * An unset token becomes an empty string, so the request is still sent.
     */
    private fun token(): String = prefs.getConstaL3Value().orEmpty()

    /**
     * Sets loading synchronously with setValue, so call must run on the main thread.
     */
    private fun call(request: Single<ApiResponseBody>, loading: MutableLiveData<Boolean>, failure: MutableLiveData<String>, onReply: (ApiResponseBody) -> Unit) {
        loading.value = true
        disposable.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Runs on the main thread because of observeOn.
                    override fun onSuccess(response: ApiResponseBody) {
                        loading.value = false
                        try {
                            // Exceptions thrown by onReply, such as a Gson parse error, are posted
                            // to failure rather than reaching onError.
                            onReply(response)
                        } catch (e: Exception) {
                            failure.value = e.message ?: Consta.generalErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        failure.value = failureMessage(e)
                    }
                })
        )
    }

    override fun onCleared() {
        // clear disposes of the running Rx calls; coroutine calls end with viewModelScope.
        disposable.clear()
        // Stops the countdown so that it no longer writes timer after the ViewModel is cleared.
        otpTimer?.cancel()
        super.onCleared()
    }

    val responseClaimMCCM: MutableLiveData<com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse> by lazy { MutableLiveData() }
    val loadingClaimMCCM: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableClaimMCCM: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Used only by saveRedisPayment; PaymentMethodsFragment observes the error.
     */
    val loadingSaveRedis: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableSaveRedis: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Keeps the balance purchase of [serviceId] for [to], paid by the method chosen, on the server. */
    fun saveRedisPayment(serviceId: String, type: String, to: String, context: Context) = call(
        api.storeRedisData(Utils.getAppVersionName(context), token(), "application/x-www-form-urlencoded", PaymentPostModel.postSaveRedis(serviceId, type, to)),
        loadingSaveRedis, throwableSaveRedis
    ) { if (!it.status) throwableSaveRedis.value = it.error_message ?: Consta.generalErrorMessage() }

    /**
     * Shared by both OTP requests and both balance purchases; PaymentConfirmFragment observes
     * throwableOtp, throwableBuy and responseBuy.
     */
    val loadingOtp: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableOtp: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val loadingBuy: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableBuy: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Asks for the OTP that confirms paying a game token from balance. */
    fun getZenvaVikOtp(context: Context) = launchCall(loadingOtp, throwableOtp) { api.fetchOtpBalanceGt(Utils.getAppVersionName(context), token()) }

    /** Asks for the OTP that confirms buying a package, from balance, for another number. */
    fun buyPackageOtherOTP(deviceId: String) = launchCall(loadingOtp, throwableOtp) { api.fetchOtpBalanceGifting(Utils.getAppVersionName(getApplication()), token()) }

    /** Pays the game token [model] from balance; the bought package goes to responseBuy. */
    fun payZenvaVikBalance(model: models.GameTokenBalance) = launchCall(loadingBuy, throwableBuy, ::postBuy) {
        // The model is serialized with Gson and encrypted; postBuy reads the reply.
        api.payZenvaVik(Utils.getAppVersionName(getApplication()), token(), utils.AppUtils.encrypt(Gson().toJson(model)).orEmpty())
    }

    /** Buys [serviceId] from balance for [target], confirmed by [otp]; the bought package goes to responseBuy. */
    fun getBuyPackageOther(otp: String, packageIdComponent: String, target: String, serviceId: String, deviceId: String, productId: String) {
        // msisdnb is encrypted by itself, and then the whole JSON is encrypted again and signed
        // below.
        val json = com.google.gson.JsonObject().apply {
            addProperty("otp", otp); addProperty("package_id_component", packageIdComponent); addProperty("msisdnb", utils.AppUtils.encrypt(target))
            addProperty("service_id", serviceId); addProperty("device_id", deviceId); addProperty("product_id", productId)
        }.toString()
        // The handshake is created once, outside the request lambda, so the header and the hash
        // use the same value.
        val handshake = Utils.generateUuid()
        launchCall(loadingBuy, throwableBuy, ::postBuy) {
            api.proceedBalanceGiftingRequest(handshake, CryptoTool.hashWithSalt(handshake + json).orEmpty(), Utils.getAppVersionName(getApplication()), token(),
                Utils.encryptWithSaltKey(json)?.trim().orEmpty())
        }
    }

    private fun postBuy(body: ApiResponseBody) {
        // The data is base64 JSON. A parse failure here is thrown inside launchCall's try and is
        // posted as an error message.
        responseBuy.value = Gson().fromJson(CryptoTool.decodeBase64(body.data), ResponseBuyPackage::class.java)
    }

    /**
     * onReply defaults to doing nothing, so a call can report only its loading state and errors.
     */
    private fun launchCall(loading: MutableLiveData<Boolean>, failure: MutableLiveData<String>, onReply: (ApiResponseBody) -> Unit = {},
                           request: suspend () -> retrofit2.Response<ApiResponseBody>) {
        loading.value = true
        viewModelScope.launch {
            try {
                val response = request()
                val body = response.body()
                loading.value = false
                // Error text priority: the body's error_message, then the server message read from
                // the error body, then the general message.
                if (response.isSuccessful && body != null && body.status) onReply(body) else failure.value = body?.error_message ?: serverMessage(response) ?: Consta.generalErrorMessage()
            } catch (e: Exception) {
                loading.value = false
                // Exceptions from the request or from onReply end up here and are turned into text
                // by failureMessage.
                failure.value = failureMessage(e)
            }
        }
    }

    /** The OTP read from the SMS that brought it. */
    val otp: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * At most one countdown runs at a time, because startTimer cancels the previous one.
     */
    private var otpTimer: android.os.CountDownTimer? = null
    /**
     * Created on first use by listenSms or unRegSMS. Its listener only forwards a successful read
     * to otp and ignores failures and timeouts.
     */
    private val smsReceiver by lazy {
        com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew().apply {
            setListener(object : com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew.SmsListener {
                override fun onSuccess(text: String) { otp.value = text }
                override fun onFailure() {}
                override fun onTimeOut() {}
            })
        }
    }

    /** Counts the seconds until an OTP may be asked again into timer; null once it may. */
    fun startTimer() {
        otpTimer?.cancel()
        // Counts down 60000 ms in 1000 ms ticks. Each tick posts the whole seconds left, so 45500
        // ms posts 45, and onFinish posts null.
        otpTimer = object : android.os.CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) { timer.value = millisUntilFinished / 1000 }
            override fun onFinish() { timer.value = null }
        }.start()
    }

    /**
     * Must be paired with unRegSMS; onCleared does not unregister the receiver.
     */
    fun listenSms(context: Context) = smsReceiver.register(context)

    fun unRegSMS(context: Context) = smsReceiver.unReg(context)

    /**
     * Filled by checkCredit with the parsed base64 reply.
     */
    val responseValidationBagiPulsa: MutableLiveData<com.dortedex.net.ui.homePage.transferPulsa.models.ResponseCheckCreditModel> by lazy { ResponseValidationBagiPulsaFactory() }
    val loadingValidationBagiPulsa: MutableLiveData<Boolean> by lazy { LoadingValidationBagiPulsa() }
    val throwableValidationBagiPulsa: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Whether [amount] of credit may be sent to [msisdnb]; the reply (base64 JSON) goes to responseValidationBagiPulsa. */
    fun checkCredit(context: Context, msisdnb: String, amount: Int) = call(
        api.checkCreditStatus(Utils.getAppVersionName(context), token(), PaymentPostModel.postCheckCredit(msisdnb, amount)),
        loadingValidationBagiPulsa, throwableValidationBagiPulsa
    ) { responseValidationBagiPulsa.value = Gson().fromJson(CryptoTool.decodeBase64(it.data), com.dortedex.net.ui.homePage.transferPulsa.models.ResponseCheckCreditModel::class.java) }

    /**
     * Filled by getPackageProductDetail.
     */
    val responseProductDetail: MutableLiveData<ResponseDetailPackage> by lazy { ResponseProductDetailFactory() }
    val loadingProductDetail: MutableLiveData<Boolean> by lazy { LoadingProductDetail() }
    val throwableProductDetail: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** The detail of the package [serviceId] of [type] (encrypted JSON reply); [corIdUser] is not sent. */
    fun getPackageProductDetail(serviceId: String, type: String, corIdUser: String) = launchCall(loadingProductDetail, throwableProductDetail, {
        // Unlike the base64 replies above, this data is decrypted with the salt key before it is
        // parsed.
        responseProductDetail.value = Gson().fromJson(Utils.decryptWithSaltKey(it.data), ResponseDetailPackage::class.java)
    }) { api.fetchPackageProductDetail(token(), Utils.getAppVersionName(getApplication()), PaymentPostModel.postDetailAndMethod(serviceId, type)) }
}
