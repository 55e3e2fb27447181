/*
 * Drives a checkout screen: each public method sends one request through the injected services and
 * reports back through LiveData fields grouped by request (loading, response and error), which the
 * screen observes. Most requests are RxJava Singles run on a background scheduler, observed on the
 * main thread and held in one CompositeDisposable. The payment-method lookup instead runs as a
 * coroutine in viewModelScope. Replies carry a data string that is decrypted or decoded and then
 * parsed with Gson, while failures become timeout, connection, server or default messages, and
 * most failure paths also push the raw Throwable to unauthorizedHandler. Each request sends the
 * app version name and the l3 token from preferences, or an empty string when none is stored.
 */
package com.dortedex.net.ui.homePage.buyPackage.viewModel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.app.Application
import android.content.Context
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.components.SingleCheckOutService
import com.dortedex.net.payment.models.PaymentPostModel as PaymentApi
import com.dortedex.net.payment.models.PaymentMethod
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseListSingleCheckOut
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.BatchPaymentItem
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseBonus
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseBuyBatch
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseMultyPaymentBatch
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.payment.models.ResponseGopay
import io.reactivex.Single
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver
import di.AppComponent2
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import errors.ErrorResponseParser
import network.ApiResponseBody
import byopmodels.UpsellResponse
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.launch

class SingleCheckOutViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Holds every Rx subscription made here, so that onCleared can cancel the in-flight calls
     * together and no callback writes LiveData after the view model is gone.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    private var injected = false

    /**
     * The lateinit fields below have no initializers, so injecting here before they are declared
     * is not undone later in construction; every method depends on this having filled them.
     */
    init {
        // Inject dependencies through the app component.
        if (!injected) AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
    }

    /**
     * Only the Rx calls are cancelled here; the coroutine started by getPaymentMethod belongs to
     * viewModelScope, which the framework cancels on its own.
     */
    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    /**
     * Reading any of these lateinit services before injection completes throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServices: SingleCheckOutService

    @Inject
    lateinit var apiPayment: PaymentApiService

    @Inject
    lateinit var apiPackage: PackagesApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Receives the Throwable from the failure paths, and a synthetic HttpException for a
     * non-success payment-method reply, so an observer can inspect the failure itself rather than
     * only a message.
     */
    val unauthorizedHandler: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * Lazy LiveData is created on first access; whatever value it holds is delivered to an
     * observer that attaches later.
     */
    val responseUpSell: MutableLiveData<UpsellResponse> by lazy {
        MutableLiveData<UpsellResponse>()
    }

    val loadingUpSell: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwableUpSell: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val responseMethod: MutableLiveData<PaymentMethod> by lazy {
        MutableLiveData<PaymentMethod>()
    }

    val throwableMethod: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingMethod: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val responseBuy: MutableLiveData<ResponseBuyPackage> by lazy {
        MutableLiveData<ResponseBuyPackage>()
    }

    val throwableBuy: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val loadingBuy: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val responseListSingleCheckOut: MutableLiveData<ResponseListSingleCheckOut> by lazy {
        MutableLiveData<ResponseListSingleCheckOut>()
    }
    val throwableListSingleCheckOut: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /** The cart of the single checkout; the payload is decrypted like the upsell's. */
    fun getListCartSingleCheckOut(context: Context) {
        // loadingListSingleCheckOut is declared further down as a plain property, but it is
        // initialized during construction, so it already exists when this runs.
        loadingListSingleCheckOut.value = true
        disposable.add(
            apiPackage.fetchListCart(Utils.getAppVersionName(context), prefs.getConstaL3Value() ?: "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    // Loading is cleared before decryption, so a decrypt or Gson failure still
                    // stops the spinner and is reported as the default message rather than thrown.
                    override fun onSuccess(data: ApiResponseBody) {
                        loadingListSingleCheckOut.value = false
                        try {
                            val decryptData = Utils.decryptWithSaltKey(data.getData())
                            responseListSingleCheckOut.value =
                                Gson().fromJson(decryptData, ResponseListSingleCheckOut::class.java)
                        } catch (ex: Exception) {
                            throwableListSingleCheckOut.value = Consta.defaultErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        unauthorizedHandler.value = e
                        loadingListSingleCheckOut.value = false
                        // SocketTimeoutException is an IOException, so it must be tested first or
                        // timeouts would show the connection message. An HttpException falls to
                        // the last branch and shows its own message.
                        throwableListSingleCheckOut.value = when (e) {
                            is SocketTimeoutException -> Consta.timeoutErrorMessage()
                            is IOException -> Consta.connectionErrorMessage()
                            else -> e.message ?: Consta.defaultErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Unlike the other Rx calls, this one subscribes on a new thread per call, and its success
     * path has no try around decryption and parsing.
     */
    fun getUpSell(context: Context){
        loadingUpSell.value = true
        disposable.add(
            apiServices.fetchUpSell(
                Utils.getAppVersionName(context),
                prefs.getConstaL3Value() ?: ""
            ).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(data: ApiResponseBody) {
                        loadingUpSell.value = false
                        val decryptData = Utils.decryptWithSaltKey(data.getData())
                        val resultData =
                            Gson().fromJson(decryptData, UpsellResponse::class.java)
                        responseUpSell.value = resultData
                    }

                    override fun onError(e: Throwable) {
                        try {
                            unauthorizedHandler.value = e
                            loadingUpSell.value = false
                            throwableUpSell.value = e.message
                            if (e is HttpException) {
                                // The server error body is read as JSON under the error-message
                                // key; a missing response or body, or non-JSON text, throws and
                                // ends in the catch below with the default message.
                                val json = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableUpSell.value =
                                    json.getString(Consta.errorMessageKey())
                            } else if (e is SocketTimeoutException) {
                                throwableUpSell.value =
                                    Consta.timeoutErrorMessage()
                            } else if (e is IOException) {
                                throwableUpSell.value =
                                    Consta.connectionErrorMessage()
                            } else throwableUpSell.value = e.message
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            throwableUpSell.value = Consta.defaultErrorMessage()
                        }
                    }
                })
        )
    }

    /**
     * Runs as a coroutine on the main thread, so fetchPaymentMethod must suspend or switch threads
     * itself; any exception in the call or in the handlers lands in the catch and shows the
     * default message.
     */
    fun getPaymentMethod(
        listPackage: List<PackageCO>,
        typePaymentMethod: String,
        context: Context) {
        // A version name ending in _staging is sent without that suffix; other names pass through
        // unchanged.
        val version = Utils.getAppVersionName(context).replace("_staging", "")
        loadingMethod.value = true
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            try {
                val l3 = prefs.getConstaL3Value() ?: ""
                val response: Response<ApiResponseBody> = apiPayment.fetchPaymentMethod(
                    version, l3,
                    PaymentApi.postMethodSingleCO(listPackage, typePaymentMethod) ?: "")
                if (response.isSuccessful) {
                    // A 2xx reply with a null body reaches the handler as blank data and is
                    // reported as the default error.
                    handleGetPaymentMethod(response.body())
                } else {
                    // If the error body is not JSON, the exception reaches the outer catch. In
                    // that case the default message is shown; unauthorizedHandler is already set.
                    unauthorizedHandler.value =
                        HttpException(response)
                    handleErrorGetPaymentMethod(response.errorBody()?.string() ?: "")
                }
            } catch (e: Exception) {
                loadingMethod.value =false
                throwableMethod.value = Consta.defaultErrorMessage()
            }
        }
    }

    /**
     * This reply is read with Utils.decodeText, not the salt-key decryption used by the cart and
     * bonus calls.
     */
    private fun handleGetPaymentMethod(body: ApiResponseBody?) {
        loadingMethod.value = false
        val data = body?.getData() ?: ""
        try {
            if (!data.isBlank()) {
                val dataResult = Utils.decodeText(data)
                val resultData = Gson().fromJson(dataResult, PaymentMethod::class.java)
                responseMethod.value = resultData
            } else {
                throwableMethod.value =
                    Consta.defaultErrorMessage()
            }
        } catch (ex: Exception) {
            throwableMethod.value =
                Consta.defaultErrorMessage()
        }
    }

    /**
     * Blank error text shows the default message. A body that is not JSON, or lacks the error key,
     * throws out of here to the catch in getPaymentMethod.
     */
    private fun handleErrorGetPaymentMethod(errorBody: String) {
        loadingMethod.value = false
        if (errorBody.isBlank()) throwableMethod.value =
            Consta.defaultErrorMessage()
        else {
            val json = JSONObject(errorBody)
            throwableMethod.value = json.getString(Consta.errorMessageKey())
        }
    }

    /**
     * The signature is computed over the string from postServiceId, while the body sent is that
     * same string passed through encryptText. The same l3 and appKey go into both the signature
     * and the token and handShake values, so all of them must come from this single read.
     */
    fun buyPackage(
        serviceId: String, isAutoRenew: Boolean,
        type: String, soccd: String, context: Context
    ) {
        val appKey = Signature.getDeviceKey()
        val l3 = prefs.getConstaL3Value() ?: ""
        val dataEncrypted = PaymentApi.postServiceId(
            isAutoRenew, type, soccd, serviceId
        ) ?: ""
        // Sign the request body for the buy endpoint.
        val signature = Signature.signRequest(
            "/package/buy/v4", l3, dataEncrypted, appKey
        )
        // Loading is set only after the payload and signature are built, so an exception thrown
        // while building them leaves the spinner untouched.
        loadingBuy.value = true
        disposable.add(
            apiPackage.buyPackage(
                handShake = appKey,
                signature = signature,
                versionname = Utils.getAppVersionName(context),
                token = l3 ,
                content = Utils.encryptText(dataEncrypted) ?: ""
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            unauthorizedHandler.value = e
                            loadingBuy.value = false
                            // Same mapping as getUpSell, except that there is no initial e.message
                            // write; afterwards, the parsed error status is stored.
                            if (e is HttpException) {
                                val json = JSONObject(e.response()!!.errorBody()!!.string())
                                throwableBuy.value =
                                    json.getString(Consta.errorMessageKey())
                            } else if (e is SocketTimeoutException) {
                                throwableBuy.value =
                                    Consta.timeoutErrorMessage()
                            } else if (e is IOException) {
                                throwableBuy.value =
                                    Consta.connectionErrorMessage()
                            } else throwableBuy.value = e.message

                            // The status code from the error body is saved for later reads, with 0
                            // when it cannot be parsed. If the JSON read above threw, the catch
                            // runs instead and nothing is saved.
                            val errorBody = ErrorResponseParser.parse(e)
                            prefs.setResponseCode(errorBody?.status_code ?: 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throwableBuy.value = Consta.defaultErrorMessage()
                        }
                    }

                    // A blank data string only clears loading: no response, no error and no status
                    // code is posted, so observers see nothing else. The reply is decrypted with
                    // CryptoTool.decryptWithSalt rather than Utils.
                    override fun onSuccess(data: ApiResponseBody) {
                        loadingBuy.value = false
                        if (!data.getData().isBlank()) {
                            val src = CryptoTool.decryptWithSalt(data.getData())
                            val result =
                                Gson().fromJson(src, ResponseBuyPackage::class.java)
                            responseBuy.value = result
                            prefs.setResponseCode(data.getStatus_code())
                        }
                    }
                })
        )
    }

    /**
     * These plain properties are created eagerly during construction, in declaration order; each
     * group serves one request issued through request().
     */
    val loadingListSingleCheckOut = MutableLiveData<Boolean>()
    val responseBonus = MutableLiveData<ResponseBonus>()
    val throwableBonus = MutableLiveData<String>()
    val loadingInsertSingleCheckOut = MutableLiveData<Boolean>()
    val responseInsertSingleCheckOut = MutableLiveData<String>()
    val throwableInsertSingleCheckOut = MutableLiveData<String>()
    val loadingDeleteSingleCheckOut = MutableLiveData<Boolean>()
    val responseDeleteSingleCheckOut = MutableLiveData<String>()
    val throwableDeleteSingleCheckOut = MutableLiveData<String>()
    val loadingBuyBatch = MutableLiveData<Boolean>()
    val responseBuyBatch = MutableLiveData<ResponseBuyBatch>()
    val throwableBuyBatch = MutableLiveData<String>()
    val loadingBuyBatchMccm = MutableLiveData<Boolean>()
    val responseBuyBatchMccm = MutableLiveData<ResponseBuyBatch>()
    val throwableBuyBatchMccm = MutableLiveData<String>()
    val loadingGopay = MutableLiveData<Boolean>()
    val responseGopay = MutableLiveData<ResponseGopay>()
    val throwableGopay = MutableLiveData<String>()
    val loadingGopayBatch = MutableLiveData<Boolean>()
    val responseGopayBatch = MutableLiveData<ResponseMultyPaymentBatch>()
    val throwableGopayBatch = MutableLiveData<String>()

    /** Bonus packages offered for the cart; the payload is decrypted like the cart's. */
    fun getBonus(context: Context) = request(apiServices.fetchBonus(Utils.getAppVersionName(context), token()), null, throwableBonus) {
        responseBonus.value = Gson().fromJson(Utils.decryptWithSaltKey(it), ResponseBonus::class.java)
    }

    /**
     * The reply's data string is posted as is, without decryption, and the request body comes
     * straight from postInsertSingleCO.
     */
    fun insertCartSingleCheckOut(context: Context, serviceId: String, serviceType: String, offerId: String) =
        request(apiServices.insertCart(Utils.getAppVersionName(context), token(), PaymentApi.postInsertSingleCO(serviceId, serviceType, offerId)),
            loadingInsertSingleCheckOut, throwableInsertSingleCheckOut) { responseInsertSingleCheckOut.value = it }

    fun deleteCartSingleCheckOut(context: Context, serviceId: String) {
        // The body is a JSON object with a single service_id entry, encrypted; a null from
        // encryptText sends empty content.
        val content = Utils.encryptText(JSONObject().put("service_id", serviceId).toString()) ?: ""
        request(apiServices.deleteCart(Utils.getAppVersionName(context), token(), content),
            loadingDeleteSingleCheckOut, throwableDeleteSingleCheckOut) { responseDeleteSingleCheckOut.value = it }
    }

    /**
     * The package list is serialized to JSON and then encrypted; the reply is decrypted and parsed
     * into ResponseBuyBatch.
     */
    fun buyPackageBatch(packages: List<PackageCO>, context: Context) =
        request(apiServices.buyBatch(Utils.getAppVersionName(context), token(), Utils.encryptText(Gson().toJson(packages)) ?: ""),
            loadingBuyBatch, throwableBuyBatch) { responseBuyBatch.value = Gson().fromJson(Utils.decryptWithSaltKey(it), ResponseBuyBatch::class.java) }

    /**
     * Same payload and reply type as buyPackageBatch but a different endpoint, with its own
     * LiveData so the two flows can be observed separately.
     */
    fun buyPackageBatchMccm(packages: List<PackageCO>, context: Context) =
        request(apiServices.buyBatchMccm(Utils.getAppVersionName(context), token(), Utils.encryptText(Gson().toJson(packages)) ?: ""),
            loadingBuyBatchMccm, throwableBuyBatchMccm) { responseBuyBatchMccm.value = Gson().fromJson(Utils.decryptWithSaltKey(it), ResponseBuyBatch::class.java) }

    /**
     * The payment items are serialized and encrypted like the batch purchases; the reply parses
     * into ResponseMultyPaymentBatch.
     */
    fun gopayBatch(items: List<BatchPaymentItem>, context: Context) =
        request(apiServices.gopayBatch(Utils.getAppVersionName(context), token(), Utils.encryptText(Gson().toJson(items)) ?: ""),
            loadingGopayBatch, throwableGopayBatch) { responseGopayBatch.value = Gson().fromJson(Utils.decryptWithSaltKey(it), ResponseMultyPaymentBatch::class.java) }

    /** Keeps the Gojek order so its status can be checked on return; 30 days or more enter the raffle. */
    fun prefsGopay(pack: Package, exp: String, phoneNumber: String, response: ResponseGopay) {
        // Only the digits of exp are kept: "30 days" gives "30" and true, "7 days" gives "7" and
        // false, and text without digits gives false. A digit run too long for Int throws
        // NumberFormatException.
        val days = exp.filter { it.isDigit() }
        prefs.saveGopayData(Gson().toJson(pack), (days.isNotEmpty() && days.toInt() >= 30).toString(), phoneNumber, response.referenceid)
    }

    /**
     * A missing token is sent as an empty string rather than skipping the request.
     */
    private fun token() = prefs.getConstaL3Value() ?: ""

    /** Runs [call], clearing [loading] on every outcome; an error or an unreadable reply goes to [throwable]. */
    private fun request(call: Single<ApiResponseBody>, loading: MutableLiveData<Boolean>?, throwable: MutableLiveData<String>, onData: (String) -> Unit) {
        // Loading is cleared on success and on error alike; a null loading skips all progress
        // updates.
        loading?.value = true
        disposable.add(
            call.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(data: ApiResponseBody) {
                        loading?.value = false
                        try {
                            // onData runs on the main thread, and anything it throws, such as
                            // decryption or Gson errors, is posted as the default message in
                            // throwable.
                            onData(data.getData())
                        } catch (ex: Exception) {
                            throwable.value = Consta.defaultErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        unauthorizedHandler.value = e
                        loading?.value = false
                        // Maps errors as in getUpSell, as one expression: a server JSON message
                        // for HttpException, then timeout before the broader IOException, then the
                        // exception's message. Any failure while reading the error body yields the
                        // default message.
                        throwable.value = try {
                            when (e) {
                                is HttpException -> JSONObject(e.response()!!.errorBody()!!.string()).getString(Consta.errorMessageKey())
                                is SocketTimeoutException -> Consta.timeoutErrorMessage()
                                is IOException -> Consta.connectionErrorMessage()
                                else -> e.message ?: Consta.defaultErrorMessage()
                            }
                        } catch (ex: Exception) {
                            Consta.defaultErrorMessage()
                        }
                    }
                })
        )
    }
}
