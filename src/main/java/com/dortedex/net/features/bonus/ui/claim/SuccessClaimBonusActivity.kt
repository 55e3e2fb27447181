/*
 * Shows the screen after a successful bonus claim. It reads the claimed reward and the selected
 * nested bonus from intent extras, sets the title, and sends analytics and goal events. It also
 * starts a fresh bonuses fetch and returns that data as the activity result on back press. In
 * initUI, processIntent must run before handleResponseBonus, because the render and tracking steps
 * read the fields it sets. The loading state from the view model also triggers the in-app rating
 * check.
 */
package com.dortedex.net.features.bonus.ui.claim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.extensions.formatGoalName
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.bonus.data.model.NestedRewardFieldModel
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.utility.UIHelper
import javax.inject.Inject
import com.dortedex.net.databinding.SuccessClaimBonusBinding
import app.model2.InAppRatingModel as InAppRatingConfig
import bonusanalytics.BonusAnalyticsTracker
import analytics.AnalyticsTracker
import tracking.MedalliaTracker

class SuccessClaimBonusActivity : BaseActivity() {

    @Inject
    lateinit var bonusesViewModel: BonusViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var response: RewardModel? = null
    private var selectedBonus: NestedRewardFieldModel? = null

    private val remoteConfig: RemoteConfig by lazy { RemoteConfig }

    private val binding: SuccessClaimBonusBinding by lazy { SuccessClaimBonusBinding.inflate(layoutInflater) }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.apply {
            buttonBack.setOnClickListener(this@SuccessClaimBonusActivity)
            buttonHome.setOnClickListener(this@SuccessClaimBonusActivity)
        }
    }

    override fun initUI() {
        // Set before handleResponseBonus, because renderView and both tracking methods read from
        // prefs.
        prefs = SharedPreferencesHelper(getContext())
        registerObserver()
        processIntent()
        // If processIntent found no extras, only the balloon event is sent, and its values are
        // empty strings.
        handleResponseBonus()
        initOnBackPressedHandler()
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
        bonusesViewModel = BonusViewModel(application)

        // Starts the fetch whose states the observer reacts to and whose bonusesData the back
        // handler returns.
        bonusesViewModel.getBonusesData()
    }

    override fun onClick(view: View?) {
        // Both buttons go through the same back-press path instead of calling finish directly.
        if (view == binding.buttonHome || view == binding.buttonBack) {
            dispatchBackPressed()
        }
    }

    private fun checkInAppRating() {
        try {
            // Exceptions from reading or checking the config are caught and printed, so a bad
            // config only skips the review prompt. A null config passes false and a null setting
            // to the schedule check.
            val currentConfig = remoteConfig.getObjectByClass("in_app_rating_config", InAppRatingConfig::class.java)
            if (UIHelper
                    .isInActiveSchedule(
                        this,
                        currentConfig?.homeFreshImei == true,
                        currentConfig?.setting
                    )
            ) {
                UIHelper.requestReviewInfo(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleResponseBonus() {
        // The title and the redeem event need a reward, but the balloon event below runs even when
        // response is null.
        response?.let {
            renderView(it)
            trackClaimBonus(it)
        }
        trackClaimBonusBalon(response, selectedBonus)
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            val intent = Intent().apply {
                // The refreshed bonuses go back under the key the landing page reads them with.
                putExtra("fresh_imei_voucher", bonusesViewModel.bonusesData)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun processIntent() {
        response = intent.getExtraCompat("fresh_imei_data", RewardModel::class.java)
        selectedBonus = intent.getExtraCompat("selected_bonus", NestedRewardFieldModel::class.java)
    }

    private fun registerObserver() {
        bonusesViewModel.bonusesUIState.observe(this) { uiState ->
            when (uiState) {
                // A review request starts as soon as loading begins. Each of the three listed
                // states hides the loading dialog.
                UIState.LOADING -> {
                    showDialogLoading(false)
                    checkInAppRating()
                }
                UIState.SUCCESS -> {
                    showDialogLoading(false)
                }
                UIState.ERROR -> {
                    showDialogLoading(false)
                }
                else -> {
                }
            }
        }
    }

    private fun renderView(response: RewardModel) {
        // In nested mode, each reward overwrites the title, so the last reward's name is shown. An
        // empty list leaves the layout's default title.
        if (prefs.getBonusNested()) {
            val nestedRewards = response.nestedRewards.rewards
            nestedRewards.forEach { reward ->
                binding.textTitle.text = getContext().getString(R.string.title_success_claim_bonus, reward.name)
            }
        } else {
            binding.textTitle.text = getContext().getString(R.string.title_success_claim_bonus, response.name)
        }
    }

    private fun sendGoalSuccessClaimZalbetiaDxa(fromActiveOn: String) {
        // If formatGoalName returns "A" and the suffix is "B", the goal is "klaim_balon_A_B", and
        // the whole code is then lowercased.
        val goalCode = "klaim_balon_" + formatGoalName(fromActiveOn) + "_" + Consta.getGoalSuffix()
        MedalliaTracker.sendGoal(goalCode.lowercase())
    }

    private fun trackClaimBonus(currentBonus: RewardModel) {
        AnalyticsTracker.trackRedeemSureprizeAdditionalBonus(
            prefs.isFirstTimeClaimAdditionalBonusSureprize(),
            "BONUS_IMEI",
            "home",
            currentBonus.id
        )
    }

    private fun trackClaimBonusBalon(currentBonus: RewardModel? = null, selectedBonus: NestedRewardFieldModel? = null) {
        // The nested branch needs both the nested flag and a selected bonus. It reports the
        // selected bonus's active period where the other branch reports the expiration date.
        if (currentBonus?.isNestedRewards == true && selectedBonus != null) {
            BonusAnalyticsTracker.bonusBalonRedeemSuccess(
                selectedBonus.name,
                prefs.getSourceMenuBalonBonus(),
                selectedBonus.id,
                selectedBonus.formatted.activePeriod,
                selectedBonus.formatted.volume,
                prefs.getCityName() ?: ""
            )

            // Reward name and sub-bonus name joined by a space, for example "Balon" and "1GB" give
            // "Balon 1GB".
            val fullName = currentBonus.name + " " + selectedBonus.name
            BonusAnalyticsTracker.trackAFRedeemSuccess(fullName)
            sendGoalSuccessClaimZalbetiaDxa(fullName)
        } else {
            // This branch covers a non-nested reward, a missing selected bonus, and a null reward.
            // Null fields are sent as empty strings.
            BonusAnalyticsTracker.bonusBalonRedeemSuccess(
                currentBonus?.name ?: "",
                prefs.getSourceMenuBalonBonus(),
                currentBonus?.id ?: "",
                currentBonus?.formatted?.expirationDate ?: "",
                currentBonus?.formatted?.volume ?: "",
                prefs.getCityName() ?: ""
            )

            BonusAnalyticsTracker.trackAFRedeemSuccess(currentBonus?.name ?: "")
            sendGoalSuccessClaimZalbetiaDxa(currentBonus?.name ?: "")
        }
    }
}
