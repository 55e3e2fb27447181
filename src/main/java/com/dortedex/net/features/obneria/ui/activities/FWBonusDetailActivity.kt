/*
 * Shows one bonus passed in the launching intent, lets the user claim it through the view model,
 * and reports the outcome back to the caller. render runs on the main dispatcher: it fills the
 * views from the extras, injects dependencies, then observes the redeem state. A claim tap sends
 * the intent's ticket pass id and the bonus id to the view model. Success tracks the claim and
 * opens the success page, an error tracks it and finishes with a result code, and an empty state
 * moves to login. The result callback field is set just before each launch, so the launcher's
 * result reaches the handler for that launch.
 */
package com.dortedex.net.features.obneria.ui.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.obneria.helpers.ObneRiaHelper
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import com.dortedex.net.features.obneria.models.ui.FWSuccessRedeemModel
import com.dortedex.net.features.obneria.viewmodels.ObneRiaViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import decoration.WindowDecorationHelper.applyWindowDecoration
import android.graphics.Color.parseColor
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.FwBonusDetailBinding
import uimodel.FlashWarRedeemUi as FlashWarRedeemResult
import tracking.FlashWarTracker
import network.ApiError
import javax.inject.Inject

class FWBonusDetailActivity : CoreActivity() {

    companion object {
        const val EXTRA_ERROR_MESSAGE = "extra_error_message"
        /**
         * Returned by handleForceBackIfError for any error whose code differs from
         * BaseUseCase.NO_RESPONSE_CODE.
         */
        const val RESULT_RELOAD = 123

        /**
         * Token in the success title that is replaced by the bonus name shown on this screen.
         */
        const val PLACEHOLDER_BONUS_NAME = "<bonus_name>"
    }

    /**
     * Null until openSuccessRedeemPage sets it, so a result that arrives before any launch is
     * ignored.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null

    /**
     * Lazy inflation lets initExtras write to the views before initView calls setContentView; both
     * use the same binding instance.
     */
    private val binding: FwBonusDetailBinding by lazy {
        FwBonusDetailBinding.inflate(layoutInflater)
    }

    /**
     * Registered at construction, before the activity starts, which the result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onResult?.invoke(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * The factory is lateinit, so this must not be read before initInjection; render's order keeps
     * its first read in initObserver.
     */
    private val viewModel: ObneRiaViewModel by viewModels { viewModelFactory }

    /**
     * Extras and views come first and touch only the binding; injection must finish before the
     * observer reads viewModel and before a success handler reads prefs.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        initExtras()
        initView()
        initInjection()
        initObserver()
    }

    private fun initExtras() {
        // If the extra is missing, the bonus views stay unset and the claim button gets no action.
        intent.getExtraCompat("product_detail", FWBonusModel::class.java)?.let(::loadProductView)
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initObserver() {
        with(viewModel) {
            // Loading shows the dialog, each other handled branch hides it or leaves the screen,
            // and any other state is ignored.
            fwRedeemBonusState.observe(this@FWBonusDetailActivity) { state ->
                when (state) {
                    is Resource.Success -> handleFWRedeemBonusSuccess(state.data)
                    is Resource.Loading -> showDialogLoading(true)
                    is Resource.Empty -> Utils.moveToLogin(this@FWBonusDetailActivity)
                    is Resource.Error -> handleFWRedeemBonusError(state.error)
                    else -> Unit
                }
            }
        }
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadBackView()
        loadDescriptionView()
    }

    private fun handleFWRedeemBonusError(error: ApiError) {
        showDialogLoading(false)
        FlashWarTracker.trackError(error)
        handleForceBackIfError(error)
    }

    private fun handleFWRedeemBonusSuccess(result: FlashWarRedeemResult?) {
        showDialogLoading(false)
        // The name comes from the text view, which loadBonusView filled from the model.
        FlashWarTracker.trackSuccessRedeemBonus(
            binding.bonusNameTv.text.toString(),
            prefs.getCurrentUserLevel()
        )
        openSuccessRedeemPage(result)
    }

    private fun handleForceBackIfError(error: ApiError) {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_ERROR_MESSAGE, error.message)
        }
        // A code equal to NO_RESPONSE_CODE returns RESULT_OK; any other code returns RESULT_RELOAD
        // (123). Both carry the error message.
        val resultCode = if (error.code != BaseUseCase.NO_RESPONSE_CODE) RESULT_RELOAD else RESULT_OK
        setResult(resultCode, resultIntent)
        finish()
    }

    private fun loadBackView() {
        binding.backBtn.setOnClickListener { finish() }
    }

    private fun loadBonusView(model: FWBonusModel) {
        binding.bonusNameTv.text = model.bonusName
        binding.validityTv.text = model.bonusValidity
    }

    private fun loadButtonView(bonusId: String) {
        // The label is the ambil string in upper case, and each tap starts a new redeem request.
        binding.claimBtn.setup(text = getString(R.string.ambil).uppercase()) {
            redeemObneRiaBonus(bonusId)
        }
    }

    private fun loadDescriptionView() {
        binding.descriptionTv.text = ObneRiaHelper.descriptionFWBonusDetail
    }

    private fun loadProductView(model: FWBonusModel) {
        loadRemainingView(model)
        loadBonusView(model)
        loadButtonView(model.bonusId)
    }

    private fun loadRemainingView(model: FWBonusModel) {
        with(binding) {
            progressTv.text = model.progressBarText
            // SRC_IN tints only the progress layer. If the drawable is not a LayerDrawable or
            // lacks that layer, or the color is not valid, no tint is applied.
            progressBar.progress = model.progressBarPercent
            (progressBar.progressDrawable as? LayerDrawable)
                ?.findDrawableByLayerId(android.R.id.progress)
                ?.colorFilter = runCatching { parseColor(model.progressBarColor) }.getOrNull()?.let {
                PorterDuffColorFilter(
                    it,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    private fun loadWindowDecorationView() {
        applyWindowDecoration(this)
    }

    private fun openSuccessRedeemPage(result: FlashWarRedeemResult?) {
        val intent = Intent(this, FWSuccessRedeemActivity::class.java)
        // A null result gives an empty title and subtitle. A title "Claimed <bonus_name>" with the
        // bonus name "Gold" becomes "Claimed Gold".
        val data = FWSuccessRedeemModel(
            title = result?.title?.replace(
                oldValue = PLACEHOLDER_BONUS_NAME,
                newValue = binding.bonusNameTv.text.toString()
            ).orEmpty(),
            subtitle = result?.subtitle.orEmpty(),
            isClaimBonus = true
        )
        intent.putExtra("data", data)
        // If the success page finishes with RESULT_CODE_RELOAD_FW, this screen passes the same
        // code back and closes. Any other result leaves it open.
        onResult = {
            if (it?.resultCode == LordenixDashboardFragment.RESULT_CODE_RELOAD_FW) {
                val resultIntent = Intent()
                setResult(LordenixDashboardFragment.RESULT_CODE_RELOAD_FW, resultIntent)
                finish()
            }
        }
        launcher.launch(intent)
    }

    private fun redeemObneRiaBonus(bonusId: String) {
        // A missing ticket pass id is sent as an empty string.
        val ticketPassId = intent.getStringExtra("ticket_pass_id")
        viewModel.redeemObneRiaBonus(ticketPassId.orEmpty(), bonusId)
    }
}
