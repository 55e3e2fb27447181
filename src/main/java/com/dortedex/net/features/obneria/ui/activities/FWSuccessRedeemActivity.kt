/*
 * Shows a success screen for a redeem or bonus claim, filled from a FWSuccessRedeemModel passed
 * under the "data" extra. render runs initExtras, initView and initOnBackPressedHandler in that
 * order on the main dispatcher, and all of them share the lazily inflated binding. Going back
 * reports a reload result code to the caller, while the home button restarts the task at
 * HomeActivity.
 */
package com.dortedex.net.features.obneria.ui.activities

import android.content.Intent
import android.view.View
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.obneria.models.ui.FWSuccessRedeemModel
import com.dortedex.net.ui.homePage.HomeActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.FwSuccessRedeemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import decoration.WindowDecorationHelper.decorateWindow
import viewutils.ViewVisibilityHelper.show

class FWSuccessRedeemActivity : CoreActivity() {
    /**
     * Inflated on first access, which happens in initExtras before initView sets the root as the
     * content view, so views can be filled before they are attached.
     */
    private val binding by lazy {
        FwSuccessRedeemBinding.inflate(layoutInflater)
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        initExtras()
        initView()
        initOnBackPressedHandler()
    }

    private fun initExtras() {
        // When the extra is absent nothing is bound, and the title, subtitle, badge and
        // illustration keep their layout defaults.
        intent.getExtraCompat("data", FWSuccessRedeemModel::class.java)?.also { model ->
            loadObneRiaView(model)
        }
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadNavigateToLordenixBtnView()
        loadNavigateToHomeBtnView()
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // Result code reported to the calling screen when the user goes back
            setResult(LordenixDashboardFragment.RESULT_CODE_RELOAD_FW, Intent())
            finish()
        }
    }

    private fun loadObneRiaView(model: FWSuccessRedeemModel) {
        model.also {
            loadContentView(title = it.title, subtitle = it.subtitle)
            loadDateBadgeView(it.formattedDate)
            loadIllustrationView(isClaimBonus = it.isClaimBonus)
        }
    }

    private fun loadContentView(
        title: String?,
        subtitle: String,
    ): Unit = with(binding) {
        titleView.text = title
        subtitleView.apply {
            // A blank subtitle such as "  " hides the view with GONE so it takes no space; the
            // text is still assigned.
            visibility = (if (subtitle.isBlank()) View.GONE else View.VISIBLE)
            text = subtitle
        }
    }

    private fun loadDateBadgeView(date: String) {
        with(binding) {
            // Returns from the whole method, so a blank date leaves the badge untouched instead of
            // showing it empty.
            if (date.isBlank()) return
            dateBadge.apply {
                show()
                bind(date)
            }
        }
    }

    private fun loadIllustrationView(isClaimBonus: Boolean): Unit = with(binding) {
        // A true isClaimBonus loads the claim banner, and false loads the redeem banner, into the
        // illustration view.
        Glide.with(this@FWSuccessRedeemActivity)
            .load(
                if (isClaimBonus) R.drawable.success_claim_banner
                else R.drawable.success_redeem_banner
            )
            .into(illustration)
    }

    private fun loadNavigateToLordenixBtnView() {
        // Dispatches a back press instead of finishing directly, so this button leaves through the
        // same back handling that sets the reload result.
        binding.navigateLordenixBtn.setup(
            text = getString(R.string.action_back_to_lordenix).uppercase(),
            onClick = { dispatchBackPressed() },
        )
    }

    private fun loadNavigateToHomeBtnView() {
        binding.navigateHomeBtn.setup(
            type = ButtonType.SECONDARY_OUTLINE,
            text = getString(R.string.action_back_to_homepage).uppercase(),
            onClick = { openHomePage() },
        )
    }

    private fun loadWindowDecorationView() {
        decorateWindow(this)
    }

    private fun openHomePage() {
        with(
            Intent(this, HomeActivity::class.java)
        ) {
            // CLEAR_TASK together with NEW_TASK removes the current task's activities, so
            // HomeActivity becomes the new root and back does not return here.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }
}
