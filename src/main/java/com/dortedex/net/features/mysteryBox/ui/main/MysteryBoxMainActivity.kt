/*
 * Shows the user's mystery box tier and lets them redeem it or go buy a package. initUI registers
 * the view model observers, renders the empty default model, and then opens the maintenance page
 * or onboarding, or loads the tier. Tier results from the view model replace `selected`, which
 * drives the text on the screen, what the main button does, and the analytics values. One result
 * launcher is shared by the maintenance, onboarding and success pages. Each page sets onResult
 * just before it launches, so only the handler for the page launched last runs.
 */
package com.dortedex.net.features.mysteryBox.ui.main

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.dortedex.net.extensions.launchMaintenancePage
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.mysteryBox.enums.MysteryBoxTier
import com.dortedex.net.features.mysteryBox.models.MysteryBoxRedeemModel
import com.dortedex.net.features.mysteryBox.ui.onBoarding.MysteryBoxOnBoardingActivity
import com.dortedex.net.features.mysteryBox.ui.success.MysteryBoxSuccessActivity
import com.dortedex.net.features.mysteryBox.viewModels.MysteryBoxViewModel
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.MysteryBoxMainBinding
import config.MaintenanceConfig
import tracking.MedalliaTracker
import uimodel.MysteryBoxTierUIModel
import javax.inject.Inject

class MysteryBoxMainActivity : BaseActivity() {

    private var binding: MysteryBoxMainBinding? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModel: MysteryBoxViewModel

    /**
     * Starts as an empty model so the screen can render before the tier arrives. The tier observer
     * replaces it on each result.
     */
    private var selected: MysteryBoxTierUIModel = MysteryBoxTierUIModel()

    /**
     * Each page-opening method replaces this just before launching. While it is null, returned
     * results are ignored.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null

    // Hands each result to the handler set by the page that was launched last
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    /**
     * Maintenance mode takes priority. A first-time user sees onboarding, and the tier loads only
     * after that page returns.
     */
    private fun checkIsFirstTimeOrNot() {
        if(MaintenanceConfig.isMysteryBoxMaintenanceMode()) {
            onMaintenancePage()
        } else {
            if (prefs.isFirstTimeMysteryBox()) {
                openMysteryBoxOnBoardingPage()
            } else {
                loadMysteryBoxTier()
            }
        }
    }

    private fun loadMysteryBoxTier() {
        // The tier success observer or the tier error observer hides this loader, whichever one
        // fires.
        showDialogLoading(true)
        viewModel.getTier()
    }

    private fun onCheckNextStep() {
        // The match ignores case, so a type of "Empty" also sends the user to buy a package
        // instead of redeeming.
        if (EMPTY_STATE.equals(selected.type, true)) {
            openBuyPackage()
        } else {
            onRedeem()
        }
    }

    private fun onMaintenancePage() {
        // Any return from the maintenance page closes this screen, whatever its result code.
        onResult = { finish() }
        launchMaintenancePage(this, true, launcher)
    }

    private fun onRedeem() {
        showDialogLoading(true)
        viewModel.redeem()
    }

    private fun openBuyPackage() {
        Intent(this, HomeActivity::class.java).run {
            this.putExtra("is_open_buy_package", true)
            // CLEAR_TASK together with NEW_TASK removes this screen and the rest of the task, so
            // HomeActivity starts fresh and receives the buy-package flag.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    private fun openHelpPage() {
        startActivity(Intent(this, LanvaTecActivity::class.java).also {
            it.putExtra("tnc", QUERY_URL_MYSTERY_BOX)
        })
    }

    private fun openMysteryBoxOnBoardingPage() {
        // The tier loads whatever the onboarding page returns, including when the user backs out
        // of it.
        onResult = {
            loadMysteryBoxTier()
        }

        val intent = Intent(this, MysteryBoxOnBoardingActivity::class.java)
        launcher.launch(intent)
    }

    private fun openSuccessPage(redeemUiModel: MysteryBoxRedeemModel) {
        // Only an OK result is passed on to this screen's caller and closes it. Any other result
        // leaves the user here.
        onResult = {
            if (it?.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

        Intent(this, MysteryBoxSuccessActivity::class.java).run {
            this.putExtra("mystery_box_redeem_model", redeemUiModel)
            launcher.launch(this)
        }
    }

    private fun registerObserver() {
        viewModel.tierUIModel.observe(this) {
            showDialogLoading(false)

            // A null tier resets the screen to an empty model instead of keeping the previous
            // selection.
            selected = it ?: MysteryBoxTierUIModel()
            setMysteryBox()
        }

        viewModel.errTierResponse.observe(this) {
            showDialogLoading(false)

            val message = it?.second
            // An error with a null or blank message hides the loader but shows and tracks nothing.
            if(!message.isNullOrBlank()) {
                showErrorMessage(message)
                trackError("open_mystery_box", message)
            }
        }

        viewModel.redeemUIModel.observe(this) {
            showDialogLoading(false)

            // A blank productId counts as no result, so the success page does not open and nothing
            // is tracked.
            if(it.productModel.productId.isNotBlank()) {
                openSuccessPage(it)
                trackRedeemMysteryBox(it.productModel.productId, it.productModel.productName)
            }
        }

        viewModel.errRedeemResponse.observe(this) {
            showDialogLoading(false)

            val message = it?.second
            if(!message.isNullOrBlank()) {
                showErrorMessage(message)
                trackError("mystery_box_redeem", message)
            }
        }
    }

    private fun renderView() {
        setMysteryBox()
    }

    private fun sendGoalZalbetiaDxa(eventName: String?) {
        MedalliaTracker.sendGoalDxa(eventName.orEmpty())
    }

    /**
     * Runs on the first render and again on each tier result. Each run tracks an open event,
     * including the initial render of the empty model.
     */
    private fun setMysteryBox() {
        binding?.apply {
            Glide.with(this@MysteryBoxMainActivity)
                .load(selected.icon)
                .into(imgBox)

            txtTitle.text = selected.title
            txtDescription.text = selected.message
            btnCheckNextStep.text = selected.button
        }

        trackOpenMysteryBox()
    }

    private fun showErrorMessage(message: String) {
        binding?.apply {
            // If building the popup throws, the message falls back to a toast. A toast is also
            // used when there is no binding.
            try{
                val typeFace = resources.getResourceEntryName(2131231283)
                Utils.showNotificationPopup(this@MysteryBoxMainActivity, root, message, typeFace, Consta.errorPopupTag)
            } catch (e: Exception) {
                showToast(this@MysteryBoxMainActivity, message)
            }
        } ?: showToast(this@MysteryBoxMainActivity, message)
    }

    private fun trackError(eventName: String, errorMessage: String) {
        AnalyticsTracker.trackErrorMysteryBox(MysteryBoxMainActivity::class.java.simpleName, eventName, errorMessage)
        sendGoalZalbetiaDxa("klaim_mystery_box_failed")
    }

    private fun trackOpenMysteryBox() {
        // The second argument is true for any non-empty tier, and only then is the tier name sent.
        // Otherwise an empty string is sent.
        AnalyticsTracker.trackOpenMysteryBox(
            prefs.isFirstTimeTierMysteryBox(),
            !MysteryBoxTier.EMPTY.type.equals(selected.type, true),
            if (MysteryBoxTier.EMPTY.type.equals(selected.type, true)) "" else selected.type
        )


        // renderView calls this before the tier loads, so the first-time flag is already cleared
        // by the time the real tier is tracked.
        prefs.setFirstTimeTierMysteryBox(false)
    }

    private fun trackRedeemMysteryBox(productId: String, productName: String) {
        // The first-time flag is read here, before it is cleared at the end of this method, so
        // only the first redeem reports true.
        AnalyticsTracker.trackRedeemMysteryBox(
            isFirstTime = prefs.isFirstTimeRedeemMysteryBox(),
            subscriptionType = if (MysteryBoxTier.EMPTY.type.equals(selected.type, true)) "" else selected.type,
            productId = productId,
            productName = productName,
            city = prefs.getCityName() ?: ""
        )

        sendGoalZalbetiaDxa("klaim_mystery_box_success")
        prefs.setFirstTimeRedeemMysteryBox(false)
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding?.apply {
            btnToBack.setOnClickListener(this@MysteryBoxMainActivity)
            btnHelp.setOnClickListener(this@MysteryBoxMainActivity)
            btnCheckNextStep.setOnClickListener(this@MysteryBoxMainActivity)
        }
    }

    override fun initUI() {
        // Replaces the injected instances with new ones. The observers below attach to this new
        // viewModel.
        prefs = SharedPreferencesHelper(this)
        viewModel = MysteryBoxViewModel(application)

        // Observers must be registered before checkIsFirstTimeOrNot can start a load. Without a
        // binding, renderView sets no views and only tracks the open event.
        registerObserver()
        renderView()
        checkIsFirstTimeOrNot()
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // Buttons are matched by reference against the binding's views. When the binding is
            // null, clicks do nothing.
            when (v) {
                btnToBack -> dispatchBackPressed()
                btnHelp -> openHelpPage()
                btnCheckNextStep -> onCheckNextStep()
            }
        }
    }

    override fun onCreateStuff() {
        binding = MysteryBoxMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    companion object {
        const val QUERY_URL_MYSTERY_BOX = "mystery_box"
        private const val EMPTY_STATE = "empty"
    }
}
