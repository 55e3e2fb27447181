/*
 * Loads and holds the home screen's data: balance, quota, promos, a "just for you" section,
 * dynamic UI, receiver parcel data, a quick menu and a home-care menu. It also sends the device's
 * FCM token. Balance, dynamic, receiver parcel and FCM calls go through the injected
 * MainApiService as RxJava Singles: they run on the IO scheduler, are observed on the main thread,
 * and their responses are decrypted and then parsed by Gson. Quota, promos and just-for-you go
 * through use cases built in the constructor and answer through callbacks. Each job exposes its
 * result, loading flag and error as separate LiveData. The five Rx and quota calls also post
 * failing status codes to the shared unauthorizedHandler.
 */
package com.dortedex.net.ui.homePage.home.viewModel

import app.balance.JustForYouModel
import app.dynamic.ResponseDynamic
import com.dortedex.net.ui.homePage.home.data.response.ResponseBalance
import responses.ReceiverParcelResponse
import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.R
import com.dortedex.net.config.QuickMenuIconEnum
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.other.HomeCareIconEnum
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseViewModel
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.home.models.PromoModel
import com.dortedex.net.ui.homePage.home.models.ResponseQuota
import com.dortedex.net.ui.homePage.home.useCases.MainUseCase
import com.dortedex.net.ui.homePage.home.useCases.QuotaUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import di.AppComponent2
import module.AppModule
import org.json.JSONObject
import retrofit2.HttpException
import network.ApiResponseBody
import network.ApiError
import menus.FormattedQuickMenuItem
import app.home.banner.ItemMenuHomeCare
import app.home.banner.ItemMenuHomeCareResponse
import menus.QuickMenuEntry

class MainViewModel : BaseViewModel {
    @Inject
    lateinit var apiServices: MainApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Receives the HTTP status code from failures of the balance, receiver parcel, dynamic and FCM
     * calls, and every error code from refreshQuota. Each by-lazy LiveData is created on its first
     * access.
     */
    val unauthorizedHandler by lazy { MutableLiveData<Int>() }
    val balanceResponse by lazy { MutableLiveData<ResponseBalance>() }
    val loadError by lazy { MutableLiveData<Boolean>() }
    val loadingBalance by lazy { MutableLiveData<Boolean>() }
    val throwablebalance by lazy { MutableLiveData<Throwable>() }
    val quotaResponse by lazy { MutableLiveData<ResponseQuota>() }
    val loadQuotaError by lazy { MutableLiveData<Boolean>() }
    val loadingQuota by lazy { MutableLiveData<Boolean>() }
    val throwableQuota by lazy { MutableLiveData<ApiError>() }

    val promoResponse by lazy { MutableLiveData<Any>() }
    val loadPromoError by lazy { MutableLiveData<Boolean>() }
    val loadingPromo by lazy { MutableLiveData<Boolean>() }
    val throwablePromo by lazy { MutableLiveData<String>() }

    val receiverParcelResponse by lazy { MutableLiveData<ReceiverParcelResponse>() }
    val loadingReceiverParcel by lazy { MutableLiveData<Boolean>() }
    val throwableReceiverParcel by lazy { MutableLiveData<String>() }

    val dynamicResponse by lazy { MutableLiveData<ResponseDynamic>() }
    val loadDynamicError by lazy { MutableLiveData<Boolean>() }
    val loadingDynamic by lazy { MutableLiveData<Boolean>() }
    val throwableDynamic by lazy { MutableLiveData<String>() }

    val updateFcmTokenResponse by lazy { MutableLiveData<String>() }
    val loadingUpdateFcmToken by lazy { MutableLiveData<Boolean>() }
    val throwableUpdateFcmToken by lazy { MutableLiveData<String>() }
    val quickMenuResponse by lazy { MutableLiveData<List<FormattedQuickMenuItem>>() }
    val homeCareResponse by lazy { MutableLiveData<List<ItemMenuHomeCare>>() }

    /**
     * This is the only writer for justForYouState. It is set to Loading synchronously, then the
     * use case's state replaces it through postValue.
     */
    private val _justForYouState = MutableLiveData<Resource<JustForYouModel>>()
    val justForYouState: LiveData<Resource<JustForYouModel>> get() = _justForYouState

    private val _promoState = MutableLiveData<Resource<PromoModel>>()
    val promoState: LiveData<Resource<PromoModel>> get() = _promoState

    /**
     * Every Rx subscription made here joins this container, so onCleared can cancel all pending
     * requests in one call.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    private val activityApplication: Application
    /**
     * This is reassigned in getBalance, receiverParcel and refreshQuota before their requests
     * start, because their error paths log through it.
     */
    lateinit var firebaseHelper: FirebaseHelper
    /**
     * True only when the test constructor path skipped Dagger injection.
     */
    private var injected = false

    /**
     * There is no cached copy. Each read and write goes straight to prefs, so prefs must be set
     * before this is touched. The same holds for firstSuperSureprize.
     */
    var firstNotification: Boolean
        get() = prefs.isFirstNotif()
        set(b) {
            prefs.setFirstNotif(b)
        }

    var firstSuperSureprize: Boolean
        get() = prefs.isFirstSuperSureprise()
        set(b) {
            prefs.setFirstSuperSureprise(b)
        }

    /**
     * Passes false, so the Dagger component injects apiServices and prefs in the next constructor.
     */
    constructor(application: Application) : this(application, false)

    /**
     * With mockTest true, injection is skipped. Any apiServices set later comes too late for the
     * isInitialized check below, so both use cases stay null and the use-case methods only set
     * their loading state.
     */
    constructor(application: Application, mockTest: Boolean = true) : super(application) {
        activityApplication = application
        injected = mockTest
        if (!injected) {
            AppComponent2.builder().appModule(AppModule(getApplication())).build().inject(this)
        }

        // Without this guard, a skipped injection would throw UninitializedPropertyAccessException
        // during construction.
        if (this::apiServices.isInitialized) {
            quotaUseCase = QuotaUseCase(apiServices)
            mainUseCase = MainUseCase(apiServices)
        }
    }

    /**
     * With no primary constructor, these initializers run before the secondary constructor's body.
     * The nulls are therefore set first, and the assignments made in the constructor survive.
     */
    private var quotaUseCase: QuotaUseCase? = null
    private var mainUseCase: MainUseCase? = null

    /**
     * Compares against each enum's key. Any other icon name still yields an item, with NO_ICON.
     */
    private fun classifyMenuIcon(menuIcon: String): HomeCareIconEnum =
        when (menuIcon) {
            HomeCareIconEnum.MENU_FAQ.key -> HomeCareIconEnum.MENU_FAQ
            HomeCareIconEnum.MENU_LIVE_CHAT.key -> HomeCareIconEnum.MENU_LIVE_CHAT
            else -> HomeCareIconEnum.NO_ICON
        }

    /**
     * A key that matches none of the listed enum keys falls back to SETTING. A null key_menu
     * arrives here as the empty string.
     */
    private fun getQuickMenuEnum(menu: String): QuickMenuIconEnum {
        return when (menu) {
            QuickMenuIconEnum.BYOP.key -> QuickMenuIconEnum.BYOP
            QuickMenuIconEnum.CART.key -> QuickMenuIconEnum.CART
            QuickMenuIconEnum.CHECK_AIGO.key -> QuickMenuIconEnum.CHECK_AIGO
            QuickMenuIconEnum.HISTORY.key -> QuickMenuIconEnum.HISTORY
            QuickMenuIconEnum.MY_VOUCHER.key -> QuickMenuIconEnum.MY_VOUCHER
            QuickMenuIconEnum.QR_CODE.key -> QuickMenuIconEnum.QR_CODE
            QuickMenuIconEnum.REEDEM_AIGO.key -> QuickMenuIconEnum.REEDEM_AIGO
            QuickMenuIconEnum.SELNOVEL.key -> QuickMenuIconEnum.SELNOVEL
            QuickMenuIconEnum.TOP_UP_BALANCE.key -> QuickMenuIconEnum.TOP_UP_BALANCE
            QuickMenuIconEnum.TRANSFER_BALANCE.key -> QuickMenuIconEnum.TRANSFER_BALANCE
            QuickMenuIconEnum.TRANSFER_QUOTA.key -> QuickMenuIconEnum.TRANSFER_QUOTA
            QuickMenuIconEnum.IOU.key -> QuickMenuIconEnum.IOU
            QuickMenuIconEnum.BONUS_EXTRA.key -> QuickMenuIconEnum.BONUS_EXTRA
            QuickMenuIconEnum.CAMPAIGN.key -> QuickMenuIconEnum.CAMPAIGN
            QuickMenuIconEnum.QUOTA_DONATION.key -> QuickMenuIconEnum.QUOTA_DONATION
            QuickMenuIconEnum.KARTU_PERDANA.key -> QuickMenuIconEnum.KARTU_PERDANA
            else -> QuickMenuIconEnum.SETTING
        }
    }

    // A menu is shown when it has a position and needs no version code above 520
    private fun isAvailableVersion(position: Int, versionCode: Int) =
        position != 0 && versionCode <= 520

    /**
     * Entries are destructured by position, so ItemMenuHomeCareResponse's properties must stay in the
     * order menuIcon, position, title, url. A null list gives an empty list, and equal positions
     * keep their JSON order because sortedBy is stable.
     */
    private fun mapMenuHomeCare(homeCareMenu: List<ItemMenuHomeCareResponse>?) =
        homeCareMenu?.map { (menuIcon, position, title, url) ->
            val enum = classifyMenuIcon(menuIcon)
            // Turns the enum's drawable id into its resource entry name, so the item carries a
            // name rather than an int. An invalid id throws Resources.NotFoundException, which
            // getHomeCareMenu's catch turns into an empty list.
            val iconDrawable =
                AppContextProvider.context.resources.getResourceEntryName(enum.res)
            ItemMenuHomeCare(menuIcon, position, iconDrawable, title, url)
        }?.sortedBy { it.position } ?: listOf()

    /**
     * Keeps an entry only when its converted position and versionCode pass isAvailableVersion and
     * maintenance is not true; a null maintenance counts as available. The survivors are sorted on
     * their raw position before mapping.
     */
    private fun getFormattedQuickMenu(quickMenu: List<QuickMenuEntry>): List<FormattedQuickMenuItem> =
        if (quickMenu.isNotEmpty()) {
            quickMenu.filter {
                isAvailableVersion(
                    PriceFormatter.toIntOrEmpty(it.position),
                    PriceFormatter.toIntOrEmpty(it.versionCode)
                ) && (it.maintenance?.not() ?: true)
            }
                .sortedBy { it.position }.map { menu ->
                    val enum = getQuickMenuEnum(menu.key_menu ?: "")
                    // The stored key is the enum's own key, so an unknown key_menu is saved with
                    // SETTING's key. Null name and deeplink become empty strings, and a null
                    // position becomes 0.
                    FormattedQuickMenuItem(
                        menu.name ?: "",
                        AppContextProvider.context.resources.getResourceEntryName(enum.res),
                        false,
                        menu.position ?: 0,
                        enum.key,
                        menu.deeplink ?: "",
                    )
                }
        } else {
            ArrayList()
        }

    /**
     * Order matters: the helper is created and the loading flag is raised before the request. Both
     * callbacks lower the flag.
     */
    fun getBalance(activity: Activity) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingBalance.value = true

        // A stored value is required. Without one, this throws before any request starts, and
        // loadingBalance stays true.
        val consta3Value = prefs.getConstaL3Value()!!
        // observeOn(mainThread) is what makes the plain .value assignments in both callbacks
        // legal, because setValue must run on the main thread.
        val disp = apiServices.fetchBalance(
            consta3Value,
            Utils.getAppVersionName(activity.applicationContext)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                override fun onSuccess(apiResult: ApiResponseBody) {
                    loadError.value = false
                    loadingBalance.value = false
                    // Null or empty data resets the flags but leaves balanceResponse holding its
                    // previous value.
                    if (!apiResult.data.isNullOrEmpty()) {
                        val gson = Gson()
                        val resultDecrypt = Utils.decryptWithSaltKey(apiResult.data)
                        val balance =
                            gson.fromJson(resultDecrypt, ResponseBalance::class.java)
                        // Replaces the balance field with its formatRupiah text, with every comma
                        // in that text turned into a dot.
                        balance.result.balance =
                            Utils.formatRupiah(balance.result.balance).replace(",", ".")
                        balanceResponse.value = balance
                    }

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    loadingBalance.value = false
                    loadError.value = true
                    throwablebalance.value = e

                    // Only HTTP failures get the code, retry and logging steps. Timeouts and other
                    // errors stop at throwablebalance.
                    if (e is HttpException) {
                        try {
                            // This is posted before the body is read, so the code still reaches
                            // observers if the body turns out to be unreadable.
                            unauthorizedHandler.value = e.code()
                            // A null response or error body, or invalid JSON, jumps to the catch
                            // below. That catch only prints, so both the retry and the Firebase
                            // log are then skipped.
                            val gson = e.response()!!.errorBody()!!.string()
                            if (!gson.isNullOrEmpty()) {
                                if (gson.isNotEmpty()) {
                                    val jObjError = JSONObject(gson)
                                    if (e.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                        // The counter goes up on every server error, the call is retried only below the limit
                                        if (Consta.retryCountBalance++ < Consta.totalRetries) {
                                            // The retry opens a new subscription in the same
                                            // container, and this failure is still logged below.
                                            // If totalRetries were 3 and the counter started at 0,
                                            // retries would happen at counts 0, 1 and 2. Nothing
                                            // in this class resets the counter.
                                            getBalance(activity)
                                        }
                                    }
                                    // The detail string joins the body's status and error message
                                    // fields with a pipe. The keys of those fields come from
                                    // string resources, and a missing key throws JSONException,
                                    // which the catch swallows.
                                    firebaseHelper.logErrorEvent(
                                        AddOnTypeConstants.balanceEvent,
                                        activity,
                                        AddOnTypeConstants.homeScreen,
                                        activity.getString(R.string.error),
                                        e.message(),
                                        jObjError.getString(activity.getString(R.string.status)) + "|" + jObjError.getString(
                                            activity.getString(R.string.errorMessage)
                                        )
                                    )
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        disposable.add(disp)
    }

    /**
     * Delegates unchanged to refreshDynamic.
     */
    fun getDynamic(activity: Activity, auth: String) {
        refreshDynamic(activity, auth)
    }

    /**
     * Blank input posts nothing, so observers keep their last list. A parsed list that is empty is
     * not posted either. Only a parse or mapping failure posts an empty list. postValue lets this
     * run off the main thread.
     */
    fun getHomeCareMenu(homeCareJsonValue: String) {
        if (homeCareJsonValue.isNotBlank()) {
            try {
                val gson = Gson()
                val typeHomeCareMenu = object : TypeToken<List<ItemMenuHomeCareResponse>>() {}.type
                val homeCareMenuList =
                    mapMenuHomeCare(gson.fromJson(homeCareJsonValue, typeHomeCareMenu))
                if (homeCareMenuList.isNotEmpty()) {
                    homeCareResponse.postValue(homeCareMenuList)
                }
            } catch (e: Exception) {
                homeCareResponse.postValue(listOf())
            }
        }
    }

    /**
     * If mainUseCase is null, the state stays at Loading.
     */
    fun getHomeJustForYou() {
        _justForYouState.value = Resource.Loading
        mainUseCase?.getHomeJustForYou(
            viewModelScope,
            Utils.getAppVersionName(activityApplication),
            prefs.getConstaL3Value() ?: "",
            object : ResultCallback<JustForYouModel> {
                override fun onSuccess(state: Resource<JustForYouModel>) {
                    _justForYouState.postValue(state)
                }

                override fun onError(state: Resource<JustForYouModel>) {
                    _justForYouState.postValue(state)
                }
            }
        )
    }

    fun getHomePromos() {
        // Same pattern as getHomeJustForYou: loading first, then whatever state the use case
        // returns, posted: the use case answers on its IO thread.
        _promoState.value = Resource.Loading
        val homepromoscall = object : ResultCallback<PromoModel> {
            override fun onSuccess(state: Resource<PromoModel>) {
                _promoState.postValue(state)
            }

            override fun onError(state: Resource<PromoModel>) {
                _promoState.postValue(state)
            }
        }

        mainUseCase?.getHomePromos(
            viewModelScope,
            Utils.getAppVersionName(activityApplication),
            prefs.getConstaL3Value() ?: "",
            homepromoscall
        )
    }

    /**
     * Uses .value, so this must be called on the main thread. Blank input and any exception during
     * parsing or mapping both give observers an empty list, never null.
     */
    fun handleQuickMenu(json: String) {
        if (json.isBlank()) {
            quickMenuResponse.value = ArrayList()
            return
        }

        try {
            val gson = Gson()
            val typeQuickMenu = object : TypeToken<List<QuickMenuEntry>>() {}.type
            val menu = gson.fromJson<List<QuickMenuEntry>>(json, typeQuickMenu)

            val formatQuickMenu = getFormattedQuickMenu(menu)
            if (formatQuickMenu.isNotEmpty()) {
                formatQuickMenu.sortedBy { it.menuPosition }
            }

            quickMenuResponse.value = formatQuickMenu
        } catch (e: Exception) {
            quickMenuResponse.value = ArrayList()
        }
    }

    /**
     * Cancels the Rx requests. The coroutine work in the use cases runs in viewModelScope, which
     * the framework cancels on clear.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun receiverParcel(activity: Activity) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingReceiverParcel.value = true
        val versionName = Utils.getAppVersionName(activity)
        // Throws when no value is stored, after loadingReceiverParcel is already true.
        val accessToken = prefs.getConstaL3Value()!!
        val disp = apiServices.fetchReceiverParcel(versionName, accessToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                override fun onSuccess(apiResult: ApiResponseBody) {
                    loadingReceiverParcel.value = false
                    try {
                        // Only null data is skipped here; getBalance also skips empty data. A
                        // decrypt or parse failure is only printed, so receiverParcelResponse
                        // keeps its old value.
                        if (apiResult.data != null) {
                            val gson = Gson()
                            val resultDecrypt = Utils.decryptWithSaltKey(apiResult.data)
                            val result =
                                gson.fromJson(resultDecrypt, ReceiverParcelResponse::class.java)
                            receiverParcelResponse.value = result
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        e.printStackTrace()
                        loadingReceiverParcel.value = false
                        // The HTTP branch uses the server's error message. SocketTimeoutException
                        // is a subclass of IOException, so it has to be tested first, or timeouts
                        // would be reported as missing internet.
                        if (e is HttpException) {
                            unauthorizedHandler.value = e.code()
                            val jObjError = JSONObject(e.response()!!.errorBody()!!.string())
                            throwableReceiverParcel.value =
                                jObjError.getString(activity.getString(R.string.errorMessage))
                        } else if (e is SocketTimeoutException) {
                            throwableReceiverParcel.value =
                                activity.getString(R.string.timeOutReport)
                        } else if (e is IOException) {
                            throwableReceiverParcel.value =
                                activity.getString(R.string.internetNotConnected)
                        } else {
                            throwableReceiverParcel.value = e.message
                        }
                    } catch (ex: java.lang.Exception) {
                        // Any failure while reading the error body ends with Consta.ERROR_STATUS
                        // as the message.
                        ex.printStackTrace()
                        throwableReceiverParcel.value = Consta.ERROR_STATUS
                    }
                }
            })
        disposable.add(disp)
    }

    /**
     * Takes the auth value from the caller instead of from prefs, and takes the version name from
     * the application rather than the activity.
     */
    fun refreshDynamic(activity: Activity, auth: String) {
        loadingDynamic.value = true
        val disp = apiServices.fetchDynamicUi(Utils.getAppVersionName(activityApplication), auth)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                override fun onSuccess(apiResult: ApiResponseBody) {
                    loadingDynamic.value = false
                    loadDynamicError.value = false
                    try {
                        if (apiResult.data != null) {
                            val gson = Gson()
                            val decData = Utils.decryptWithSaltKey(apiResult.data)
                            val result = gson.fromJson(decData, ResponseDynamic::class.java)
                            dynamicResponse.value = result
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        e.printStackTrace()
                        loadingDynamic.value = false
                        loadDynamicError.value = true
                        if (e is HttpException) {
                            unauthorizedHandler.value = e.code()
                            val jObjError = JSONObject(e.response()!!.errorBody()!!.string())
                            throwableDynamic.value =
                                jObjError.getString(activity.getString(R.string.errorMessage))
                        } else if (e is SocketTimeoutException) {
                            throwableDynamic.value = activity.getString(R.string.timeOutReport)
                        } else if (e is IOException) {
                            throwableDynamic.value =
                                activity.getString(R.string.internetNotConnected)
                        } else {
                            throwableDynamic.value = e.message
                        }
                    } catch (ex: java.lang.Exception) {
                        // Unlike receiverParcel, this catch sets no message. loadDynamicError is
                        // already true, but throwableDynamic keeps whatever it held before.
                        ex.printStackTrace()
                    }
                }
            })
        disposable.add(disp)
    }

    fun refreshQuota(activity: Activity, auth: String, screenName: String) {
        // Must be assigned before the request, because the callback's onError logs through it.
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingQuota.value = true
        val callback = object : ApiCallback<ResponseQuota> {
            override fun onSuccess(result: ResponseQuota) {
                loadingQuota.value = false
                loadQuotaError.value = false
                quotaResponse.value = result
            }

            override fun onError(errorMessage: String?, errorCode: Int) {
                // Every error code goes here, not only HTTP ones as in the Rx calls.
                unauthorizedHandler.value = errorCode
                loadingQuota.value = false
                loadQuotaError.value = true
                throwableQuota.value = ApiError(code = errorCode, message = errorMessage ?: "")

                // The detail is "code|message". For example, code 401 with the message "expired"
                // logs as "401|expired". A null message logs as an empty string.
                firebaseHelper.logErrorEvent(
                    AddOnTypeConstants.quotaEvent,
                    activity,
                    screenName,
                    activity.getString(R.string.error),
                    errorMessage ?: "",
                    "$errorCode|${errorMessage ?: ""}"
                )
            }
        }

        quotaUseCase?.getQuota(
            viewModelScope,
            Utils.getAppVersionName(AppContextProvider.context), auth, callback
        )
    }

    /**
     * Reruns the balance load. This does not reset Consta.retryCountBalance, so the retry limit
     * still counts earlier server errors.
     */
    fun resfresh(activity: Activity) {
        loadingBalance.value = true
        getBalance(activity)
    }

    fun resfreshDynamic(activity: Activity) {
        loadingDynamic.value = true
        // Throws when no value is stored, after loadingDynamic is already true.
        val accessToken = prefs.getConstaL3Value()!!
        getDynamic(activity, accessToken)
    }

    fun updateFcmToken(fcmToken: String) {
        loadingUpdateFcmToken.value = true
        // The body is built by string interpolation, with the stored msisdn and the given token as
        // the only two fields.
        val json = "{\"msisdn\":\"${prefs.getMsisdn()}\",\"fcm_token\":\"$fcmToken\"}"
        val hasil = Utils.encryptWithSaltKey(json)

        val consta3Value = prefs.getConstaL3Value()!!
        // Throws if encryption returns null. Spaces and line breaks are stripped from the
        // encrypted text, so it is sent as one unbroken string.
        val disp = apiServices.sendFcmToken(consta3Value, hasil!!.replace(" ", "").replace("\n", ""))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                override fun onSuccess(apiResult: ApiResponseBody) {
                    loadingUpdateFcmToken.value = false
                    try {
                        // Null data leaves updateFcmTokenResponse untouched, though loading is
                        // already cleared.
                        if (apiResult.data != null) {
                            updateFcmTokenResponse.value = "SUCCESS OOY"
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    try {

                        loadingUpdateFcmToken.value = false
                        // This is set first as a fallback, then overwritten by whichever branch
                        // matches. Every branch uses Consta values rather than resources, so no
                        // Activity is needed.
                        throwableUpdateFcmToken.value = e.message
                        if (e is HttpException) {
                            unauthorizedHandler.value = e.code()
                            val jObjError = JSONObject(e.response()!!.errorBody()!!.string())
                            throwableUpdateFcmToken.value =
                                jObjError.getString(Consta.errorMessageKey())
                        } else if (e is SocketTimeoutException) {
                            throwableUpdateFcmToken.value = Consta.TIME_OUT
                        } else if (e is IOException) {
                            throwableUpdateFcmToken.value = Consta.ERROR_CONNECTION
                        } else {
                            throwableUpdateFcmToken.value = e.message
                        }

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        throwableUpdateFcmToken.value = Consta.ERROR_STATUS
                    }
                }
            })
        disposable.add(disp)
    }
}
