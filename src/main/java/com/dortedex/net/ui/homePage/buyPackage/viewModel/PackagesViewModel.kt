/*
 * Holds the state for the package-purchase screens and fills it from four remote calls: the full
 * package list, a stop-package transaction, recommended categories and a recommended package.
 * Three calls are RxJava Singles that run on the io scheduler and deliver on a new thread, and
 * their results go out through the LiveData fields with postValue. The category call goes through
 * PackageUseCase on viewModelScope with a callback. Each request reads the value from
 * getConstaL3Value in SharedPreferencesHelper. refresh() must run before the package-list path,
 * because it calls inject() and supplies that value. Voucher helpers read a voucher stored as JSON
 * in the same preferences.
 */
package com.dortedex.net.ui.homePage.buyPackage.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import appcontext.AppContextProvider

import com.dortedex.net.R
import com.dortedex.net.features.packages.useCases.PackageUseCase
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.ui.aigo.viewModel.AigoViewModel
import com.dortedex.net.ui.history.viewModels.HistoryViewModel
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseAllPackageItem
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseCategoryRecommended
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.ToggleViewModel
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import di.DaggerApiComponent

import com.dortedex.net.helper.FirebaseHelper
import helpers.FirebaseEvents
import utils.AppUtils
import helpers.ErrorParser

import network.ApiResponseBody
import network.ApiError

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import javax.inject.Inject

import retrofit2.HttpException

import com.dortedex.net.dagger.modules.ApiModule

import org.json.JSONObject

/**
 * There are two ways to build this class: the primary constructor, which leaves Dagger injection
 * to a later inject() call, and the secondary constructor, which turns that injection off.
 */
class PackagesViewModel(application: Application): AndroidViewModel(application) {

    @Inject
    lateinit var apiServices: PackagesApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var vmEntertainmet : EntertainmentViewModel

    @Inject
    lateinit var vmSuperSureprise : SupersureprizeViewModel

    @Inject
    lateinit var vmAigo : AigoViewModel

    @Inject
    lateinit var vmTogle : ToggleViewModel

    @Inject
    lateinit var vmHistoryTrx : HistoryViewModel

    /**
     * These four fields carry the package-list request: the decoded list, the failure flag, the
     * spinner flag and the text to show the user.
     */
    val responseAllPackage by lazy { MutableLiveData<List<ResponseAllPackageItem>>() }
    val loadError by lazy { MutableLiveData<Boolean>() }
    val loadingPackage by lazy { MutableLiveData<Boolean>() }
    val errorMessage by lazy { MutableLiveData<String>() }

    /**
     * Holds every Rx subscription made here so that onCleared can dispose of them all at once.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Kept so each request can build a FirebaseHelper without needing an Activity.
     */
    private val activityApplication = application

    /**
     * Assigned at the start of refreshPackages and getTransactionStopPackage; the error handlers
     * of those requests read it later.
     */
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * These fields carry the stop-package transaction; isUnauthorized is only set by a 401 on the
     * package-list request.
     */
    val responseTrxPackage by lazy { MutableLiveData<ApiResponseBody>() }
    val loadingTrxPackage by lazy { MutableLiveData<Boolean>() }
    val errorTrxPackage by lazy { MutableLiveData<Boolean>() }
    val errorMessageTrxPackage by lazy { MutableLiveData<String>() }
    val isUnauthorized by lazy { MutableLiveData<Boolean>() }

    /**
     * The recommended-category result arrives as a filtered list, or as an error string when the
     * call fails.
     */
    val responseCategoryRecommended by lazy { MutableLiveData<List<ResponseCategoryRecommended>>() }
    val throwableCategoryRecommended by lazy { MutableLiveData<String>() }
    val loadingCategoryRecommended by lazy { MutableLiveData<Boolean>() }

    /**
     * The recommended package is a single item, decoded the same way as the package list.
     */
    val responsePackageRecommended by lazy { MutableLiveData<ResponseAllPackageItem>() }
    val throwablePackageRecommended by lazy { MutableLiveData<String>() }
    val loadingPackageRecommended by lazy { MutableLiveData<Boolean>() }

    /**
     * Nullable, but init always assigns it, and it is never rebuilt after inject() swaps
     * apiServices.
     */
    private var useCase: PackageUseCase? = null
    private var injected = false

    /**
     * Field injection can only happen after construction, so these lateinit checks find the fields
     * empty here and build default instances; the use case is then wired to that default service.
     */
    init {

        if (!::apiServices.isInitialized) {
            apiServices = PackagesApiService()
        }

        if (!::prefs.isInitialized) {
            prefs = SharedPreferencesHelper(AppContextProvider.context)
        }

        useCase = PackageUseCase(apiServices)

    }

    /**
     * Only sets injected, so inject() does nothing afterwards and the instances built in init stay
     * in use; the test argument is not read.
     */
    constructor (application: Application, test:Boolean = true): this(application){
        injected = true
    }

    /**
     * The stored L3 value is forwarded through getPackages and becomes the auth argument of
     * getAllPackages.
     */
    fun refresh(activity: Activity, screen: String, isHome: Boolean) {

        inject()

        loadingPackage.postValue(true)
        val packageId = prefs.getConstaL3Value()!!

        getPackages(activity, screen, packageId, isHome)
    }

    /**
     * Callbacks run on a new thread, not the main thread, which is why every LiveData update here
     * uses postValue.
     */
    private fun refreshPackages(activity: Activity, screen: String, auth: String, isHome: Boolean){

        loadingPackage.postValue(true)

        firebaseHelper = FirebaseHelper(activityApplication)

        disposable.add(
            apiServices.getAllPackages(auth, AppUtils.getClientInfo(activity.applicationContext), isHome)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {

                        loadingPackage.postValue(false)
                        loadError.postValue(false)

                        // When the payload is empty, the flags are cleared but responseAllPackage
                        // keeps whatever list it held before.
                        if (t.data.isEmpty()) {
                            return
                        }

                        // The data field is decrypted with CryptoTool.decryptWithSalt before Gson
                        // parses it as a list.
                        var listData =  Gson().fromJson<List<ResponseAllPackageItem>>(CryptoTool.decryptWithSalt(t.data),  object : TypeToken<List<ResponseAllPackageItem>>() {}.type)
                        responseAllPackage.postValue(listData)

                    }

                    override fun onError(e: Throwable) {

                        try {

                            loadingPackage.postValue(false)
                            loadError.postValue(true)

                            e.printStackTrace()
                            if (e is HttpException) {
                                // An HTTP error body must be JSON with an error_message key. If it
                                // is not, the exception lands in the catch below.
                                val responseBody = e.response()!!.errorBody()

                                val jsonObject = JSONObject(responseBody?.string()!!)
                                errorMessage.postValue(jsonObject.getString("error_message"))

                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) { // unauthorized condition
                                    isUnauthorized.postValue(true)

                                } else if (e.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) { // call recursive while the retry count is below the limit

                                    // The counter lives in Consta, so it is shared beyond this
                                    // instance. The value read before the increment is the one
                                    // compared with the limit. For example, with a limit of 2, the
                                    // first 500 sees 0 and retries, the second sees 1 and retries,
                                    // and the third sees 2 and stops.
                                    val internalCount = Consta.serverErrorRetryCount
                                    Consta.serverErrorRetryCount = internalCount + 1

                                    if (internalCount < Consta.maxServerErrorRetry) {
                                        refreshPackages(activity, screen, auth, isHome)
                                    }

                                }

                                // Logging runs after any retry has been started. Its last argument
                                // joins the body's status and message, looked up by keys from
                                // string resources, with a "|".
                                firebaseHelper.logErrorEvent(
                                    FirebaseEvents.packageErrorEvent,
                                    activity,
                                    screen,
                                    activity.getString(R.string.error),
                                    e.message(),
                                    jsonObject.getString(activity.getString(R.string.status_code)) + "|" + jsonObject.getString(
                                        activity.getString(R.string.error_message)
                                    ),
                                )

                            } else if (e is SocketTimeoutException) {
                                // SocketTimeoutException is an IOException, so it must be tested
                                // before the IOException branch or it would be reported as a
                                // connection error.
                                errorMessage.postValue(activity.getString(R.string.timeout))
                                firebaseHelper.logErrorEvent(
                                    FirebaseEvents.packageErrorEvent,
                                    activity,
                                    screen,
                                    activity.getString(R.string.error),
                                    Consta.timeoutLabel,
                                    "",
                                )
                            } else if (e is IOException) {
                                errorMessage.postValue(activity.getString(R.string.connection_error))
                                firebaseHelper.logErrorEvent(
                                    FirebaseEvents.packageErrorEvent,
                                    activity,
                                    screen,
                                    activity.getString(R.string.error),
                                    Consta.connectionErrorMessage,
                                    "",
                                )
                            } else {
                                errorMessage.postValue(e.message)
                                firebaseHelper.logErrorEvent(
                                    FirebaseEvents.packageErrorEvent,
                                    activity,
                                    screen,
                                    activity.getString(R.string.error),
                                    "" + e.message,
                                    "",
                                )
                            }

                        } catch ( e: Exception){
                            // The loading and error flags were posted before anything could throw,
                            // so the UI already shows failure; only the message falls back to
                            // "Error".
                            e.printStackTrace()
                            errorMessage.postValue("Error")
                        }

                    }

                })
        )
    }

    /**
     * When injection runs, it builds a new component on each call and replaces apiServices and
     * prefs with the injected instances.
     */
    fun inject() {
        if(!injected) DaggerApiComponent.builder().apiModule(ApiModule()).build().inject(this)
    }

    /**
     * The notice shows only when the applied flag is set and a non-blank voucher string is stored;
     * either one alone returns false.
     */
    fun isShowingVoucherNotif(): Boolean{

        val isActive =  prefs.getIsNewVoucherApplied()
        val voucher =  prefs.getSelectedVoucherPromo()

        return isActive && !voucher.isNullOrBlank()

    }

    /**
     * Only clears the flag; the stored voucher stays, so the getters below still return its
     * values.
     */
    fun resetAppliedVocuher() {
        prefs.setNewVoucherApplied(false)
    }

    /**
     * Returns null when no voucher is stored or its JSON cannot be parsed.
     */
    fun getSelectedVoucherCode(): String? {
        return getSavedVoucher()?.code
    }

    fun getSelectedVoucherMessage(): String? {
        return getSavedVoucher()?.message
    }

    fun getTransactionStopPackage(
        activity: Activity,
        content: String,
        context: Context
    ){
        // This path overwrites apiServices and prefs with fresh instances built from the given
        // context, and later calls keep using them.
        firebaseHelper = FirebaseHelper(activityApplication)

        loadingTrxPackage.postValue(true)
        apiServices = PackagesApiService()

        prefs = SharedPreferencesHelper(context)

        disposable.add(
            apiServices.getTransactionStopPackage(
                AppUtils.getClientInfo(activity),
                prefs.getConstaL3Value()!!,
                content
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                    override fun onSuccess(t: ApiResponseBody) {
                        try {
                            loadingTrxPackage.postValue(false)
                            errorTrxPackage.postValue(false)
                            responseTrxPackage.postValue(t)
                        } catch (e: Exception){
                            loadingTrxPackage.postValue(false)
                            errorMessageTrxPackage.postValue(context.getString(R.string.error_message_global))
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // A failure that is not an HttpException throws ClassCastException
                            // here. The catch then sets errorTrxPackage without logging to
                            // Firebase.
                            val response = ErrorParser.parse(e as HttpException)
                            // The range includes both ends. A 404 or a 500 posts the exception's
                            // own message, while a 503 or a null status sets errorTrxPackage
                            // instead.
                            if (response?.status_code in 400..500){
                                loadingTrxPackage.postValue(false)
                                errorMessageTrxPackage.postValue(e.message)
                            } else{
                                loadingTrxPackage.postValue(false)
                                errorTrxPackage.postValue(true)
                            }


                            // Missing status or message fields become empty strings on either side
                            // of the "|" separator.
                            firebaseHelper.logErrorEvent(
                                FirebaseEvents.stopPackageErrorEvent,
                                activity,
                                FirebaseEvents.stopPackageScreen,
                                activity.getString(R.string.error),
                                e.message(),
                                (response?.status_code ?: "").toString() +"|"+ (response?.error_message ?: ""),
                            )
                        }catch (e: Exception){
                            e.printStackTrace()
                            loadingTrxPackage.postValue(false)
                            errorTrxPackage.postValue(true)
                        }
                    }
                })
        )
    }


    /**
     * Only forwards to refreshPackages; packageId becomes its auth parameter.
     */
    private fun getPackages(activity: Activity, screen: String, packageId: String, isHome: Boolean) {
        refreshPackages(activity, screen, packageId, isHome)
    }

    /**
     * Disposing drops the callbacks of Rx requests still in flight. The use-case call depends on
     * viewModelScope, which the framework cancels.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Unlike the Rx paths, this one needs no Activity. It uses default client info, and orEmpty
     * sends an empty string when no L3 value is stored.
     */
    fun getCategoryRecommendedMccm(){
        loadingCategoryRecommended.postValue(true)
        useCase?.getRecommendedCategories(
            viewModelScope,
            AppUtils.getDefaultClientInfo(),
            prefs.getConstaL3Value().orEmpty(),
            object : ResultCallback<List<ResponseCategoryRecommended?>?> {
                override fun onSuccess(result: Resource<List<ResponseCategoryRecommended?>?>) {
                    loadingCategoryRecommended.postValue(false)
                    // A result that is not Resource.Success yields an empty list, and null entries
                    // are removed, so observers always get a non-null list.
                    responseCategoryRecommended.postValue((result as? Resource.Success)?.data.orEmpty().filterNotNull())
                }

                override fun onError(error: Resource<List<ResponseCategoryRecommended?>?>) {
                    loadingCategoryRecommended.postValue(false)
                    // A missing or empty error message falls back to
                    // Consta.connectionErrorMessage.
                    throwableCategoryRecommended.postValue((error as? Resource.Error)?.error?.message?.ifEmpty { null } ?: Consta.connectionErrorMessage)
                }
            }
        )
    }

    /**
     * Like the stop-package call, this replaces apiServices and prefs with fresh instances before
     * sending the request.
     */
    fun getPackageRecommendedMccm(context: Context, location: String){
        loadingPackageRecommended.postValue(true)
        apiServices = PackagesApiService()

        prefs = SharedPreferencesHelper(context)

        disposable.add(
            apiServices.getPackageRecommended(
                AppUtils.getClientInfo(context),
                prefs.getConstaL3Value()!!,
                location
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingPackageRecommended.postValue(false)
                        // An empty payload posts nothing but the cleared loading flag, so the
                        // previous recommendation stays.
                        if (t.data.isNotEmpty()){
                            val data = Gson().fromJson<ResponseAllPackageItem>(CryptoTool.decryptWithSalt(t.data),  object : TypeToken<ResponseAllPackageItem>() {}.type)
                            responsePackageRecommended.postValue(data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            loadingPackageRecommended.postValue(false)
                            if (e is HttpException) {
                                val responseBody = e.response()!!.errorBody()

                                val jsonObject = JSONObject(responseBody?.string()!!)

                                // Here the message key comes from Consta.errorMessageKey, not the
                                // literal key used by the package-list handler.
                                throwablePackageRecommended.postValue(jsonObject.getString(Consta.errorMessageKey))
                            } else if (e is SocketTimeoutException) {
                                throwablePackageRecommended.postValue(Consta.timeoutMessage)
                            } else if (e is IOException) {
                                throwablePackageRecommended.postValue(Consta.connectionErrorMessage)
                            } else {
                                throwablePackageRecommended.postValue(e.message)
                            }

                        }catch (e: Exception){
                            e.printStackTrace()
                            // Anything thrown while reading the error body, such as malformed
                            // JSON, ends up as Consta.generalErrorMessage.
                            throwablePackageRecommended.postValue(Consta.generalErrorMessage)
                        }
                    }

                })
        )
    }

    /**
     * Parse failures are caught and returned as null, so callers see a bad stored voucher the same
     * way as no voucher at all.
     */
    private fun getSavedVoucher(): VoucherPromoModel? {
        return try {
            Gson().fromJson(prefs.getSelectedVoucherPromo(), VoucherPromoModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

}
