/*
 * Shows the detail screen for one item passed in the launching intent and lets the user confirm
 * buying a ticket for it. render runs on the main dispatcher in a fixed order: injection, then
 * extras, then the static views, then the observer. The confirmation dialog asks the view model to
 * purchase, and its state stream drives the loading dialog, the login redirect, the error popup or
 * the success page. When the success page returns RESULT_CODE_RELOAD_FW, this activity passes the
 * same code back to its own caller and finishes.
 */
package com.dortedex.net.features.obneria.ui.activities

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.getTypedExtra
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.obneria.enum_.FWStatusEnum
import com.dortedex.net.features.obneria.helpers.ObneRiaHelper
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.dortedex.net.features.obneria.models.ui.FWSuccessRedeemModel
import com.dortedex.net.features.obneria.viewmodels.FWDetailViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityFwDetailBinding
import decoration.WindowDecorationHelper.applyWindowDecoration
import app.util2.parseColorOrDefault
import network.ApiError
import com.dortedex.net.core.Resource
import tracking.FlashWarTracker
import viewutils.ViewVisibilityHelper
import javax.inject.Inject

class FWDetailActivity : CoreActivity() {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by lazy { ActivityFwDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<FWDetailViewModel> { viewModelFactory }

    /**
     * Copied from the item in populateData and later placed in the success page model, so it stays
     * empty when the intent carries no item.
     */
    private var obneRiaDateFormatted = ""

    /**
     * initInjection must run first because viewModelFactory and prefs are lateinit and the
     * viewModel delegate reads the factory. populateData can bind views before setContentView
     * because binding is inflated lazily on first access.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInjection()
        initExtras()
        initView()
        initObserver()
    }

    private fun initExtras() {
        // When the extra is absent, none of the item-driven views are bound. A missing "my_coin"
        // extra counts as 0.
        intent.getTypedExtra("flash_war_data", FWInfoModel::class.java)?.run {
            populateData(this, intent.getIntExtra("my_coin", 0))
        }
    }

    private fun initInjection() = viewComponent.inject(this)

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbarView()
        loadBackgroundView()
        loadTnCView()
        loadBonusPreviewView()
    }

    private fun initObserver() {
        // Each purchase attempt moves through these states. Empty sends the user to login rather
        // than showing an error, and states not listed are ignored.
        viewModel.fwPurchaseTicketState.observe(this) { result ->
            when (result) {
                is Resource.Success<String> -> handlePurchaseTicketFWSuccess(result.data.orEmpty())
                Resource.Loading -> showDialogLoading(true)
                Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Error<*> -> handlePurchaseTicketFWError(result.error)
                else -> Unit
            }
        }
    }

    private fun handleOnRedeemTicket(ticketId: String) {
        viewModel.purchaseObneRiaTicket(ticketId)
    }

    private fun loadToolbarView() {
        binding.toolbarView.run {
            setBackgroundColor(ObneRiaHelper.backgroundColor.parseColorOrDefault("#EB008B"))
            bind {
                finish()
            }
        }
    }

    private fun loadWindowDecorationView() = applyWindowDecoration(this)

    private fun loadBackgroundView() {
        binding.descriptionView.setBackgroundView(ObneRiaHelper.backgroundColor)
    }

    private fun loadTnCView() {
        ObneRiaHelper.getFWTnC()?.run {
            binding.tncView.bind(this)
        }
    }

    private fun loadBonusPreviewView() {
        ObneRiaHelper.bonusPreview?.run {
            binding.bonusPreviewView.bind(this)
        }
    }

    private fun loadFooterView(item: FWInfoModel, myCoin: Int) {
        // Only items whose status equals TICKET_AVAILABLE get a footer. For any other status the
        // footer views are left untouched and no buy action is wired.
        if (item.status != FWStatusEnum.TICKET_AVAILABLE.status) return
        with(binding) {
            ViewVisibilityHelper.show(spaceForFooterView)
            ViewVisibilityHelper.show(footerView)

            // The same formatted coin amount is shown again in the confirmation dialog's
            // description.
            val coinValue = PriceFormatter.priceFormater(item.coin).toString()
            val percentage = item.progressBarPercent
            val label = item.progressBarText
            val color = item.progressBarColor
            val isBtnEnabled = item.coin > myCoin

            footerView.bind(
                coinValue,
                percentage,
                label,
                color,
                isBtnEnabled,
            ) {
                showConfirmationDialog(item)
            }
        }
    }

    private fun loadStepInformationView(item: FWInfoModel) {
        val fwInformationStep = ObneRiaHelper.getFWInformationStep()
        // Only the first two steps are passed on. getOrNull yields null when the list is shorter,
        // and a null step block gives an empty title and two null steps.
        binding.descriptionView.setProgressCv(
            fwInformationStep?.title.orEmpty(),
            item.status,
            item.statusTextFormatted,
            item.obneRiaStartFormatted,
            fwInformationStep?.step.orEmpty().getOrNull(0),
            fwInformationStep?.step.orEmpty().getOrNull(1)
        )
    }

    private fun loadDescriptionView(status: String) {
        binding.descriptionView.bind(ObneRiaHelper.getFWDescriptionByStatus(status))
    }

    private fun populateData(item: FWInfoModel, myCoin: Int) {
        obneRiaDateFormatted = item.obneRiaStartFormatted
        // Description, step progress and footer all come from the same item, and only the footer
        // also depends on the user's coins.
        loadDescriptionView(item.status)
        loadStepInformationView(item)
        loadFooterView(item, myCoin)
    }

    private fun showConfirmationDialog(item: FWInfoModel) {
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.cross_blue_icon,
            strTitle = getString(R.string.fw_dialog_title),
            strDescription = getString(
                R.string.fw_dialog_desc,
                PriceFormatter.priceFormater(item.coin).toString()
            ),
            strBtnPrimary = getString(R.string.action_dialog_claim_ticket_fw).uppercase()
        )

        // Cancelling only closes the dialog, so no purchase request is made.
        dialog.setOnCancelListener {
            dialog.dismissAllowingStateLoss()
        }

        // The dialog is dismissed before the request starts, so the loading dialog shown on
        // Resource.Loading does not open beneath it.
        dialog.setOnPrimaryBtnClickListener {
            dialog.dismissAllowingStateLoss()
            handleOnRedeemTicket(item.ticketId)
        }

        dialog.show(
            supportFragmentManager, FWDetailActivity::class.java.name
        )
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. The callback reads onResult only when a result arrives, so
     * it picks up whatever handler was set last.
     */
    private val launcher = registerForActivityResult(
        StartActivityForResultContract()
    ) {
        onResult?.invoke(it)
    }
    private var onResult: ((ActivityResult?) -> Unit)? = null

    private fun openSuccessRedeemPage(ticketId: String) {
        val intent = Intent(this, FWSuccessRedeemActivity::class.java)
        val model = FWSuccessRedeemModel(
            title = ticketId,
            formattedDate = obneRiaDateFormatted,
            isClaimBonus = false
        )
        intent.putExtra("data", model)
        // Any result code other than RESULT_CODE_RELOAD_FW, including a null result, leaves this
        // screen open and returns no result.
        onResult = {
            when (it?.resultCode) {
                LordenixDashboardFragment.RESULT_CODE_RELOAD_FW -> {
                    setResult(LordenixDashboardFragment.RESULT_CODE_RELOAD_FW, Intent())
                    finish()
                }
            }
        }
        launcher.launch(intent)
    }

    /**
     * A success carrying null data still opens the success page, with an empty title.
     */
    private fun handlePurchaseTicketFWSuccess(ticketId: String) {
        showDialogLoading(false)
        openSuccessRedeemPage(ticketId)
        FlashWarTracker.trackSuccessBuyTicket(prefs.currentUserLevel)
    }

    /**
     * Hides the loading dialog, shows the API error message, then reports the error to tracking,
     * mirroring the steps of the success path.
     */
    private fun handlePurchaseTicketFWError(error: ApiError) {
        showDialogLoading(false)
        showErrorMessage(error.message)
        FlashWarTracker.trackError(error)
    }

    private fun showErrorMessage(errorMsg: String?) {
        // If the styled popup throws for any reason, the same message is shown as a plain toast
        // instead.
        try {
            Utils.showNotificationPopup(
                applicationContext = this,
                viewContainer = binding.root,
                msg = errorMsg.orEmpty(),
                img = resources.getResourceEntryName(R.drawable.alert_icon),
                type = Consta.errorPopupColor()
            )
        } catch (e: Exception) {
            CoreUtils.showToast(this@FWDetailActivity, errorMsg)
        }
    }
}
