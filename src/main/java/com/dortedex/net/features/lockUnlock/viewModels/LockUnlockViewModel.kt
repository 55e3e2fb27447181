/*
 * Wraps a lock/unlock feature for the UI: it sends lock-status and lock requests to the server and
 * publishes the results as LiveData. The two methods lockStatus and lock subscribe to RxJava
 * Singles from LockUnlockApiService, and each feeds its own set of loading, error and payload
 * fields. The methods userLockStatus and changeLockStatus go through LockUnlockUseCase on
 * viewModelScope instead, and post Resource values. The change request is built from
 * lockStatusData together with currentLockStatusList, so callers should set both before calling
 * changeLockStatus. Some state is also saved to and read back from SharedPreferencesHelper.
 */
package com.dortedex.net.features.lockUnlock.viewModels

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dortedex.net.R
import com.dortedex.net.config.Signature
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService
import com.dortedex.net.features.lockUnlock.useCases.LockUnlockUseCase
import com.dortedex.net.features.lockUnlock.utils.LockTypeEnum
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import utils.AppUtils
import com.dortedex.net.models.Lock
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import lockstatus.LockStatusData
import app.model3.LockStatusResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import appcontext.AppContextProvider
import com.dortedex.net.core.Resource

import javax.inject.Inject

import di.DaggerAppComponent2

import module.AppModule

import retrofit2.HttpException

import network.ApiResponseBody

class LockUnlockViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the Rx subscriptions made by lockStatus and lock, so that onCleared can cancel any
     * request still running.
     */
    private val disposable = CompositeDisposable()

    @Inject
    lateinit var apiServices: LockUnlockApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Assigned at the start of lockStatus and lock, before the request is subscribed, so their
     * onError callbacks can use it; reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseHelper: FirebaseHelper

    private val activityApplication = app

    private val gson = Gson()

    /**
     * This field and the three after it are the outputs of lockStatus; each LiveData is created by
     * lazy on first access.
     */
    val response: MutableLiveData<LockStatusResponse> by lazy {
        MutableLiveData<LockStatusResponse>()
    }

    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val error: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val throwable: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    val responseLock: MutableLiveData<ApiResponseBody> by lazy {
        MutableLiveData<ApiResponseBody>()
    }

    val loadingLock: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val errorLock: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Unlike throwable, this keeps only the exception message, which can be null.
     */
    val throwableLock: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Receives Resource.Loading first, then whatever result the use case hands back to
     * userLockStatus.
     */
    val lockStatusState = MutableLiveData<Resource<LockStatusData>>()
    /**
     * Pairs of lock type and status that generateChangeStatusRequest reads for SMS, voice, data,
     * VAS and mobile banking.
     */
    var currentLockStatusList = arrayListOf<Pair<LockTypeEnum, Int>>()
    /**
     * Set through setUserLockStatusData; supplies the mms, other and selvaNex flags of the change
     * request.
     */
    var lockStatusData: LockStatusData? = null

    val changeLockStatusState = MutableLiveData<Resource<String>>()

    init {
        // Fills the @Inject fields if the component provides them; the checks below cover the case
        // where it does not.
        DaggerAppComponent2.builder()
            .appModule(AppModule(getApplication()))
            .build().inject(this)

        // isInitialized avoids overwriting an injected instance and only builds a default when
        // injection left the field unset.
        if (!this::apiServices.isInitialized) apiServices = LockUnlockApiService()
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(AppContextProvider.getContext())
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the init block
     * below sees apiServices already set by the block above.
     */
    private var useCase: LockUnlockUseCase? = null

    init {
        useCase = LockUnlockUseCase(apiServices)
    }

    fun lockStatus(activity: Activity) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loading.value = true
        val useAgent = Utils.getAppVersionName(activity)
        // Throws NullPointerException when the stored value is null.
        val msisdn = prefs.getConstaL3Value()!!

        disposable.add(
            apiServices.lockStatus(
                useAgent, msisdn
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loading.postValue(false)
                        error.postValue(false)
                        // When data is null or empty, nothing is posted to response; only loading
                        // and error are cleared.
                        if (!t.data.isNullOrEmpty()) {
                            try {
                                val data = CryptoTool.decrypt(t.data)
                                val responseData = gson.fromJson(data, LockStatusResponse::class.java)
                                // Gson returns null for blank JSON, which is why the null check is
                                // here; a decrypt or parse failure goes to the catch and sets
                                // error instead.
                                if (responseData != null) response.postValue(responseData)
                            } catch (ex: Exception) {
                                error.postValue(true)
                                throwable.postValue(ex)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // Setting value directly works here because observeOn delivers this
                            // callback on the main thread.
                            loading.value = false
                            error.value = true
                            throwable.value = (e)
                            // Only HTTP failures are logged, with the status code and message
                            // added; other errors only update the LiveData.
                            if (e is HttpException) {
                                try {
                                    firebaseHelper.logError(
                                        AddOnTypeConstants.getLockStatusFeatureKey(),
                                        activity,
                                        AddOnTypeConstants.getLockStatusFeatureName(),
                                        activity.getString(R.string.error),
                                        e.message.orEmpty(),
                                        "${e.code()} ${e.message()}",
                                    )
                                } catch (ex: Exception) {
                                    // Stops a logging failure from escaping the observer.
                                    ex.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        )
    }

    fun lock(activity: Activity, content: String) {
        firebaseHelper = FirebaseHelper(activityApplication)
        loadingLock.value = true
        val useAgent = Utils.getAppVersionName(activity)
        val msisdn = prefs.getConstaL3Value()!!
        disposable.add(
            apiServices.lock(
                useAgent, msisdn, content
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>() {
                    override fun onSuccess(t: ApiResponseBody) {
                        loadingLock.value = false
                        errorLock.value = false
                        responseLock.value = t
                    }

                    override fun onError(e: Throwable) {
                        loadingLock.value = false
                        errorLock.value = true
                        // The stored message can be null.
                        throwableLock.value = (e.message)
                        if (e is HttpException) {
                            try {
                                // Mirrors lockStatus but uses the lock feature's key and name for
                                // the log entry.
                                firebaseHelper.logError(
                                    AddOnTypeConstants.getLockFeatureKey(),
                                    activity,
                                    AddOnTypeConstants.getLockFeatureName(),
                                    activity.getString(R.string.error),
                                    e.message.orEmpty(),
                                    "${e.code()} ${e.message()}",
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                })
        )
    }

    fun userLockStatus() {
        // postValue is safe from any thread, so Loading is queued before the use case starts.
        this.lockStatusState.postValue(Resource.Loading)
        this.useCase?.getLockStatus(
            viewModelScope,
            AppUtils.getDeviceId(),
            prefs.getConstaL3Value().orEmpty(),
            object : ResultCallback<LockStatusData> {
                override fun onError(result: Resource<LockStatusData>) {
                    lockStatusState.postValue(result)
                }

                override fun onSuccess(result: Resource<LockStatusData>) {
                    lockStatusState.postValue(result)
                }
            })
    }

    fun changeLockStatus() {
        this.changeLockStatusState.postValue(Resource.Loading)
        this.useCase?.changeLockStatus(
            viewModelScope,
            AppUtils.getDeviceId(),
            prefs.getConstaL3Value().orEmpty(),
            generateChangeStatusRequest(),
            object : ResultCallback<String> {
                override fun onError(result: Resource<String>) {
                    changeLockStatusState.postValue(result)
                }

                override fun onSuccess(result: Resource<String>) {
                    changeLockStatusState.postValue(result)
                }
            })
    }

    // Builds the signed request body; any lock type without a known status defaults to 1.
    private fun generateChangeStatusRequest(): String {
        // Example: with lockStatusData null and a list holding only (SMS, 0), sms is 0 and every
        // other flag is 1.
        val mms = this.lockStatusData?.mms ?: 1
        val other = this.lockStatusData?.other ?: 1
        val selvaNex = this.lockStatusData?.selvaNex ?: 1
        // Matches on the enum key, ignoring case, and takes the first match, so a duplicate entry
        // later in the list is ignored.
        val sms = this.currentLockStatusList.firstOrNull {
            it.first.key.equals(LockTypeEnum.SMS.key, ignoreCase = true)
        }?.second ?: 1

        val voice = this.currentLockStatusList.firstOrNull {
            it.first.key.equals(LockTypeEnum.VOICE.key, ignoreCase = true)
        }?.second ?: 1

        val data = this.currentLockStatusList.firstOrNull {
            it.first.key.equals(LockTypeEnum.DATA.key, ignoreCase = true)
        }?.second ?: 1

        val vas = this.currentLockStatusList.firstOrNull {
            it.first.key.equals(LockTypeEnum.VAS.key, ignoreCase = true)
        }?.second ?: 1

        val mobileBanking = this.currentLockStatusList.firstOrNull {
            it.first.key.equals(LockTypeEnum.MOBILE_BANKING.key, ignoreCase = true)
        }?.second ?: 1

        val requestData = Lock(
            voiceFlag = voice,
            smsFlag = sms,
            mmsFlag = mms,
            dataFlag = data,
            otherEventFlag = other,
            selvaNexFlag = selvaNex,
            vasTraditional = vas,
            mBanking = mobileBanking
        )
        // The Lock model is serialized to JSON and passed through Signature.decryptKey, whose
        // output is the string sent as the request.
        val request = Gson().toJson(requestData)
        return Signature.decryptKey(request)
    }


    override fun onCleared() {
        super.onCleared()
        // Cancels pending Rx requests so their callbacks do not run after the ViewModel is
        // cleared; coroutines on viewModelScope are cancelled by the framework.
        disposable.dispose()
    }

    fun setUserLockStatusData(data: LockStatusData) {
        this.lockStatusData = data
        // Keeps the in-memory copy and the stored copy in step.
        setLocalStatusDataPrefs(data)
    }

    private fun setLocalStatusDataPrefs(lockStatusData: LockStatusData) {
        this.prefs.setLockUnlock(Gson().toJson(lockStatusData))
        // Stores the save time in epoch milliseconds next to the JSON.
        this.prefs.setLockUnlockTime(System.currentTimeMillis())
    }

    fun updateLockStatus(key: LockTypeEnum, status: Int) {
        val index = this.currentLockStatusList.indexOfFirst { it.first == key }
        // Only replaces an entry that already exists; a key not in the list is ignored, so the
        // list must already hold each type to be changed.
        if (index > -1) {
            this.currentLockStatusList[index] = Pair(key, status)
        }
    }

    fun getLocalUserLockStatus(): String {
        return this.prefs.getUserLockStatus()
    }

    fun saveLocalUserLockStatus(type: String) {
        this.prefs.setUserLockStatus(type)
    }

    fun getLocalUserLockTypes(): String {
        return this.prefs.getUserLockTypes()
    }

    fun saveLocalUserLockTypes(types: String) {
        this.prefs.setUserLockTypes(types)
    }

}
