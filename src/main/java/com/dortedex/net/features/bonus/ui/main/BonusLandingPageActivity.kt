/*
 * Shows a list of bonus rewards passed in the launching intent and lets the user claim one through
 * a terms page. processArgument reads the rewards, sorts them and fills the list view, or shows an
 * empty state that opens the home deep link. Claiming a reward opens TnCBonusActivity through the
 * single registered launcher, and handleClaim then replaces bonusNonStop and resultCode from the
 * returned extras. The back press and the back button both finish with the last stored result
 * code. initUI also records analytics and sets preference flags.
 */
package com.dortedex.net.features.bonus.ui.main

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.dortedex.net.features.bonus.ui.tnc.TnCBonusActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.databinding.BonusLandingPageBinding
import javax.inject.Inject

class BonusLandingPageActivity : BaseActivity() {
    companion object {
        const val DEEPLINK_HOME = "axisnet://home"
    }

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    private val binding by lazy { BonusLandingPageBinding.inflate(layoutInflater) }
    private var bonusNonStop: BonusThroughoutYearsModel? = null
    private var adapterVoucher: BonusAdapter? = null
    private var resultCode : Int = RESULT_CANCELED

    /**
     * Set just before each launch, so the launcher, which must be registered while the activity is
     * being created, can route results to the current handler.
     */
    private var onResult: (ActivityResult) -> Unit = {}

    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onResult(result) }

    private fun addTrackClaimBonus(name: String?) {
        AnalyticsTracker.trackClickBonusBalon(bonusName = name)
        AnalyticsTracker.trackAFClickRedeem(name)
    }

    private fun addingFreshImeiTracker() {
        // A null bonusNonStop or null rewards counts as not owning a bonus, and the id and name
        // lists then fall back to empty.
        val isNotEmpty = with(PriceFormatter) { (bonusNonStop?.rewards?.isNotEmpty()).orFalse() }
        val ids = (bonusNonStop?.rewards?.map { it.id })
        val names = (bonusNonStop?.rewards?.map{ it.name })

        MoeUserAttributes.instance.trackBonusExtras(
            ownBonus = isNotEmpty,
            bonusId = ids.orEmpty(),
            bonusName = names.orEmpty()
        )
    }

    /**
     * An OK result with rewards redraws the list from the returned model. An OK result with no
     * rewards finishes with RESULT_OK. Other results leave the shown list as it is.
     */
    private fun handleClaim(result: ActivityResult?) {
        bonusNonStop = result?.data?.extras?.getExtraCompat("fresh_imei_voucher", BonusThroughoutYearsModel::class.java)
        resultCode = result?.resultCode ?: RESULT_CANCELED

        val rewards = bonusNonStop?.rewards.orEmpty()
        if (resultCode == RESULT_OK && rewards.isNotEmpty()) setAdapterVoucher(rewards)
        else if (resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Back passes on the last claim result code, which stays RESULT_CANCELED until a claim
     * returns.
     */
    private fun initOnBackPressedHandler() =
        addBackPressedAction { setResult(resultCode); finish() }

    private fun openTnCPage(item: RewardModel) {
        val intent = Intent(this, TnCBonusActivity::class.java).apply {
            putExtra("fresh_imei_data", item)
        }
        onResult = { handleClaim(it) }
        launcher.launch(intent)
    }

    private fun processArgument() {
        // Uses the same extra key that handleClaim reads the model from in the terms page result.
        bonusNonStop = intent.getExtraCompat("fresh_imei_voucher", BonusThroughoutYearsModel::class.java)
        bonusNonStop?.rewards?.let {
            setAdapterVoucher(it)
            setListHeightDynamically(it)
        }
    }

    private fun setAdapterVoucher(rewards: List<RewardModel>?) {
        if (rewards?.isNotEmpty() == true)
            // sortedWith is stable, so sorting by expiration and then by eligibility puts eligible
            // rewards first, with each group ordered by earliest expiration.
            binding.bonusListCV.setupListBonus(isCouponGrid = prefs.getBonusNested(), dataBonus = rewards
                .sortedWith(ExpirationDateComparator())
                .sortedWith(EligibilityComparator()), claimBonus = { addTrackClaimBonus(it.name); openTnCPage(it) })
        else
            binding.bonusListCV.setEmptyState {
                // The empty-state action leaves this screen for the home deep link instead of
                // returning a result.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DEEPLINK_HOME)))
                finish()
            }
    }

    private fun setListHeightDynamically(rewards: List<RewardModel>) =
        with(ConstraintSet()) {
            clone(binding.containerLayout)
            // For example, 7 rewards make the list fill its parent, while 6 keep it sized by its
            // constraints.
            if (rewards.size >= 7) constrainHeight(R.id.bonusListCV, ViewGroup.LayoutParams.MATCH_PARENT)
            else constrainHeight(R.id.bonusListCV, ConstraintSet.MATCH_CONSTRAINT)
            applyTo(binding.containerLayout)
        }

    private fun trackFirstTimeBalonBonus() {
        // Reports the stored first-time flag before clearing it, so only the first opening is
        // tracked as true.
        AnalyticsTracker.openBonusBalonFirstTime(prefs.isFirstTimeOpenBalonBonus())
        prefs.setFirstTimeOpenBalonBonus(false)
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
    }

    override fun initUI() {
        showDialogLoading(false)
        initOnBackPressedHandler()
        processArgument()
        prefs.setFirstShowPopUpSureprize(true)
        addingFreshImeiTracker()
        trackFirstTimeBalonBonus()
    }

    override fun onClick(v: View?) {
        when(v) {
            binding.backButton -> dispatchBackPressed()
        }
    }

    override fun onCreateStuff() {
        prefs = SharedPreferencesHelper(context = this)
        // Resets the flag that setAdapterVoucher later passes as isCouponGrid.
        prefs.setBonusNested(false)
        showDialogLoading(true)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        adapterVoucher?.countDown?.cancel()
        super.onDestroy()
    }
}
