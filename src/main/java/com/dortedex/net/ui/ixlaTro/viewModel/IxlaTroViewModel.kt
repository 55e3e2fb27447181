/*
 * Drives the quota transfer screens through four server calls: the list of quotas that can be
 * sent, the detail of one chosen quota, an OTP request, and the transfer itself. Each call posts
 * its loading flag as true and passes the app version name and a stored preference value to the
 * API service. The request runs on the io scheduler and its callbacks run on the main thread,
 * where they clear the flag and post either a result or an error to that call's own LiveData. The
 * list and detail answers are decrypted with CryptoTool and parsed by Gson, while the transfer
 * answer is posted as received. All subscriptions share one CompositeDisposable, which is emptied
 * when the ViewModel is cleared.
 */
package com.dortedex.net.ui.ixlaTro.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.PaymentPostModel as PaymentApi
import com.dortedex.net.ui.ixlaTro.components.IxlaTroApiService
import com.dortedex.net.ui.ixlaTro.models.ResponseDetailIxlaTro
import com.dortedex.net.ui.ixlaTro.models.ResponseGetSendQuota
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import network.ApiResponseBody
import retrofit2.HttpException

/**
 * Both dependencies are injected: prefs supplies the stored value sent with every call, and
 * apiServices supplies the Single for each endpoint.
 */
class IxlaTroViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val apiServices: IxlaTroApiService
) : ViewModel() {
    /**
     * Holds every pending request so that onCleared can dispose them all; after that a late answer
     * no longer reaches these LiveData.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for later additions.
        disposables.clear()
        super.onCleared()
    }

    val responseGetQuota: MutableLiveData<List<ResponseGetSendQuota>> by lazy { MutableLiveData<List<ResponseGetSendQuota>>() }
    val loadingGetQuota: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Unlike the other error holders, this one carries the raw Throwable rather than a message, so
     * its observer must build its own text.
     */
    val throwableGetQuota: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    /**
     * Kept private; the screen reads these three and the two OTP holders only through the
     * read-only accessors below.
     */
    private val responseIxlaTro: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val loadingIxlaTro: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val throwableIxlaTro: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val loadingOtp: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val throwableOtp: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** The OTP request (requestOtp): its loading and its error message. */
    fun loading(): LiveData<Boolean> = loadingOtp
    fun errorMessage(): LiveData<String> = throwableOtp

    /** The transfer itself (submitTransfer): its answer, loading and error message. */
    fun successMessage(): LiveData<String> = responseIxlaTro
    fun transferLoading(): LiveData<Boolean> = loadingIxlaTro
    fun transferError(): LiveData<String> = throwableIxlaTro

    val responseDetailQuota: MutableLiveData<ResponseDetailIxlaTro> by lazy { MutableLiveData<ResponseDetailIxlaTro>() }
    val loadingDetailQuota: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableDetailQuota: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Despite its name this fetches the detail of one quota, not the transfer, and reports through
     * the three DetailQuota holders.
     */
    fun submitIxlaTro(context: Context,serviceId: String,soccd: String,quotaTransfer:String,fee:String) {

        this.loadingDetailQuota.postValue(true)
        val xApiKey = Utils.getAppVersionName(context)
        val xcons = prefs.getConstaL3Value()  ?: ""
        val body = PaymentApi.postDetailIxlaTro(serviceId,soccd,quotaTransfer,fee)

        disposables.add(
            apiServices.detailIxlaTro(xApiKey,xcons,body!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            this@IxlaTroViewModel.loadingDetailQuota.postValue(false)
                            if (throwable is HttpException) {
                                val body = throwable.response()?.errorBody()
                                // If the error body is missing, the empty string makes JSONObject
                                // throw; the catch below then posts the general message instead.
                                val getError = JSONObject(body?.string() ?: "")
                                // A body without this key also throws and ends in the general
                                // message.
                                val getMessage = getError.getString(Consta.errorMessageKey())
                                this@IxlaTroViewModel.throwableDetailQuota.postValue(getMessage)
                            } else if (throwable is SocketTimeoutException) {
                                // SocketTimeoutException is a subclass of IOException, so it has
                                // to be tested before the IOException branch or timeouts would be
                                // reported as connection errors.
                                throwableDetailQuota.postValue(Consta.timeoutMessage())
                            } else if (throwable is IOException) {
                                throwableDetailQuota.postValue(Consta.connectionErrorMessage())
                            } else this@IxlaTroViewModel.throwableDetailQuota.postValue(throwable.message)
                        } catch (v: Exception) {
                            v.printStackTrace()
                            throwableDetailQuota.postValue(Consta.generalErrorMessage())
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        loadingDetailQuota.postValue(false)

                        // The payload arrives encrypted in data and is decrypted into a JSON
                        // string before parsing.
                        val json = CryptoTool.decryptWithSalt(t.data)
                        val type = object : TypeToken<ResponseDetailIxlaTro>() {}.type
                        val loadData = Gson().fromJson<ResponseDetailIxlaTro>(json,type)
                        responseDetailQuota.postValue(loadData)
                    }

                })
        )

    }

    /** Asks for the OTP that confirms a quota transfer; it comes by SMS. */
    fun requestOtp(context: Context) {
        // Only the loading and error holders exist for the OTP call; there is no holder for a
        // successful answer.
        loadingOtp.postValue(true)
        disposables.add(
            apiServices.otpIxlaTro(Utils.getAppVersionName(context), prefs.getConstaL3Value() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        loadingOtp.postValue(false)
                        throwableOtp.postValue(errorMessageOf(throwable))
                    }

                    // The answer body is not read: success is seen as loading turning false with
                    // no error posted.
                    override fun onSuccess(t: ApiResponseBody) = loadingOtp.postValue(false)
                })
        )
    }

    /** Sends [quotaTransfer] of package [serviceId] to [msisdnb], confirmed by [otp]. */
    fun submitTransfer(context: Context, msisdnb: String, serviceId: String, soccd: String, quotaTransfer: String, fee: String, otp: String) {
        loadingIxlaTro.postValue(true)
        // The body carries the OTP together with the quota fields, so the server checks the code
        // as part of this same call.
        val body = PaymentApi.postIxlaTro(msisdnb, serviceId, soccd, quotaTransfer, fee, otp)
        disposables.add(
            apiServices.ixlaTro(Utils.getAppVersionName(context), prefs.getConstaL3Value() ?: "", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        loadingIxlaTro.postValue(false)
                        throwableIxlaTro.postValue(errorMessageOf(throwable))
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        loadingIxlaTro.postValue(false)
                        // Unlike the list and detail calls, data is posted without decryption, and
                        // a null data becomes an empty string.
                        responseIxlaTro.postValue(t.data.orEmpty())
                    }
                })
        )
    }

    /** The server's message of a refused call, or the app's message for a timeout or a lost connection. */
    private fun errorMessageOf(throwable: Throwable): String = when (throwable) {
        is HttpException -> runCatching {
            // runCatching covers a missing body, text that is not JSON and a missing key; for
            // example an empty error body gives "", the JSONObject constructor throws, and the
            // general message is returned.
            JSONObject(throwable.response()?.errorBody()?.string().orEmpty()).getString(Consta.errorMessageKey())
        }.getOrDefault(Consta.generalErrorMessage())
        is SocketTimeoutException -> Consta.timeoutMessage()
        is IOException -> Consta.connectionErrorMessage()
        else -> throwable.message ?: Consta.generalErrorMessage()
    }

    /**
     * Fills responseGetQuota with the list of quotas the user can send, or posts the Throwable to
     * throwableGetQuota.
     */
    fun loadSendQuotas(context: Context) {
        this.loadingGetQuota.postValue(true)
        val xApiKey = Utils.getAppVersionName(context)
        // May be null here; the call below substitutes an empty string.
        val xcons = prefs.getConstaL3Value()

        disposables.add(
            apiServices.sendQuotaTransfer(xApiKey,xcons ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith( object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(throwable: Throwable) {
                        try {
                            this@IxlaTroViewModel.loadingGetQuota.postValue(false)
                            this@IxlaTroViewModel.throwableGetQuota.postValue(throwable)
                        } catch (v: Exception) {
                            v.printStackTrace()
                            // If posting fails, the exception from that failure is posted in place
                            // of the original one.
                            this@IxlaTroViewModel.throwableGetQuota.postValue(v)
                        }
                    }

                    override fun onSuccess(t: ApiResponseBody) {
                        this@IxlaTroViewModel.loadingGetQuota.postValue(false)
                        val json = CryptoTool.decryptWithSalt(t.data)
                        // A TypeToken keeps the List element type, which erasure would otherwise
                        // lose, so that Gson builds ResponseGetSendQuota objects and not plain
                        // maps.
                        val type = object : TypeToken<List<ResponseGetSendQuota>>() {}.type
                        val loadData = Gson().fromJson<List<ResponseGetSendQuota>>(json,type)
                        this@IxlaTroViewModel.responseGetQuota.postValue(
                            loadData
                        )
                    }

                })
        )

    }
}
