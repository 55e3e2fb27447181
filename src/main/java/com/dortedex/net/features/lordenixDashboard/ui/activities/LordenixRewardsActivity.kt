/*
 * Shows the products of one bonus passed in the launch intent, lets the user confirm a claim
 * through a dialog, and sends that claim through the view model. Clicking an item opens
 * ClaimLordenixDialog, and its Yes callback stores a RewardClaimParam in the view model and starts
 * the claim request. The observer on claimBonusLordenixState hides the loading dialog. On success
 * it opens the success screen, records analytics and sets global Consta flags; on error it shows a
 * popup and reports the failure. Coming back from the success screen gives the caller a reload
 * result code and closes this screen.
 */
package com.dortedex.net.features.lordenixDashboard.ui.activities

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.models.RewardClaimParam
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.lordenixDashboard.viewmodels.LordenixDashboardViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.newProfileSection.adapter.PackageFreeQuotaAdapter
import com.moengage.core.internal.utils.CoreUtils
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityAlifetimeRewardsBinding
import tracking.MedalliaTracker as ZalbetiaTracker
import lordenix.response.ClaimBonusModel
import analytics.lordenix.LordenixTracker as LordenixAnalytics
import network.ApiError
import javax.inject.Inject

class LordenixRewardsActivity : CoreActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is only read when viewModel is first used, in initObserver. That is why
     * initInjection must run before then, or the lateinit factory is still unset.
     */
    private val viewModel: LordenixDashboardViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private val binding by lazy { ActivityAlifetimeRewardsBinding.inflate(layoutInflater) }

    /**
     * Holds the handler for the next launcher result. openSuccessClaimPage sets it just before
     * launching, and while it is null any result is ignored.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResult?.invoke(result)
    }

    /**
     * The order matters. initExtras can fill views before setContentView because the lazy binding
     * inflates them on first use. Injection has to come before initObserver, which is the first
     * code to touch viewModel.
     */
    override fun render() = launch(Dispatchers.Main) {
        initExtras()
        initView()
        initInjection()
        initObserver()
    }

    private fun initExtras() {
        // With no "product_detail" extra, the screen keeps its empty layout and the list gets no
        // adapter.
        val bonusModel = intent.getParcelableExtraCompat("product_detail", BonusModel::class.java)
        bonusModel?.run { populateView(this) }
    }

    private fun populateView(bonusModel: BonusModel) {
        with(binding) {
            tvTitle.text = bonusModel.title
            tvSubtitle.text = bonusModel.subtitle
        }
        loadRecyclerView(bonusModel)
    }

    private fun loadRecyclerView(bonusModel: BonusModel) {
        with(binding) {
            // The adapter copies the bonus products into a new ArrayList. It also gets the bonus
            // title, formatted point and button text for every row.
            rvQuota.adapter = PackageFreeQuotaAdapter(
                bonusModel.title,
                bonusModel.formatted.point,
                bonusModel.buttonText,
                ArrayList(bonusModel.products),
                this@LordenixRewardsActivity,
                object : PackageFreeQuotaAdapter.ItemClickListener {
                    override fun onItemClick(
                        product: BonusProductModel,
                        pos: Int,
                        packageClaimName: String,
                        descPakcage: String,
                        type: String
                    ) {
                        // The adapter's descPakcage argument goes into the packageClaimName slot.
                        // The adapter's own packageClaimName argument is not used.
                        loadClaimDialogView(product, pos, descPakcage, type, bonusModel)
                    }
                }
            )
        }
    }

    private fun loadClaimDialogView(
        item: BonusProductModel,
        pos: Int,
        packageClaimName: String,
        type: String,
        bonusModel: BonusModel
    ) {
        // The dialog is given the item, the bonus point value and the item icon. Yes, No and close
        // each call back into this activity.
        ClaimLordenixDialog.newInstance(
            item,
            bonusModel.point,
            item.icon
        ).apply {
            onClaimYesClicked = {
                handleClaimYes(
                    RewardClaimParam(
                        packageClaimName,
                        "",
                        item,
                        pos,
                        type
                    ), bonusModel.title
                )
            }
            onClaimNoClicked = {
                trackPopUpCancel(bonusModel.title)
            }
            onCloseDialogClicked = {
                trackPopUpClose(bonusModel.title)
            }
        }.also { dialog ->
            dialog.showDialog(supportFragmentManager, ClaimLordenixDialog::class.java.simpleName)
        }
    }

    private fun loadClaimRewardApi(rewardClaimParam: RewardClaimParam) {
        // The param is saved in the view model before the request starts. updateClaimBonusConsta
        // later reads it back from there after a success.
        viewModel.updateRewardClaimParam(rewardClaimParam)
        viewModel.claimBonusLordenix(
            rewardClaimParam.product?.serviceId.orEmpty(),
            rewardClaimParam.type.orEmpty()
        )
    }

    private fun initObserver() {
        // Empty and Unauthorized both send the user to login. Loading shows the loading dialog.
        // Any other state is ignored.
        viewModel.claimBonusLordenixState.observe(this) { claimState ->
            when (claimState) {
                is Resource.Error -> handleClaimBonusError(claimState.error)
                is Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> handleClaimBonusSuccess(claimState.data)
                is Resource.Unauthorized -> Utils.moveToLogin(this)
                else -> Unit
            }
        }
    }

    private fun handleClaimBonusSuccess(data: ClaimBonusModel?) {
        showDialogLoading(false)
        // When the payload is null, the only effect is that the loading dialog is hidden.
        data?.run {
            openSuccessClaimPage(this)
            trackSuccessClaim(this)
            updateClaimBonusConsta()
        }
    }

    private fun handleClaimBonusError(error: ApiError) {
        showDialogLoading(false)
        // A null message is shown as an empty popup text.
        showErrorMessage(error.message)
        trackError(error)
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadBackView()
    }

    private fun loadBackView() {
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    private fun showErrorMessage(message: String?) {
        try {
            val root = binding.root
            // The warning popup gets the drawable's resource entry name as a string, not its id.
            Utils.showNotificationPopup(
                this,
                root,
                message.orEmpty(),
                resources.getResourceEntryName(R.drawable.ic_close_popup),
                Consta.warning
            )
        } catch (e: Exception) {
            // Any exception while building the popup falls back to CoreUtils.showToast with the same
            // message, so the error text is still passed on.
            CoreUtils.showToast(this, message)
        }
    }

    /**
     * The claim request starts first, and then the Yes choice is tracked.
     */
    private fun handleClaimYes(rewardClaimParam: RewardClaimParam, title: String) {
        loadClaimRewardApi(rewardClaimParam)
        trackPopUpSubmitted(title)
    }

    private fun openSuccessClaimPage(data: ClaimBonusModel) {
        val intent = Intent(this@LordenixRewardsActivity, LordenixClaimSuccessActivity::class.java)
        intent.putExtra("icon", data.icon)
        // The transaction id is passed under the "service_id" key.
        intent.putExtra("service_id", data.transactionId)
        intent.putExtra("title", data.title)
        intent.putExtra("subtitle", data.subtitle)
        intent.putExtra("button", getString(R.string.txt_siap))

        // When the success page returns, report the claim back to the caller and close
        onResult = {
            setResult(LordenixDashboardFragment.RESULT_CODE_RELOAD_REWARD, Intent())
            finish()
        }
        // Any return from the success screen runs onResult, whatever its result code, because the
        // handler never reads the result.
        launcher.launch(intent)
    }

    private fun trackSuccessClaim(data: ClaimBonusModel) {
        // Missing level name, join date and point source from preferences are sent as empty
        // strings.
        val levelName = prefs.lordenixLevelName.orEmpty()
        val joinDate = prefs.lordenixJoinDate.orEmpty()
        val currentPoint = prefs.getLordenixSource().orEmpty()
        val title = data.title
        val subtitle = data.subtitle
        val point = data.point
        val isFirstTime = prefs.isLordenixRedeemSuccessFirstTime()
        LordenixAnalytics.trackClaimBonusSuccess(levelName, joinDate, currentPoint, title, subtitle, isFirstTime, point, prefs.cityName.orEmpty())
        sendGoalZalbetiaDxa("klaim_bonus_lordenix_success")
    }

    private fun trackPopUpSubmitted(title: String) {
        // The stored msisdn is normalized with Utils.normalizeToLocal, then salted and hashed, so
        // the raw number is not passed to this event. A null hash is sent as an empty string.
        val number = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        LordenixAnalytics.trackProfileAppProductSubmitted(number.orEmpty(), Utils.getDeviceId(this))
        LordenixAnalytics.trackLordenixPopUpView(title, POSITIVE_POP_UP)
    }

    /**
     * The close button reports "Cancel". The No button, in trackPopUpCancel, reports "Negative"
     * and also sends a profile cancel event.
     */
    private fun trackPopUpClose(title: String) {
        LordenixAnalytics.trackLordenixPopUpView(title, CANCEL_POP_UP)
    }

    private fun trackPopUpCancel(title: String) {
        val number = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        LordenixAnalytics.trackProfileAppProductCancel(number.orEmpty(), Utils.getDeviceId(this))
        LordenixAnalytics.trackLordenixPopUpView(title, NEGATIVE_POP_UP)
    }

    private fun updateClaimBonusConsta() {
        // Consta fields are global state read elsewhere; successClaim and isClaimLordenix are set
        // last, after the package names are filled.
        Consta.namePackageClaimNewPilihan = viewModel.rewardClaimParam?.product?.name.orEmpty()
        Consta.namePackageClaimNewProfile = viewModel.rewardClaimParam?.descPackage.orEmpty()
        Consta.packageName = viewModel.rewardClaimParam?.descPackage.orEmpty()
        // The recipient number is the user's own stored msisdn, or empty if none is stored.
        Consta.toMsisdn = prefs.msisdn.orEmpty()
        Consta.isClaimLordenix = true
        Consta.successClaim = true
    }

    /**
     * Every call here sends one goal string to ZalbetiaTracker.
     */
    private fun sendGoalZalbetiaDxa(goal: String) {
        ZalbetiaTracker.trackGoal(goal)
    }

    companion object {
        private const val POSITIVE_POP_UP = "Positive"
        private const val NEGATIVE_POP_UP = "Negative"
        private const val CANCEL_POP_UP = "Cancel"
    }

    fun trackError(error: ApiError) {
        LordenixAnalytics.trackLordenixApiError(
            error.path,
            PriceFormatter.getResourceId(error.code),
            error.message
        )
        // A failed-claim goal is sent for every error handled here, just as trackSuccessClaim
        // sends a success goal.
        sendGoalZalbetiaDxa("klaim_bonus_lordenix_failed")
    }
}
