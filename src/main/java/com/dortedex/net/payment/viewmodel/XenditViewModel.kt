/*
 * Drives the payment screens: it tokenizes a card with the Xendit SDK, sends card, virtual-account
 * and wallet-balance payments, and reports each flow through its own loading, response and error
 * LiveData. Most flows follow one path. They read the auth header from AppUtils and the session
 * value from prefs, build a payload string with PaymentRequests, and call PaymentXenditApiService
 * on the io scheduler. The answer comes back on the main thread, where CryptoTool decrypts its
 * data field and Gson parses the result. paymentShopeePayBalance instead goes through
 * XenditUseCase inside viewModelScope. Injection in init must succeed before any method that
 * touches api, prefs or repository, and onCleared disposes every Rx subscription held in one
 * CompositeDisposable.
 */
package com.dortedex.net.payment.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider as AppContext
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.payment.services.XenditRepository
import com.dortedex.net.features.payment.useCases.XenditUseCase
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.components.PaymentXenditApiService
import com.dortedex.net.payment.models.ResponseDana as DanaBalanceResponse
import com.dortedex.net.payment.models.PaymentPostModel as PaymentRequests
import com.dortedex.net.payment.models.VaResponse as PaymentResponse
import com.dortedex.net.payment.models.ResponseGopay
import com.dortedex.net.payment.models.ShopeePayBalanceResponse
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.google.gson.Gson
import com.xendit.Models.Card
import com.xendit.Models.Token
import com.xendit.Models.XenditError
import com.xendit.TokenCallback
import com.xendit.Xendit
import di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import module.AppModule
import network.ApiError
import network.ApiResponseBody
import utils.AppUtils
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Extends AndroidViewModel so that init can pass the Application to AppModule when it builds the
 * injection component.
 */
class XenditViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Only init reads this flag. Property initializers run before the init block in declaration
     * order, so the flag is still false there and injection runs on every construction.
     */
    var injected = false

    /**
     * Rx service behind every network call here except createToken, which uses the SDK, and
     * paymentShopeePayBalance, which uses useCase; each call returns a single ApiResponseBody.
     */
    @Inject
    lateinit var api: PaymentXenditApiService

    /**
     * Supplies the session value sent with each request through getConstaL3Value, and stores the
     * error code and deeplink from paymentShopeePayBalance plus the records written by prefsGopay
     * and prefsShopeePayBalance.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Read only in init, to build useCase.
     */
    @Inject
    lateinit var repository: XenditRepository

    /**
     * Holds every Rx subscription started here so that onCleared can dispose them together; once a
     * subscription is disposed, its callbacks no longer write to the LiveData fields.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null unless repository was injected. paymentShopeePayBalance calls it through a safe
     * call, so with null it sends no request and no callback runs.
     */
    private var useCase: XenditUseCase? = null

    /**
     * LiveData fields come in triples of response, error message and loading flag, each created
     * lazily on first read; responseToken carries the id of the token that createToken obtains.
     */
    val responseToken: MutableLiveData<String> by lazy { MutableLiveData() }
    val throwableToken: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingToken: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Set only by paymentVirtualAccount; the package and offer virtual-account flows use the same
     * endpoint but report through their own triples below.
     */
    val responseVa: MutableLiveData<PaymentResponse> by lazy { MutableLiveData() }
    val throwableVa: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingVa: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val responsePackageVa: MutableLiveData<PaymentResponse> by lazy { MutableLiveData() }
    val throwablePackageVa: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingPackageVa: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val responseMccmVa: MutableLiveData<PaymentResponse> by lazy { MutableLiveData() }
    val throwableMccmVa: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingMccmVa: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Shared by paymentCreditCard, paymentDebitCard, paymentMccmCreditCardDebitCard and
     * paymentPackageCreditCardDebitCard, so with overlapping calls the one that finishes last sets
     * what observers see.
     */
    val responseCard: MutableLiveData<PaymentResponse> by lazy { MutableLiveData() }
    val throwableCard: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingCard: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Filled by paymentGopayBalance with the decrypted ResponseGopay.
     */
    val responseGopayBalance: MutableLiveData<ResponseGopay> by lazy { MutableLiveData() }
    val throwableGopayBalance: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingGopayBalance: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Filled by paymentShopeePayBalance with the response the use case delivers, which may be
     * null.
     */
    val responseShopeePayBalance: MutableLiveData<ShopeePayBalanceResponse> by lazy { MutableLiveData() }
    val throwableShopeePayBalance: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingShopeePayBalance: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Filled by paymentDanaBalance with the decrypted response.
     */
    val responseDanaBalance: MutableLiveData<DanaBalanceResponse> by lazy { MutableLiveData() }
    val throwableDanaBalance: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingDanaBalance: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Builds a new SDK client on every read, from the application context in AppContext and the
     * key returned by AxisnetHelpers; createToken is the only reader.
     */
    private val xendit: Xendit
        get() {
            val context = AppContext.getContext()
            val apiKey = AxisnetHelpers().getXenditKey()
            return Xendit(context, apiKey)
        }

    init {
        if (!injected) {
            val app = getApplication<Application>()
            // Builds the component around an AppModule for this Application and injects api, prefs
            // and repository. If this fails to set a lateinit field, any later read of that field
            // throws UninitializedPropertyAccessException.
            AppComponent.builder()
                .module(AppModule(app))
                .build()
                .inject(this)
        }

        // isInitialized avoids that exception here, so a missing repository leaves useCase null
        // instead of failing construction.
        if (::repository.isInitialized) {
            useCase = XenditUseCase(repository)
        }
    }

    /**
     * Joins every digit in exp into one number and compares it with 30. For example, "30 days"
     * gives 30 and returns true, "7 days" gives 7 and returns false, and "1 month 5" gives 15 and
     * returns false. Text with no digits returns false, and more digits than an Int can hold make
     * toInt throw NumberFormatException.
     */
    @Throws(IOException::class)
    fun checkRaffle(exp: String): Boolean {
        val numExp = exp.filter { it.isDigit() }
        return if (numExp.isNotEmpty()) {
            numExp.toInt() >= 30
        } else {
            false
        }
    }

    /**
     * Requests a single-use token for the card and amount from the SDK client; the id goes to
     * responseToken, or the SDK's error message, or an empty string when that message is null,
     * goes to throwableToken.
     */
    fun createToken(cardInfo: Card, amount: Int) {
        // Both callbacks reset loadingToken, so it stays true until the SDK answers.
        loadingToken.value = true
        xendit.createSingleUseToken(cardInfo, amount, true, object : TokenCallback {
            override fun onSuccess(token: Token) {
                loadingToken.value = false
                responseToken.value = token.id
            }

            override fun onError(error: XenditError) {
                loadingToken.value = false
                throwableToken.value = error.errorMessage ?: ""
            }
        })
    }

    /**
     * Card payment: posts a payload built from the card token, the formatted and trimmed recipient
     * phone and serviceId to api.creditCard, then publishes the parsed PaymentResponse to
     * responseCard.
     */
    fun paymentCreditCard(
        context: Context,
        tokenCard: String,
        serviceId: String,
        toPhoneNum: String
    ) {
        loadingCard.value = true
        val auth = AppUtils.getAuthHeader(context)
        // If the session value, the formatted phone or the payload is null, the !! throws
        // NullPointerException straight to the caller; loadingCard is already true and no request
        // has been sent.
        val sessionId = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!.trim()
        val payload: String = PaymentRequests.postXenditPayment(tokenCard, toPhone, serviceId)!!

        // The request runs on the io scheduler and its result is observed on the main thread;
        // LiveData.setValue throws when called from a background thread, so the callbacks depend
        // on observeOn.
        disposable.add(
            api.creditCard(auth, sessionId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingCard.value = false
                        // The data field of the response is ciphertext; CryptoTool turns it into
                        // JSON text, which Gson then maps onto PaymentResponse.
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseCard.value = data
                    }

                    // Turns any failure into one message string. An HTTP error yields the field
                    // named by Consta.getMessageKey() in its JSON body, a timeout yields the
                    // timeout text, any other IOException yields the network text, and anything
                    // else yields e.message, which can be null. SocketTimeoutException is itself
                    // an IOException, so it has to be tested first.
                    override fun onError(e: Throwable) {
                        try {
                            loadingCard.value = false
                            if (e is HttpException) {
                                // string() consumes the error body, so it can be read only once. A
                                // null response or body, text that is not JSON, or a missing
                                // message key throws into the catch below, which sets the generic
                                // message.
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                val message = json.getString(Consta.getMessageKey())
                                throwableCard.value = message
                                Log.d("PAY_CC", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableCard.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableCard.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableCard.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCard.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }
    /**
     * Same flow as paymentGopayBalance, posted to api.danaBalance, with the payload also built by
     * postGopayBalancePayment from the raw toPhoneNum. Here a missing session value or a null
     * payload becomes an empty string through orEmpty instead of throwing.
     */
    fun paymentDanaBalance(
        context: Context,
        serviceId: String,
        serviceType: String,
        toPhoneNum: String
    ) {
        loadingDanaBalance.value = true

        val auth = AppUtils.getAuthHeader(context)
        val sessionId = prefs.getConstaL3Value().orEmpty()
        val payload = PaymentRequests.postGopayBalancePayment(serviceId, serviceType, toPhoneNum)

        disposable.add(
            api.danaBalance(auth, sessionId, payload.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingDanaBalance.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, DanaBalanceResponse::class.java)
                        responseDanaBalance.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingDanaBalance.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                val message = json.getString(Consta.getMessageKey())
                                throwableDanaBalance.value = message
                                Log.d("DANA_BALANCE", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableDanaBalance.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableDanaBalance.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableDanaBalance.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableDanaBalance.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Same as paymentCreditCard except that it posts to api.debitCard and logs under its own tag;
     * the result still goes to the shared card LiveData.
     */
    fun paymentDebitCard(context: Context, tokenCard: String, serviceId: String, toPhoneNum: String) {
        loadingCard.value = true
        val auth = AppUtils.getAuthHeader(context)
        val sessionId = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!.trim()
        val payload: String = PaymentRequests.postXenditPayment(tokenCard, toPhone, serviceId)!!

        disposable.add(
            api.debitCard(auth, sessionId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingCard.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseCard.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingCard.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                val message = json.getString(Consta.getMessageKey())
                                throwableCard.value = message
                                Log.d("PAY_DC", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableCard.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableCard.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableCard.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCard.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Wallet balance payment posted to api.gopayBalance. Unlike the card flows, the phone number
     * goes into the payload exactly as passed, without formatPhoneNumber, and the !! calls throw
     * to the caller on a null session value or payload.
     */
    fun paymentGopayBalance(context: Context, serviceId: String, serviceType: String, toPhoneNum: String) {
        loadingGopayBalance.value = true
        val auth = AppUtils.getAuthHeader(context)
        val sessionId = prefs.getConstaL3Value()!!
        val payload: String = PaymentRequests.postGopayBalancePayment(serviceId, serviceType, toPhoneNum)!!

        disposable.add(
            api.gopayBalance(auth, sessionId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingGopayBalance.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, ResponseGopay::class.java)
                        responseGopayBalance.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingGopayBalance.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                val message = json.getString(Consta.getMessageKey())
                                throwableGopayBalance.value = message
                                Log.d("GOPAY_BALANCE", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableGopayBalance.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableGopayBalance.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableGopayBalance.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableGopayBalance.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Package purchase with an offer, paid by card. postXenditPaymentPackage combines serviceId,
     * offerId, serviceType, the token, the formatted phone and offerLocation, and the result goes
     * into the shared card LiveData. The formatted phone is not trimmed here, unlike
     * paymentCreditCard and the virtual-account flows.
     */
    fun paymentMccmCreditCardDebitCard(
        context: Context,
        serviceId: String,
        offerId: String,
        serviceType: String,
        tokenCard: String,
        toPhoneNum: String,
        offerLocation: String
    ) {
        loadingCard.value = true
        val auth = AppUtils.getAuthHeader(context)
        val session = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!
        val payload: String = PaymentRequests.postXenditPaymentPackage(
            serviceId, offerId, serviceType, tokenCard, toPhone, offerLocation
        )!!

        disposable.add(
            api.mccmCreditCardDebitCard(auth, session, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingCard.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseCard.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingCard.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                throwableCard.value = json.getString(Consta.getMessageKey())
                                Log.d("PAY_CC_MCCM", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableCard.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableCard.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableCard.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCard.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Virtual-account payment for an offer. The token slot is an empty string, the offer location
     * comes from Consta.getDefaultOfferLocation(), and endpoint is passed to api.virtualAccount
     * unchanged; results go to the Mccm triple.
     */
    fun paymentMccmVirtualAccount(
        context: Context,
        serviceId: String,
        offerId: String,
        serviceType: String,
        endpoint: String,
        toPhoneNum: String
    ) {
        loadingMccmVa.value = true
        val auth = AppUtils.getAuthHeader(context)
        val session = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!.trim()
        val payload: String = PaymentRequests.postXenditPaymentPackage(
            serviceId, offerId, serviceType, "", toPhone, Consta.getDefaultOfferLocation()
        )!!

        disposable.add(
            api.virtualAccount(auth, session, payload, endpoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingMccmVa.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseMccmVa.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingMccmVa.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                throwableMccmVa.value = json.getString(Consta.getMessageKey())
                                Log.d("PAY_VA_MCCM", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableMccmVa.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableMccmVa.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableMccmVa.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableMccmVa.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Builds the same payload as paymentMccmCreditCardDebitCard and writes to the same card
     * LiveData; only the endpoint, api.packageCreditCardDebitCard, and the log tag differ.
     */
    fun paymentPackageCreditCardDebitCard(
        context: Context,
        serviceId: String,
        offerId: String,
        serviceType: String,
        tokenCard: String,
        toPhoneNum: String,
        offerLocation: String
    ) {
        loadingCard.value = true
        val auth = AppUtils.getAuthHeader(context)
        val session = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!
        val payload: String = PaymentRequests.postXenditPaymentPackage(
            serviceId, offerId, serviceType, tokenCard, toPhone, offerLocation
        )!!

        disposable.add(
            api.packageCreditCardDebitCard(auth, session, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingCard.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseCard.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingCard.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                throwableCard.value = json.getString(Consta.getMessageKey())
                                Log.d("PAY_CC_PACKAGE", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableCard.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableCard.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableCard.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableCard.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Package virtual-account payment. offerId, tokenCard and offerLocation are sent as empty
     * strings, and endpoint selects the api.virtualAccount target just as in the other
     * virtual-account flows.
     */
    fun paymentPackageVirtualAccount(
        context: Context,
        serviceId: String,
        serviceType: String,
        endpoint: String,
        toPhoneNum: String
    ) {
        loadingPackageVa.value = true
        val auth = AppUtils.getAuthHeader(context)
        val session = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!.trim()
        val payload: String = PaymentRequests.postXenditPaymentPackage(
            serviceId, "", serviceType, "", toPhone, ""
        )!!

        disposable.add(
            api.virtualAccount(auth, session, payload, endpoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingPackageVa.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responsePackageVa.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingPackageVa.value = false
                            // Every failure is logged before it is classified, so an HTTP error
                            // appears twice in the log, the second time with its parsed body.
                            Log.d("PAY_VA_PACKAGE", "ERROR: $e")

                            // Uses the same classification and order as the if-chains in the other
                            // flows; the timeout branch must stay ahead of the IOException branch.
                            when (e) {
                                is HttpException -> {
                                    val body = e.response()!!.errorBody()!!.string()
                                    val json = JSONObject(body)
                                    throwablePackageVa.value = json.getString(Consta.getMessageKey())
                                    Log.d("PAY_VA_PACKAGE", "ERROR: $json")
                                }
                                is SocketTimeoutException -> {
                                    throwablePackageVa.value = Consta.getTimeoutMessage()
                                }
                                is IOException -> {
                                    throwablePackageVa.value = Consta.getNetworkErrorMessage()
                                }
                                else -> {
                                    throwablePackageVa.value = e.message
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwablePackageVa.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Runs through XenditUseCase in viewModelScope, so the framework cancels the call when the
     * ViewModel is cleared instead of disposable. It passes AppUtils.getAppVersion() where the Rx
     * flows pass an auth header, and orEmpty turns a null session value or payload into an empty
     * string.
     */
    fun paymentShopeePayBalance(serviceId: String, serviceType: String, toPhoneNum: String) {
        loadingShopeePayBalance.value = true
        useCase?.paymentShopeePayBalance(
            viewModelScope,
            AppUtils.getAppVersion(),
            prefs.getConstaL3Value().orEmpty(),
            PaymentRequests.postGopayBalancePayment(serviceId, serviceType, toPhoneNum).orEmpty(),
            object : ApiCallback<ShopeePayBalanceResponse> {
                override fun onSuccess(response: ShopeePayBalanceResponse?) {
                    loadingShopeePayBalance.value = false
                    responseShopeePayBalance.value = response
                    // A missing deeplink is stored as an empty string, so each success overwrites
                    // whatever an earlier call saved.
                    val deeplink = response?.data?.deeplinkCheckoutUrl
                    prefs.setDeeplinkShopeepay(deeplink ?: "")
                }

                override fun onError(message: String?, code: Int) {
                    loadingShopeePayBalance.value = false
                    // The numeric error code is saved in prefs before the message is published, so
                    // observers of throwableShopeePayBalance can read it.
                    prefs.saveErrorCode(code)
                    throwableShopeePayBalance.value = message ?: ""
                }

                // Forwards the ApiError to ApiCallback's default implementation without touching
                // any LiveData here.
                override fun onError(error: ApiError?) {
                    super.onError(error)
                }
            }
        )
    }

    /**
     * Plain virtual-account payment: postXenditPayment with an empty token, the trimmed formatted
     * phone and serviceId, sent to api.virtualAccount at the caller's endpoint; results go to the
     * responseVa triple.
     */
    fun paymentVirtualAccount(context: Context, serviceId: String, endpoint: String, toPhoneNum: String) {
        loadingVa.value = true
        val auth = AppUtils.getAuthHeader(context)
        val sessionId = prefs.getConstaL3Value()!!
        val toPhone = AppUtils.formatPhoneNumber(toPhoneNum)!!.trim()
        val payload: String = PaymentRequests.postXenditPayment("", toPhone, serviceId)!!

        disposable.add(
            api.virtualAccount(auth, sessionId, payload, endpoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingVa.value = false
                        val decrypt = CryptoTool.decrypt(t.data)
                        val data = Gson().fromJson(decrypt, PaymentResponse::class.java)
                        responseVa.value = data
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingVa.value = false
                            if (e is HttpException) {
                                val body = e.response()!!.errorBody()!!.string()
                                val json = JSONObject(body)
                                throwableVa.value = json.getString(Consta.getMessageKey())
                                Log.d("PAY_VA", "ERROR: $json")
                            } else if (e is SocketTimeoutException) {
                                throwableVa.value = Consta.getTimeoutMessage()
                            } else if (e is IOException) {
                                throwableVa.value = Consta.getNetworkErrorMessage()
                            } else {
                                throwableVa.value = e.message
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableVa.value = Consta.getGenericErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Saves the package as Gson JSON, checkRaffle's result on pack.exp as the string "true" or
     * "false", the phone number and the payment's referenceid. A pack.exp of "30 days" stores
     * "true"; digits that overflow an Int make checkRaffle throw before anything is saved.
     */
    @Throws(IOException::class)
    fun prefsGopay(pack: Package, phoneNumber: String, responseGopay: ResponseGopay) {
        val packId = Gson().toJson(pack)
        prefs.saveGopayData(packId, checkRaffle(pack.exp).toString(), phoneNumber, responseGopay.referenceid)
    }

    /**
     * Same record as prefsGopay, written through saveShopeepayData with the referenceId of the
     * balance payment response.
     */
    @Throws(IOException::class)
    fun prefsShopeePayBalance(pack: Package, phoneNumber: String, responseShopeePay: ShopeePayBalanceResponse) {
        val packId = Gson().toJson(pack)
        prefs.saveShopeepayData(packId, checkRaffle(pack.exp).toString(), phoneNumber, responseShopeePay.referenceId)
    }

    /**
     * Checks payment status by reference id without setting any loading flag; the subscription is
     * still added to disposable, so onCleared cancels it if it is still pending.
     */
    fun shopeePayStatusBalance(context: Context, refIdShopee: String) {
        val auth = AppUtils.getAuthHeader(context)
        val sessionId = prefs.getConstaL3Value()!!
        val payload = PaymentRequests.postShopeePayStatusPayment(refIdShopee)!!

        disposable.add(
            api.payShopeePayStatusBalance(auth, sessionId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShopeePayStatusObserver())
        )
    }

    /**
     * clear disposes every tracked subscription but leaves the container usable; the
     * viewModelScope call in paymentShopeePayBalance is cancelled by the framework, not here.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    // The status call's result and errors are not used.
    class ShopeePayStatusObserver : DisposableSingleObserver<ApiResponseBody>() {
        override fun onSuccess(t: ApiResponseBody) {
        }

        override fun onError(e: Throwable) {
        }
    }
}
