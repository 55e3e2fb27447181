/*
 * Loads the Lordenix profile data and exposes it to the screen: level, bonus, points, point
 * history, level-up, bonus claims, coin wording, migration, terms and ObneRia info. Each request
 * goes through a use case built from the injected repository. Most requests set a UIState to
 * LOADING, then the callback stores the mapped result or a (code, message) pair in a var and sets
 * SUCCESS or ERROR. Most failures also post an ApiError to lordenixErrorTracker. Construction
 * order matters: init injects the fields and builds useCase, and only then is historyPointPage
 * evaluated from useCase and prefs.
 */
package com.dortedex.net.features.lordenix.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lordenix.enums.LordenixLevel
import com.dortedex.net.features.lordenix.models.BonusLordenixModel
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.features.lordenix.usecases.LordenixProfileSectionUseCase
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.payment.models.PaymentPostModel as PaymentApi
import com.dortedex.net.ui.homePage.newProfileSection.models.ResponseNewProfileSection
import com.google.gson.Gson
import javax.inject.Inject
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import network.ApiError
import di.DaggerAppComponent2
import module.AppModule
import app.model2.InAppRatingModel as InAppRatingConfig
import webconfig.AxisWebConfig
import lordenix.response.PointLordenixModel as LordenixCoinModel
import lordenix.response.LevelLordenixModel as LordenixLevelModel
import lordenix.LordenixTncResponse
import lordenix.response.BonusLordenixResponse
import lordenix.response.ClaimBonusModel
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import lordenix.response.ClaimBonusResponse
import lordenix.CoinWordingModel
import lordenix.CoinWordingRequest
import lordenix.CheckCoinWordingLevelResponse as CoinWordingResponse
import lordenix.response.LevelLordenixResponse as LevelProfileResponse
import lordenix.response.LordenixLevelUpModel as LevelUpModel
import lordenix.response.LordenixLevelUpResponse as LevelUpResponse
import lordenix.response.PointLordenixResponse
import app.history.model.PointHistoryModel as PointHistoryData
import app.history.model.HistoryModel as PointHistoryItem
import app.history.model.PointHistoryResponse
import models.TncUIModel as TncUiModel
import lordenix.mapToMultipleTncUiModels

/**
 * Holds the Lordenix screen data. Most requests pair a UIState LiveData with a plain var for the
 * mapped result and one for the error, so observers read those vars when the state changes. Every
 * request is skipped when useCase is null.
 */
class LordenixViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Field-injected by the component built in init. Besides backing useCase, its URL getters
     * supply the path of each ApiError posted from an onError callback.
     */
    @Inject
    lateinit var repository: ProfileSectionRepository

    /**
     * Each result var is written only by the onSuccess of its matching request. A null response
     * writes null, while an error leaves the previous value untouched.
     */
    var levelLordenix: LordenixLevelModel? = null
    var bonusLordenix: BonusLordenixModel? = null
    var pointLordenix: LordenixCoinModel? = null
    var pointHistory: PointHistoryData? = null
    var levelUpLordenix: LevelUpModel? = null
    var claimProfileSectionLordenixData: ClaimBonusModel? = null
    var coinWording: CoinWordingModel? = null

    /**
     * Each error pair holds (code, message) and is written only by onError. A later success does
     * not clear it, so observers should read it only when the state is ERROR.
     */
    var errCheckMigrationResponse: Pair<Int, String?>? = null
    var errBonusLordenixResponse: Pair<Int, String?>? = null
    var errLevelLordenixResponse: Pair<Int, String?>? = null
    var errPointLordenixResponse: Pair<Int, String?>? = null
    var errorPointHistoryResponse: Pair<Int, String?>? = null
    var errorlevelUpLordenix: Pair<Int, String?>? = null
    var errorclaimProfileSectionLordenixMessage: Pair<Int, String?>? = null
    /**
     * Unlike the other error vars, this keeps only the message; the code is dropped.
     */
    var errorCoinWording: String? = null

    /**
     * Only setUserCurrentLevel changes this; until then it stays NEWBIE.
     */
    var currentLevel: LordenixLevel = LordenixLevel.NEWBIE
    private var injected = false

    val claimProfileSectionLordenixState = MutableLiveData<UIState>()
    /**
     * Both LiveData objects are created on first access through lazy, and nothing in this class
     * writes to them.
     */
    val responseWordingShareLevel: MutableLiveData<String> by lazy { MutableLiveData() }
    val throwableWordingShareLevel: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * The terms data is posted straight into LiveData, with no UIState and no LOADING step, so
     * observers see only the final value or the error pair.
     */
    val tncUIModel = MutableLiveData<TncUiModel>()
    val errTncUIResponse = MutableLiveData<Pair<Int, String?>>()

    val tncMultipleUIModel = MutableLiveData<List<TncUiModel>>()
    val errTncMultipleUIResponse = MutableLiveData<Pair<Int, String?>>()

    val levelLordenixState = MutableLiveData<UIState>()
    val bonusLordenixState = MutableLiveData<UIState>()
    val pointLordenixState = MutableLiveData<UIState>()
    val pointHistoryState = MutableLiveData<UIState>()
    val levelUpLordenixState = MutableLiveData<UIState>()
    val checkMigrationState = MutableLiveData<UIState>()
    val coinWordingState = MutableLiveData<UIState>()

    /**
     * Each ApiError holds the endpoint path, the code after PriceFormatter.formatCode, and the
     * message, or "" when the message is null. Claim, migration, level-up, bonus, level, point and
     * history failures post here. Coin wording, terms and ObneRia failures do not.
     */
    val lordenixErrorTracker = MutableLiveData<ApiError>()

    val remoteConfig: RemoteConfig by lazy { RemoteConfig }

    /**
     * Kept private so only getObneRiaInfo can write it; the screen observes the read-only
     * getObneRiaState view.
     */
    private val getObneRiaStateMutable = MutableLiveData<Resource<FWInfoModel>>()
    val getObneRiaState: LiveData<Resource<FWInfoModel>> = getObneRiaStateMutable

    /**
     * Every request reads the token from getConstaL3Value, and a null token is sent as "".
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Stays null when the repository was not injected. Every request calls it through ?., so each
     * request then does nothing after setting its state, and that state stays LOADING.
     */
    private var useCase: LordenixProfileSectionUseCase? = null

    init {
        if (!injected) {
            // Builds a fresh DaggerAppComponent2 with an AppModule around the Application and
            // fills the @Inject fields of this instance.
            val appComponent2 = DaggerAppComponent2.builder().appModule(AppModule(app)).build()
            appComponent2.inject(this)
        }
        // Builds the use case only when injection really set the repository, so reading an unset
        // lateinit cannot throw here. Because of the safe call, historyPointPage also reads prefs
        // only when useCase exists.
        if (::repository.isInitialized) {
            useCase = LordenixProfileSectionUseCase(repository)
        }
    }

    // Declared after init so that useCase is already set up
    val historyPointPage: LiveData<PagingData<PointHistoryItem>>? = useCase?.loadHistoryPoint(
        prefs.getConstaL3Value() ?: "",
        Utils.getAppVersion()
    )?.cachedIn(viewModelScope)

    /**
     * Finds the level entry whose level matches currentLevel, ignoring case, and stores its name
     * as the user level. The name falls back to NEWBIE.text when no entry matches or the name is
     * null or blank. For example, levels [{level:"gold", name:" "}] with currentLevel "GOLD"
     * stores NEWBIE.text. The icon is stored as its toString, or "" when missing.
     */
    private fun setCurrentLevelNew(levelModel: LordenixLevelModel?) {
        if (levelModel == null) return
        // The nullable String equals extension treats two nulls as equal, so an entry with a null
        // level matches a null currentLevel.
        val levelData = levelModel.levels?.find {
            it?.level.equals(levelModel.currentLevel, true)
        }
        prefs.setCurrentUserLevel(
            levelData?.let {
                it.name?.let { name ->
                    name.ifBlank {
                        LordenixLevel.NEWBIE.text
                    }
                }
            } ?: LordenixLevel.NEWBIE.text
        )
        prefs.setCurrentUserLevelIcon(levelData?.icon?.toString().orEmpty())
    }

    /**
     * Picks the first entry whose isCurrentLevel equals "true", ignoring case, so "TRUE" also
     * counts. It then maps that entry's level to the LordenixLevel with the same level text,
     * falling back to NEWBIE when nothing matches. The enum's display text and its level code are
     * both saved to prefs.
     */
    private fun setUserCurrentLevel(section: ResponseNewProfileSection?) {
        val userSegment = section?.level?.firstOrNull { it?.isCurrentLevel.equals("true", ignoreCase = true) }

        currentLevel = LordenixLevel.values().firstOrNull {
            it.level.equals(userSegment?.level?.lowercase() ?: "", ignoreCase = true)
        } ?: LordenixLevel.NEWBIE

        prefs.setLordenixLevelName(currentLevel.text)
        prefs.setCurrentUserLevel(currentLevel.level)
    }

    /**
     * The version name comes from the given context, while most other requests use
     * AppContextProvider. Alongside the ClaimBonusRequest body, it sends the value that
     * PaymentApi.postClaimBonusLordenix builds from the same serviceId and type.
     */
    fun lordenixClaimBonus(context: Context, serviceId: String, type: String) {
        claimProfileSectionLordenixState.value = UIState.LOADING

        useCase?.lordenixClaimBonus(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(context),
            token = prefs.getConstaL3Value() ?: "",
            contentSignature = PaymentApi.postClaimBonusLordenix(service_id = serviceId, type = type),
            content = ClaimBonusRequest(serviceId, type),
            callback = object : ApiCallback<ClaimBonusResponse> {
                override fun onSuccess(response: ClaimBonusResponse?) {
                    // The mapped data is stored before the state changes. An observer that reacts
                    // to SUCCESS by reading claimProfileSectionLordenixData therefore already sees
                    // the new value; the same order holds in every callback here.
                    claimProfileSectionLordenixData = response?.mapToLordenixClaimBonusModel()
                    claimProfileSectionLordenixState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errorclaimProfileSectionLordenixMessage = Pair(code, message)
                    claimProfileSectionLordenixState.value = UIState.ERROR
                    // LiveData.value can only be set on the main thread, so these callbacks must
                    // be delivered there.
                    lordenixErrorTracker.value = ApiError(
                        path = repository.lordenixClaimBonusUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    fun checkCoinWordingLevel(serviceId: String, serviceType: String) {
        coinWordingState.value = UIState.LOADING
        // The serialized request is ciphered with Utils.encryptText before it is sent. A null result
        // is replaced by an empty string.
        val json = Gson().toJson(CoinWordingRequest(serviceId, serviceType))
        useCase?.getCheckCoinWordingLevel(
            scope = viewModelScope,
            appToken = prefs.getConstaL3Value() ?: "",
            appVersion = Utils.getAppVersion(),
            content = Utils.encryptText(json) ?: "",
            callback = object : ApiCallback<CoinWordingResponse> {
                override fun onSuccess(response: CoinWordingResponse?) {
                    // A null response still reports SUCCESS, with coinWording set to null.
                    coinWording = response?.mapToCoinWordingModel()
                    coinWordingState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    // Only the message is kept here, and no ApiError is posted to
                    // lordenixErrorTracker.
                    errorCoinWording = message
                    coinWordingState.value = UIState.ERROR
                }
            })
    }

    /**
     * The response body is ignored on success; only the state tells observers the check passed.
     */
    fun checkMigration() {
        checkMigrationState.value = UIState.LOADING

        useCase?.checkMigrationLordenix(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            callback = object : ApiCallback<String> {
                override fun onSuccess(response: String?) {
                    checkMigrationState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errCheckMigrationResponse = Pair(code, message)
                    checkMigrationState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.getMigrationLordenixUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * Reads the "axis_web_config" remote object. It returns an empty string when the object or its
     * lordenix field is missing.
     */
    fun getLordenixInfo(): String {
        // Returns the raw lordenix string from the parsed config object.
        val config = remoteConfig.getObjectByClass("axis_web_config", AxisWebConfig::class.java)
        return config?.lordenix.orEmpty()
    }

    /**
     * Uses the "lordenix_missions" query, which returns a single terms object, unlike
     * getLordenixTnC.
     */
    fun getLordenixMissionTnC() {
        useCase?.getLordenixTnc(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            query = QUERY_TNC_LORDENIX_MISSION,
            callback = object : ApiCallback<LordenixTncResponse> {
                override fun onSuccess(response: LordenixTncResponse?) {
                    // A null or unmappable response posts an empty TncUiModel, so observers always
                    // get a non-null model.
                    tncUIModel.value = response?.mapToLordenixTncUIModel() ?: TncUiModel()
                }

                override fun onError(message: String?, code: Int) {
                    errTncUIResponse.value = Pair(code, message)
                }
            }
        )
    }

    /**
     * Reads the same "axis_web_config" object as getLordenixInfo. It returns an empty string when
     * lordenixCoin is absent.
     */
    val lordenixPointInfo: String get() {
        val config = remoteConfig.getObjectByClass("axis_web_config", AxisWebConfig::class.java)
        return config?.lordenixCoin.orEmpty()
    }

    fun getLordenixTnC() {
        // Uses the "new_lordenix" query, which returns a list that is mapped into one UI model per
        // entry.
        useCase?.getLordenixMultipleTnc(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            query = QUERY_TNC_LORDENIX,
            callback = object : ApiCallback<List<LordenixTncResponse>> {
                override fun onSuccess(response: List<LordenixTncResponse>?) {
                    // A null response posts null, so observers of tncMultipleUIModel must handle a
                    // null list.
                    tncMultipleUIModel.value = response?.mapToMultipleTncUiModels()
                }

                override fun onError(message: String?, code: Int) {
                    errTncMultipleUIResponse.value = Pair(code, message)
                }
            })
    }

    /**
     * Unlike the other requests, the callback returns a whole Resource. Both success and error
     * simply replace the state with the Resource as delivered. The level argument is sent as the
     * tier.
     */
    fun getObneRiaInfo(level: String) {
        getObneRiaStateMutable.value = Resource.Loading
        useCase?.getObneRiaInfo(
            scope = viewModelScope,
            versionName = Utils.getAppVersion(),
            token = prefs.getConstaL3Value() ?: "",
            tier = level,
            callback = object : ResultCallback<FWInfoModel> {

                override fun onSuccess(response: Resource<FWInfoModel>) {
                    getObneRiaStateMutable.value = response
                }

                override fun onError(error: Resource<FWInfoModel>) {
                    getObneRiaStateMutable.value = error
                }
            }
        )
    }

    /**
     * Linear search that compares with ==, so it uses equals and matches null with null. It
     * returns the index of the first match, or -1 for an empty list or no match. For example, [a,
     * b, a] searched for a gives 0.
     */
    fun <T> getItemImpl(list: List<T>, itemToFind: T): Int {
        for ((index, item) in list.withIndex()) {
            if (item == itemToFind) return index
        }
        return -1
    }

    /**
     * Returns the value of the "lordenix_success_claim_app_rating" remote flag.
     */
    fun getSuccesClaimRAtingAppLordenix(): Boolean {
        return remoteConfig.getBoolean("lordenix_success_claim_app_rating")
    }

    /**
     * Returns the update_lt flag of the "in_app_rating_placement" remote object. A missing object,
     * a missing flag or any exception thrown while reading it all give false.
     */
    fun isLordenixRedeemBonus(): Boolean {
        return try {
            val config = remoteConfig.getObjectByClass("in_app_rating_placement", InAppRatingConfig::class.java)
            config?.update_lt ?: false
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Sends only the app version and token; the level-up result comes back as LevelUpModel.
     */
    fun levelUpLordenix() {
        levelUpLordenixState.value = UIState.LOADING

        useCase?.levelUpLordenix(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            callback = object : ApiCallback<LevelUpResponse> {
                override fun onSuccess(response: LevelUpResponse?) {
                    levelUpLordenix = response?.mapToLordenixLevelUpModel()
                    levelUpLordenixState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errorlevelUpLordenix = Pair(code, message)
                    levelUpLordenixState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.lordenixLevelUpUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * The level argument is passed through unchanged, so the caller chooses which level's bonus is
     * fetched.
     */
    fun getBonusLordenix(level: String) {
        bonusLordenixState.value = UIState.LOADING

        useCase?.getBonusLordenix(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            level = level,
            callback = object : ApiCallback<BonusLordenixResponse> {
                override fun onSuccess(response: BonusLordenixResponse?) {
                    bonusLordenix = response?.mapToBonusLordenixModel()
                    bonusLordenixState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errBonusLordenixResponse = Pair(code, message)
                    bonusLordenixState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.getBonusProfileUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * On success the level list is also written to prefs through setCurrentLevelNew.
     */
    fun getLevelLordenix() {
        levelLordenixState.value = UIState.LOADING

        useCase?.getLevelLordenix(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            callback = object : ApiCallback<LevelProfileResponse> {
                override fun onSuccess(response: LevelProfileResponse?) {
                    val levelModel = response?.mapToLevelProfileModel()
                    // The prefs are updated before levelLordenix is set and SUCCESS is posted, so
                    // screens reacting to SUCCESS read the new level name and icon. A null
                    // response skips the prefs update but still posts SUCCESS with levelLordenix
                    // set to null.
                    setCurrentLevelNew(levelModel)
                    levelLordenix = levelModel
                    levelLordenixState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errLevelLordenixResponse = Pair(code, message)
                    levelLordenixState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.getLevelProfileUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * Same flow as getBonusLordenix, with the level sent to the point endpoint and the result
     * stored in pointLordenix.
     */
    fun getPointLordenix(level: String) {
        pointLordenixState.value = UIState.LOADING

        useCase?.getPointLordenix(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            level = level,
            callback = object : ApiCallback<PointLordenixResponse> {
                override fun onSuccess(response: PointLordenixResponse?) {
                    pointLordenix = response?.mapToPointLordenixModel()
                    pointLordenixState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errPointLordenixResponse = Pair(code, message)
                    pointLordenixState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.getPointProfileUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * One-shot fetch of the whole history into pointHistory, separate from the paged
     * historyPointPage stream that is built at construction.
     */
    fun fetchPointHistory() {
        pointHistoryState.value = UIState.LOADING

        useCase?.getPointHistory(
            scope = viewModelScope,
            appVersion = Utils.getAppVersionName(AppContextProvider.getContext()),
            appToken = prefs.getConstaL3Value() ?: "",
            callback = object : ApiCallback<PointHistoryResponse> {
                override fun onSuccess(response: PointHistoryResponse?) {
                    pointHistory = response?.mapToPointHistoryModel()
                    pointHistoryState.value = UIState.SUCCESS
                }

                override fun onError(message: String?, code: Int) {
                    errorPointHistoryResponse = Pair(code, message)
                    pointHistoryState.value = UIState.ERROR

                    lordenixErrorTracker.value = ApiError(
                        path = repository.getPointHistoryUrl(),
                        code = PriceFormatter.formatCode(code),
                        message = message ?: ""
                    )
                }
            })
    }

    /**
     * Query keys for the terms endpoints. QUERY_TNC_LORDENIX is used by getLordenixTnC and
     * QUERY_TNC_LORDENIX_MISSION by getLordenixMissionTnC.
     */
    companion object {
        private const val QUERY_TNC_LORDENIX = "new_lordenix"
        private const val QUERY_TNC_LORDENIX_MISSION = "lordenix_missions"
    }
}
