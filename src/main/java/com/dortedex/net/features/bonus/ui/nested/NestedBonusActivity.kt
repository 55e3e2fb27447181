/*
 * Shows the nested rewards inside one RewardModel extra as a list, lets the user claim one of
 * them, and reacts to the outcome of that claim. initUI reads the extra, fills the titles and
 * list, and starts observing the claim state. A list click remembers the chosen item and asks the
 * view model to claim it. The observer then shows loading, opens the success page, or shows an
 * error and logs it. The parent reward and the chosen item are kept in fields so that the tracking
 * and the success page can read them after the claim. The success page is opened for a result, and
 * its data is handed back to this activity's caller.
 */
package com.dortedex.net.features.bonus.ui.nested

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.dortedex.net.R
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtra
import com.dortedex.net.features.bonus.data.model.NestedRewardFieldModel
import com.dortedex.net.features.bonus.data.model.NestedRewardsModel
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.dortedex.net.features.bonus.data.model.TnCRewardsModel
import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import analytics.AnalyticsTracker
import com.dortedex.net.core.Resource
import java.net.HttpURLConnection
import javax.inject.Inject
import com.dortedex.net.databinding.ActivityNestedBonusBinding
import tracking.MedalliaTracker as ZalbetiaTracker
import utils.AppUtils

class NestedBonusActivity : BaseActivity() {
    /**
     * Inflated on first use, which is setContentView in onCreateStuff.
     */
    private val binding by lazy { ActivityNestedBonusBinding.inflate(layoutInflater) }
    private var bonusNestedNonStop: RewardModel? = null
    private var selectedBonus: NestedRewardFieldModel? = null
    private var onResult: ((ActivityResult?) -> Unit)? = null
    /**
     * Registered as a field so it exists before the activity starts. A result is dropped unless
     * showSuccessPage has already set onResult.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult?.invoke(it) }

    @Inject lateinit var viewModel: BonusViewModel
    @Inject lateinit var prefs: SharedPreferencesHelper

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initUI() {
        // These are assigned before handleBonus, because setBonusNestedList reads prefs.
        viewModel = BonusViewModel(application)
        prefs = SharedPreferencesHelper(this)
        handleBonus()
        registerObserver()
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener(this)
    }

    private fun applyViewNested(data: NestedRewardsModel) {
        binding.tvTitle.text = data.title
        binding.tvSubtitle.text = data.subtitle
    }

    private fun handleBonus() {
        // The reward comes under "fresh_imei_data" (TnCBonusActivity) and goes on under it to the success page.
        // If the extra is absent, the list and titles are never filled.
        getExtra(intent, "fresh_imei_data", RewardModel::class.java)?.let {
            bonusNestedNonStop = it
            setBonusNestedList(it)
            applyViewNested(it.nestedRewards)
        }
    }

    private fun setBonusNestedList(data: RewardModel) {
        // The stored nested-bonus flag is inverted to pick the coupon grid layout.
        binding.bonusNestedRv.setupListBonus(
            isCouponGrid = !prefs.getBonusNested(),
            dataBonus = toRewards(data.nestedRewards.rewards),
            claimBonusNested = {
                handleNestedBonusClick(data, it)
            }
        )
    }

    private fun toRewards(data: List<NestedRewardFieldModel>): List<RewardModel> {
        return data.map { toReward(it) }
    }

    /**
     * Each nested field is wrapped as its own RewardModel so that the list can take it. It is
     * marked isNestedRewards and its nested list holds only itself. It gets blank terms, no
     * redirect and no quota info. For example, three fields give three models, each with one
     * nested reward.
     */
    private fun toReward(data: NestedRewardFieldModel): RewardModel {
        return RewardModel(
            code = data.code,
            expirationDate = data.expirationDate,
            formatted = data.formatted,
            icon = data.icon,
            id = data.id,
            isEligible = data.isEligible,
            isNestedRewards = true,
            name = data.name,
            nestedRewards = NestedRewardsModel(mutableListOf(data), "", ""),
            tnc = TnCRewardsModel("", "", "", "", listOf()),
            volume = data.volume,
            isRedirect = false,
            redirect = "",
            buttonText = "",
            isShowQuotaInfo = false,
            description = listOf(),
            serviceId = ""
        )
    }

    private fun handleNestedBonusClick(model: RewardModel, nested: NestedRewardFieldModel) {
        selectedBonus = nested
        // The label joins the parent and item names with a space, so parent "A" and item "B" give
        // "A B".
        AnalyticsTracker.trackAFClickRedeem("${model.name} ${nested.name}")
        // selectedBonus is set first, so the observer's success and error paths see this item.
        viewModel.claimBonus(nested.code, nested.id)
    }

    private fun registerObserver() {
        viewModel.claimBonusDataState.observe(this) {
            when (it) {
                Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Success -> {
                    showDialogLoading(false)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.handleEmptyState(this)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    // An error with code 204 still means the bonus was claimed
                    if (it.error.code == HttpURLConnection.HTTP_NO_CONTENT) showSuccessPage()
                    else {
                        // On a real failure the user sees the dialog, then analytics and Zalbetia
                        // both record it.
                        showErrorMessage(it.error.message)
                        AnalyticsTracker.trackFailedRedeemBonus(
                            "bonus extra",
                            errorMessage = it.error.message
                        )
                        sendGoalErrorClaimZalbetiaDxa()
                    }
                }
                is Resource.Idle -> {
                }
                else -> {}
            }
        }
    }

    private fun sendGoalErrorClaimZalbetiaDxa() {
        // If either name is null, the interpolation writes "null" into the text.
        val prizeName = bonusNestedNonStop?.name
        val bonusName = selectedBonus?.name
        val fullString = "$prizeName $bonusName"
        // Names "P" and "Q" give "klaim_balon_" + sanitize("P Q") + "_failed", and the whole event
        // name is lowercased after sanitizing.
        val eventLog = "klaim_balon" + "_" + AppUtils.sanitize(fullString) + "_failed"
        ZalbetiaTracker.trackEvent(eventLog.lowercase())
    }

    private fun showErrorMessage(message: String?) {
        Utils.showErrorDialog(
            this,
            message,
            resources.getResourceEntryName(R.drawable.ic_failed_reedems),
            2131100996,
            2131101048
        )
    }

    private fun showSuccessPage() {
        val intent = Intent(this, SuccessClaimBonusActivity::class.java)
        // Both objects are sent under the same keys used elsewhere, so the success page can show
        // the parent and the claimed item.
        intent.putExtra("fresh_imei_data", bonusNestedNonStop)
        intent.putExtra("selected_bonus", selectedBonus)
        // The callback is set before launching, so the result from the success page reaches
        // handleClaim.
        onResult = {
            handleClaim(it?.data)
        }
        launcher.launch(intent)
    }

    private fun handleClaim(data: Intent?) {
        // The success page's data is returned with RESULT_OK even when it is null, and this screen
        // then closes.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only the back button is registered for clicks, so any other view does nothing.
            binding.btnBack -> dispatchBackPressed()
        }
    }
}
