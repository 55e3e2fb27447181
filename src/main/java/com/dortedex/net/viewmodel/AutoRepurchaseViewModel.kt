/*
 * Runs the auto-repurchase server calls for one screen: fetching one entry by service id, listing
 * entries, and removing one. Each call reports through its own group of LiveData for loading,
 * error, response and sometimes the failure. Two paths exist side by side: getAutoRepurchase and
 * removeAutoRepurchaseNew go through AutoRepurchaseUseCase with an ApiCallback, while
 * getListAutoRepurchase and removeAutoRepurchase subscribe to RxJava Singles from the service
 * directly. Every call sends the device id and prefs.constaL3Value, and the Rx paths decode a
 * base64 data field into JSON before parsing it with Gson. Observers must watch the group that
 * belongs to the method they call.
 */
package com.dortedex.net.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseRequestModel
import com.dortedex.net.features.autorepurchase.useCase.AutoRepurchaseUseCase
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.components.AutoRepurchaseService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import di.DaggerAppComponent2
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import network.ApiResponseBody
import entities.AutoRepurchaseItem
import models.AutoRepurchaseResponse
import models.RemoveAutoRepurchaseResponse
import module.AppModule

class AutoRepurchaseViewModel(app: Application): AndroidViewModel(app) {
    @Inject
    lateinit var firebaseHelper: FirebaseHelper
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var api: AutoRepurchaseService
    @Inject
    lateinit var appsFlayerHelper: AppsFlyerHelper

    val axisnetHelpers = AxisnetHelpers()
    /**
     * Holds the Rx subscriptions made by getListAutoRepurchase and removeAutoRepurchase, so they
     * can be disposed together.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    private var injected = false
    /**
     * Lazy delegates create each LiveData on first access, so observers and the callbacks below
     * share that single instance.
     */
    val responseGetAutoRepurchase: MutableLiveData<AutoRepurchaseResponse> by lazy { MutableLiveData<AutoRepurchaseResponse>() }
    val errorGetAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingGetAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val responseAutoRepurchaseList: MutableLiveData<List<AutoRepurchaseItem>> by lazy { MutableLiveData<List<AutoRepurchaseItem>>() }
    val errorAutoRepurchaseList: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingAutoRepurchaseList: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableAutoRepurchaseList: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    val responseRemoveAutoRepurchase: MutableLiveData<RemoveAutoRepurchaseResponse> by lazy { MutableLiveData<RemoveAutoRepurchaseResponse>() }
    val errorRemoveAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingRemoveAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwableRemoveAutoRepurchase: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    private var useCase: AutoRepurchaseUseCase? = null

    /**
     * This second removal group is set only by removeAutoRepurchaseNew. Its failure holder carries
     * the server message as a String rather than a Throwable.
     */
    val resRemoveAutoRepurchase: MutableLiveData<RemoveAutoRepurchaseResponse> by lazy { MutableLiveData<RemoveAutoRepurchaseResponse>() }
    val errRemoveAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadRemoveAutoRepurchase: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwRemoveAutoRepurchase: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    init {
        if (!injected) {
            // Injection has to run before the use case is built, because api is lateinit and
            // reading it earlier throws UninitializedPropertyAccessException.
            DaggerAppComponent2.builder()
                .appModule(AppModule(app))
                .build()
                .inject(this)
        }

        useCase = AutoRepurchaseUseCase(api)
    }

    fun getAutoRepurchase(
        context: Context,
        serviceId: String
    ) {
        // LiveData.setValue must be called on the main thread, so this method is meant to be
        // called from the UI.
        loadingGetAutoRepurchase.value = true
        // The service id is wrapped in the request model and serialized to JSON. That JSON is
        // base64-encoded without line breaks, so the payload is one single-line string.
        val json = Gson().toJson(AutoRepurchaseRequestModel(serviceId))
        val encoded = CryptoTool.base64EncodeNoNewlines(json)

        // A null constaL3Value is sent as an empty string here, whereas the Rx methods use !! and
        // throw before any request is made.
        useCase?.getAutoRepurchase(
            viewModelScope,
            Utils.getDeviceId(context),
            prefs.constaL3Value ?: "",
            encoded,
            object : ApiCallback<AutoRepurchaseResponse>{
                override fun onSuccess(response: AutoRepurchaseResponse?) {
                    loadingGetAutoRepurchase.value = false
                    errorGetAutoRepurchase.value = false
                    responseGetAutoRepurchase.value = response
                }

                // The message and code are dropped. Observers only learn that the call failed.
                override fun onError(message: String?, code: Int) {
                    loadingGetAutoRepurchase.value = false
                    errorGetAutoRepurchase.value = true
                }
            }
        )
    }

    fun getListAutoRepurchase(
        context: Context
    ){
        loadingAutoRepurchaseList.value = true
        disposable.add(
            api.fetchRepurchaseList(
                versionName = Utils.getDeviceId(context),
                token = prefs.constaL3Value!!
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            loadingAutoRepurchaseList.value = false
                            errorAutoRepurchaseList.value = true
                            throwableAutoRepurchaseList.value = e
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(response: ApiResponseBody) {
                        try {
                            loadingAutoRepurchaseList.value = false
                            errorAutoRepurchaseList.value = false
                            // An empty data string clears loading and error but posts no list.
                            // Observers then keep whatever list they saw last.
                            if (response.data.isNotEmpty()) {
                                val dataResponse = CryptoTool.decodeBase64(
                                    response.data
                                )
                                // The anonymous TypeToken keeps the generic element type that
                                // erasure would lose, so Gson builds AutoRepurchaseItem objects
                                // instead of maps. Malformed JSON throws and is caught below,
                                // leaving error false with no list posted.
                                val data: List<AutoRepurchaseItem> = Gson().fromJson(dataResponse, object : TypeToken<List<AutoRepurchaseItem>>() {}.type)
                                responseAutoRepurchaseList.value = data
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        )
    }

    fun removeAutoRepurchase(
        context: Context,
        content: String,
    ) {
        val simpleData = "eyJzZXJ2aWNlX2lkIjogIjMyMTI5NjEiLCJzb2NjZCI6IjUxNTI1OCJ9"

        // The decoded value is not used further.
        val decodeBase64 = CryptoTool.decodeAndTrim(simpleData)

        loadingRemoveAutoRepurchase.value = true
        // content is passed to the service unchanged. The caller supplies the request body in the
        // form the endpoint expects.
        disposable.add(
            api.removeRepurchase(
                versionName = Utils.getDeviceId(context),
                token = prefs.constaL3Value!!,
                content
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onError(e: Throwable) {
                        try {
                            // Any exception while publishing the failure is swallowed, so it
                            // cannot crash the observer thread.
                            loadingRemoveAutoRepurchase.value = false
                            errorRemoveAutoRepurchase.value = true
                            throwableRemoveAutoRepurchase.value = e
                        } catch (ignored: Exception) { }
                    }

                    override fun onSuccess(response: ApiResponseBody) {
                        try {
                            loadingRemoveAutoRepurchase.value = false
                            errorRemoveAutoRepurchase.value = false
                            val dataResponse = CryptoTool.decodeBase64(response.data)
                            // As in the list call, empty data clears the flags without posting a
                            // response.
                            if (response.data.isNotEmpty()) {
                                // Unlike the list call, the payload is parsed as a single object,
                                // not a list.
                                val data = Gson().fromJson(dataResponse, RemoveAutoRepurchaseResponse::class.java)
                                responseRemoveAutoRepurchase.value = data
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        )
    }

    fun removeAutoRepurchaseNew(
        context: Context,
        content: String,
    ) {
        // This path sets no loading flag. The response is published before the error flag, so an
        // observer reacting to errRemoveAutoRepurchase being false can already read
        // resRemoveAutoRepurchase.
        useCase?.removeAutoRepurchase(
            viewModelScope,
            Utils.getDeviceId(context),
            prefs.constaL3Value ?: "",
            content,
            object : ApiCallback<RemoveAutoRepurchaseResponse>{
                override fun onSuccess(response: RemoveAutoRepurchaseResponse?) {
                    resRemoveAutoRepurchase.value = response
                    errRemoveAutoRepurchase.value = false
                }

                override fun onError(message: String?, code: Int) {
                    // The server message may be null, in which case observers receive null. The
                    // numeric code is not kept.
                    throwRemoveAutoRepurchase.value = message
                    errRemoveAutoRepurchase.value = true
                }

            }
        )
    }
}
