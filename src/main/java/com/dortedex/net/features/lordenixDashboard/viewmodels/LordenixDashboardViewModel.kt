/*
 * Drives the Lordenix dashboard through LordenixDashboardUseCase. Each fetch method builds a
 * callback with poster, which posts Loading to that call's MutableLiveData and later posts the
 * success or error Resource. Observers read the matching read-only LiveData. The token and app
 * version are read fresh on every call. Alongside, it keeps plain fields that the screen writes
 * and reads back: the level and slider positions, the last coin model, the reward list and the
 * claim parameter. These last as long as the ViewModel does.
 */
package com.dortedex.net.features.lordenixDashboard.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lordenix.models.BonusLordenixModel
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import com.dortedex.net.features.lordenix.models.RewardClaimParam
import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import lordenix.response.ClaimBonusModel
import lordenix.response.LevelLordenixModel as LordenixLevelModel
import lordenix.response.LordenixLevelUpModel as LevelUpModel
import lordenix.response.PointLordenixModel as LordenixCoinModel

/** Loads the Lordenix dashboard (level, coin, rewards, level-up, claim, ObneRia) and keeps the slider state. */
class LordenixDashboardViewModel(
    private val useCase: LordenixDashboardUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Re-read on each access, so the next call uses a token changed in preferences; a missing
     * token becomes an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()
    /**
     * Also re-read on each access rather than cached.
     */
    private val versionName get() = Utils.getVersionName()

    private val migrationStatusStateMutable = MutableLiveData<Resource<String>>()
    val getLordenixMigrationStatusState: LiveData<Resource<String>> = migrationStatusStateMutable
    private val levelStateMutable = MutableLiveData<Resource<LordenixLevelModel>>()
    val getLordenixLevelState: LiveData<Resource<LordenixLevelModel>> = levelStateMutable
    private val coinStateMutable = MutableLiveData<Resource<LordenixCoinModel>>()
    val getLordenixCoinState: LiveData<Resource<LordenixCoinModel>> = coinStateMutable
    private val levelUpStateMutable = MutableLiveData<Resource<LevelUpModel>>()
    val levelUpLordenixState: LiveData<Resource<LevelUpModel>> = levelUpStateMutable
    private val rewardStateMutable = MutableLiveData<Resource<BonusLordenixModel>>()
    val getRewardLordenixState: LiveData<Resource<BonusLordenixModel>> = rewardStateMutable
    private val claimBonusStateMutable = MutableLiveData<Resource<ClaimBonusModel>>()
    val claimBonusLordenixState: LiveData<Resource<ClaimBonusModel>> = claimBonusStateMutable
    private val obneRiaStateMutable = MutableLiveData<Resource<FWInfoModel>>()
    val getObneRiaState: LiveData<Resource<FWInfoModel>> = obneRiaStateMutable

    /**
     * -1 means no position has been recorded yet; updateSliderPosition is the only writer of these
     * two positions and of the slider level.
     */
    private var currentLevelPosition = -1
    private var currentSliderPosition = -1
    private var currentSliderLevel = ""
    private var currentLordenixCoin: LordenixCoinModel? = null
    private var currentLordenixRewards: List<BonusModel>? = null

    /**
     * Names the JVM getter rewardClaimParam, so it does not clash with the explicit
     * getRewardClaimParam function below.
     */
    @get:JvmName("rewardClaimParam")
    var rewardClaimParam: RewardClaimParam? = null
        private set

    /** Loading is posted, because the slider asks for rewards from a background thread. */
    private fun <T> poster(state: MutableLiveData<Resource<T>>): ResultCallback<T> {
        // Loading is posted while the callback is built, which is before the use case runs, so
        // observers get Loading ahead of the result.
        state.postValue(Resource.Loading)
        return object : ResultCallback<T> {
            // Both outcomes are posted, so they reach observers on the main thread after the
            // Loading value posted above.
            override fun onSuccess(result: Resource<T>) = state.postValue(result)
            override fun onError(error: Resource<T>) = state.postValue(error)
        }
    }

    fun getStatusLordenixMigration() =
        useCase.getStatusLordenixMigration(viewModelScope, token, versionName, poster(migrationStatusStateMutable))

    fun getLordenixLevel() = useCase.getLordenixLevel(viewModelScope, token, versionName, poster(levelStateMutable))

    fun getCoinLordenix(level: String) =
        useCase.getCoinLordenix(viewModelScope, token, versionName, level, poster(coinStateMutable))

    fun levelUpLordenix() = useCase.levelUpLordenix(viewModelScope, token, versionName, poster(levelUpStateMutable))

    fun getRewardLordenix(level: String) =
        useCase.getRewardLordenix(viewModelScope, token, versionName, level, poster(rewardStateMutable))

    fun getObneRiaState(tier: String) =
        useCase.getObneRiaStatus(viewModelScope, token, versionName, tier, poster(obneRiaStateMutable))

    /**
     * The request goes to the use case twice, once as a Gson JSON string and once as the object.
     * Here versionName comes before token, the reverse of the other use case calls, and it must
     * match the claim method's parameter order.
     */
    fun claimBonusLordenix(serviceId: String, type: String) {
        val content = ClaimBonusRequest(serviceId, type)
        useCase.claimBonusLordenix(
            viewModelScope, versionName, token, Gson().toJson(content), content, poster(claimBonusStateMutable)
        )
    }

    fun getCurrentLevelPosition(): Int = currentLevelPosition

    fun getCurrentSliderPosition(): Int = currentSliderPosition

    fun getCurrentSliderLevel(): String = currentSliderLevel

    /**
     * Named defaults keep whatever is not passed: updateSliderPosition(sliderPosition = 3) changes
     * only the slider position and leaves the level position and slider level as they were.
     */
    fun updateSliderPosition(
        levelPosition: Int = currentLevelPosition,
        sliderLevel: String = currentSliderLevel,
        sliderPosition: Int
    ) {
        currentLevelPosition = levelPosition
        currentSliderLevel = sliderLevel
        currentSliderPosition = sliderPosition
    }

    /**
     * Kept only in memory. Nothing in this class fills it from the coin LiveData, so the screen
     * must store a coin here before getCurrentLordenixCoin can return it.
     */
    fun updateCurrentLordenixCoin(coin: LordenixCoinModel) {
        currentLordenixCoin = coin
    }

    fun getCurrentLordenixCoin(): LordenixCoinModel? = currentLordenixCoin

    /**
     * This overload stores the reward list, not the claim parameter; the RewardClaimParam overload
     * below is what sets rewardClaimParam.
     */
    fun updateRewardClaimParam(rewards: List<BonusModel>) {
        currentLordenixRewards = rewards
    }

    fun getCurrentLordenixRewards(): List<BonusModel>? = currentLordenixRewards

    fun updateRewardClaimParam(param: RewardClaimParam) {
        rewardClaimParam = param
    }

    fun getRewardClaimParam(): RewardClaimParam? = rewardClaimParam
}
