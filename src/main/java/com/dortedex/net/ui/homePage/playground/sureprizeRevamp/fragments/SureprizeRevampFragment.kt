/*
 * Shows a reward screen with a status banner, a grid of claimable items and an optional extra
 * bonus. On start it either opens a maintenance activity, which backs out of the screen when it
 * returns, or asks the view model for the offer. The offer observer then fills the banner, grid
 * and extra-bonus fields. A grid tap or the extra button sets arguments on the shared `action`
 * object and sends a claim through the view model. The success observer tracks the claim and
 * navigates with that same `action`.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.offer.AxltItem
import app.offer.SureprizeBonusResponse
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.databinding.FragmentSureprizeRevampBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.startForResult
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.adapters.SureprizeAdapter
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.viewmodels.SureprizeRevampViewModel
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import config.SureprizeConfig
import dateformat.DateFormatHelper
import helpers.MedalliaParams
import java.net.HttpURLConnection
import javax.inject.Inject
import config.MaintenanceConfig
import tracking.MedalliaTracker

/**
 * Fragment whose view binding comes from the base class; it is also the click listener that
 * `initListener` attaches to the extra-bonus button and both bottom-bar views.
 */
class SureprizeRevampFragment :
    BaseBindingFragment<FragmentSureprizeRevampBinding>(FragmentSureprizeRevampBinding::inflate) {

    private val sureprizeAdapter by lazy {
        SureprizeAdapter(requireContext(), ArrayList())
    }
    /**
     * One instance is reused for every claim. The claim paths write its arguments before the
     * request, the success observer navigates with it, and `trackClaimAdditionalBonus` reads its
     * `isExtra` flag, so the arguments must be set before `claimSureprize` runs.
     */
    private val action by lazy {
        SureprizeRevampFragmentDirections.actionSureprizeRevampFragmentToSuccessClaimSureprizeRevampFragment()
    }

    /**
     * Registered when the fragment is constructed. The callback only forwards the result to
     * `onResult`, which stays null until `onMaintenancePage` sets it.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    private var onResult: ((ActivityResult) -> Unit)? = null

    /**
     * These fields are filled only by `setView`, from the first additional bonus. `claimExtra`
     * reads them, and the button that calls it is visible only when that bonus list is non-empty.
     */
    private lateinit var idExtra: String
    private lateinit var typeExtra: String
    private var priceExtra: Int = 0
    private lateinit var volumeExtra: String
    private lateinit var validityExtra: String

    /**
     * `onActivityCreated` assigns these three fields directly before anything else in this class
     * uses them.
     */
    @Inject
    lateinit var viewModel: SureprizeRevampViewModel
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * Picks one banner state from `validAO` and `remaining`. For example, false/0 gives the plain
     * banner, false/90000 gives the countdown with a button, and true/90000 gives the claim
     * countdown. With true/0, or a null `validAO`, no branch runs, and `setView` hides the banner
     * in the true/0 case.
     */
    private fun bannerReminderSetup(
        data: SureprizeBonusResponse,
        config: SureprizeConfig?,
    ) {
        val aOActive = data.validAO
        val isNotEligible =
            aOActive == false && data.remaining == 0L
        val isWaiting =
            aOActive == false && PriceFormatter.toSafeLong(data.remaining) > 0
        val isClaim = aOActive == true && PriceFormatter.toSafeLong(data.remaining) > 0
        when {
            isNotEligible -> {
                handleNotELigible(config)
            }

            isWaiting -> {
                handleWaitingEligibility(config , data)
            }

            isClaim -> {
                handleWaitingToClaim(config , data)
            }
        }

    }

    /**
     * Uses the extra-bonus values cached by `setView`, marks the action as extra, and then claims
     * with the extra product id and type.
     */
    private fun claimExtra() {
        action.setKuota(volumeExtra)
        action.setPeriode(validityExtra)
        action.setIsExtra(true)
        claimSureprize(idExtra, typeExtra)
    }

    private fun claimSureprize(productID: String, type: String) {
        // Zalbetia parameters and the claim event are set before the request is sent.
        setZalbetiaSureprize()
        viewModel.claimSureprizeNew(productID, type)
    }

    /**
     * A null product id is sent as an empty string. A null type sends no request and only hides
     * the loading dialog that the click handler showed.
     */
    private fun doClaimSureprize(item: AxltItem) {
        val productID = item.product_id ?: ""
        item.type?.let { type ->
            action.setKuota(item.OFFER_ATTRIBUTE.OFFER_NAME)
            action.setPeriode(item.OFFER_ATTRIBUTE.ACTIVE_PERIOD)
            action.setIcon(item.icon ?: "")
            action.setIsExtra(false)
            claimSureprize(productID, type)
        } ?: showDialogLoading(false)
    }

    private fun fetchSureprize() {
        viewModel.getOfferMccm()
    }

    private fun handleNotELigible(config: SureprizeConfig?) {
        // The first card whose key matches is used. A missing config or card leaves the
        // description and button text empty.
        val card = config?.descriptionCard?.find { it.key == KEY_NON_TIMER }
        val description = card?.description ?: ""
        val buttonWording = card?.buttonText ?: ""
        // Passes a zero timer and empty timer text, so this banner has no countdown.
        binding?.buyNowCv?.setBanner(
            description,
            0L,
            "",
            buttonWording,
            config?.backgroundColor ?: ""
        )
    }

    private fun handleWaitingEligibility(
        config: SureprizeConfig?,
        data: SureprizeBonusResponse

    ) {
        val card = config?.descriptionCard?.find { it.key == KEY_WITH_TIMER }
        val  description = card?.description.orEmpty()
        // The config text holds the wording before and after the countdown. For example, "Top
        // up#timerleft" splits into "Top up" and "left". `split` always returns at least one
        // element, so `component1` is safe, and text without the delimiter leaves the timer
        // wording empty.
        val regexWording = description.split(DELIMITER)
        val initialDescription = regexWording.component1()
        val timerDescription = regexWording.getOrElse(1) { "" }

        // Line breaks from the config text are removed before display.
        val targetDescription = initialDescription.replace("\n", "")
        val timerText = timerDescription.replace("\n", "")
        val buttonWording = card?.buttonText ?: ""
        val timerMillis = PriceFormatter.toSafeLong(data.remaining)

        binding?.buyNowCv?.setBanner(
            targetDescription,
            timerMillis,
            timerText,
            buttonWording,
            config?.backgroundColor ?: ""
        )
    }

    private fun handleWaitingToClaim(
        config: SureprizeConfig?,
        data: SureprizeBonusResponse

    ) {
        // Only the wording before the delimiter is shown, with the countdown and no button text.
        val card = config?.descriptionCard?.find { it.key == KEY_CLAIM_WITH_TIMER }
        val  description = card?.description.orEmpty()
        val regexWording = description.split(DELIMITER)
        val initialDescription = regexWording.component1()

        val targetDescription = initialDescription.replace("\n", "")
        val timerMillis = PriceFormatter.toSafeLong(data.remaining)


        binding?.buyNowCv?.setBanner(
            targetDescription,
            timerMillis,
            "",
            "",
            config?.backgroundColor ?: ""
        )
    }

    private fun onCheckSureprize() {
        if (MaintenanceConfig.isSureprizeMaintenanceMode()) {
            onMaintenancePage()
        } else fetchSureprize()
    }

    private fun onMaintenancePage() {
        // Set before launching, so that when the maintenance activity returns, this screen is
        // backed out of.
        onResult = {
            requireActivity().dispatchBackPressed()
        }
        startForResult(true, launcher)
    }

    /**
     * `CLEAR_TASK` together with `NEW_TASK` starts `HomeActivity` as the root of a fresh task,
     * with an extra that asks it to open the package purchase.
     */
    private fun openPackage() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.putExtra("is_open_buy_package", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Observers are bound to the view lifecycle. They must be registered before `onCheckSureprize`
     * sends the first request.
     */
    private fun registerObserver() {
        viewModel.responseClaimSureprize.observe(viewLifecycleOwner) {
            showDialogLoading(false)
            trackClaimAdditionalBonus(it)
            navigate(action)
        }
        viewModel.responseSureprize.observe(viewLifecycleOwner) {
            showDialogLoading(false)
            setView(it)
            // A null item list is treated as empty, which clears the grid.
            setSureprizeRecycler(it.AXLT ?: arrayListOf())
            trackEnterSureprize(it)
        }
        // The pair holds a message and an HTTP status code. A 401 sends the user to login, and any
        // other code shows a dialog whose OK button backs out.
        viewModel.errorMessageSureprize.observe(viewLifecycleOwner) { pair ->
            showDialogLoading(false)
            when (pair.second) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    Utils.moveToLogin(requireActivity())
                }

                else -> {
                    showErrorLoadDialog(pair.first)
                }
            }
        }
        viewModel.errorMessageClaim.observe(viewLifecycleOwner) {
            showDialogLoading(false)
            // A blank server message falls back to a local string.
            val message = it.ifBlank { requireContext().getString(R.string.yah_sepertinya_kamu) }
            showErrorCannotClaimSureprize(message)
            sendGoalZalbetiaDxa("klaim_sureprize_failed")
        }
    }

    private fun sendGoalZalbetiaDxa(s: String) {
        MedalliaTracker.sendGoal(s)
    }

    private fun setBackBehaviour() {
        // Back closes the whole task instead of popping this fragment. The callback is removed
        // when the view lifecycle ends.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finishAndRemoveTask()
                }
            })
    }

    /**
     * Custom parameters are set before `trackZalbetiaClaim` sends the claim event that uses the
     * same values.
     */
    private fun setZalbetiaSureprize() {
        setZalbetiaSureprizeDetail()
        setZalbetiaSureprizeForSelf()
        trackZalbetiaClaim()
    }

    private fun setZalbetiaSureprizeDetail() {
        ZalbetiaDigital.setCustomParameter(
            MedalliaParams.claimSureprizeKey(),
            MedalliaParams.claimSureprizeValue()
        )
        ZalbetiaDigital.setCustomParameter(
            MedalliaParams.detailKey(),
            MedalliaParams.detailValue()
        )
    }

    private fun setZalbetiaSureprizeForSelf() {
        ZalbetiaDigital.setCustomParameter(
            MedalliaParams.selfKey(),
            MedalliaParams.selfValue()
        )
    }

    private fun setSureprizeRecycler(list: List<AxltItem>) {
        // Clearing and then adding replaces the items. The listener and the three-column layout
        // are set again on every offer response.
        sureprizeAdapter.clear()
        sureprizeAdapter.addItems(list)
        sureprizeAdapter.listenerClaim = object : SureprizeAdapter.OnClaimListener {
            override fun onClick(item: AxltItem) {
                // Loading is shown first. The non-claimable branch hides it again through
                // `showErrorCannotClaimSureprize`. A null `CLAIMABLE` counts as claimable here.
                showDialogLoading(true)
                if (item.CLAIMABLE == false) {
                    val description =
                        getString(R.string.yah_sepertinya_kamu)
                    showErrorCannotClaimSureprize(description)
                }
                else {
                    doClaimSureprize(item)
                }
            }
        }
        binding?.recyclerSureprize?.run {
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = sureprizeAdapter
        }
    }

    private fun setView(data: SureprizeBonusResponse) = binding?.run {
        // The "claim one more" layout and the extra-bonus button are mutually exclusive. With no
        // additional bonus, the layout shows and the button is hidden.
        claimOneMoreLayout.visibility = if (data.aditional_bonus.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bonusExtraBtn.root.visibility =
            if (claimOneMoreLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // The config may be null. The banner handlers then fall back to empty strings.
        val config = RemoteConfig.getObjectByClass("sureprize_config", SureprizeConfig::class.java)
        // Claimable only when the offer is active and no time remains. For example, true/0 hides
        // the banner and lets the adapter allow claims, while true/5000 keeps the banner with a
        // countdown.
        val claimable = data.validAO == true && data.remaining == 0L
        sureprizeAdapter.claimable = claimable

        buyNowCv.visibility = if (!claimable) View.VISIBLE else View.GONE
        bannerReminderSetup(
            data, config
        )

        levelTitle.text =
            data.LEVEL?.firstOrNull()?.level ?: getString(R.string.warning_sureprize_title)
        surpriseWording.isAllCaps = true
        surpriseWording.text = data.LEVEL?.firstOrNull()?.wordingSurprise ?: ""

        // Only the first additional bonus is cached. If there is none, the extra fields stay as
        // they were.
        data.aditional_bonus?.firstOrNull()?.let {
            idExtra = it.product_id ?: ""
            typeExtra = it.type ?: ""
            volumeExtra = it.volume ?: ""
            priceExtra = PriceFormatter.toSafeInt(it.price)
            validityExtra = it.validity ?: ""
        }
    }

    private fun showErrorCannotClaimSureprize(s: String) {
        Utils.showNotificationPopup(
            requireContext(),
            requireView(),
            s,
            requireContext().resources.getResourceEntryName(R.drawable.ic_failed),
            Consta.getNotificationType()
        )
        // Hiding loading here lets callers that showed it, such as the grid click, rely on this
        // popup to dismiss it.
        showDialogLoading(false)
    }

    private fun showErrorLoadDialog(s: String) {
        // The confirm button backs out of the screen, and the second action does nothing.
        Utils.showConfirmDialog(
            requireContext(),
            Consta.getErrorTitle(),
            getString(R.string.ada_gangguan_lbl),
            s,
            "",
            resources.getResourceEntryName(R.drawable.graphic_warning),
            requireContext().getString(R.string.ok_button),
            "",
            { requireActivity().dispatchBackPressed() },
            {

            })
    }

    private fun trackClaimAdditionalBonus(response: SyncClaimBonusResponse?) {
        // An extra claim sends analytics with the first-time flag and then clears that flag, so
        // later extra claims report false. An item claim only stores the current time.
        if (action.isExtra) {
            val firstTime = prefs.isFirstTimeClaimAdditionalBonusSureprize()
            val type = response?.type ?: ""
            val serviceId = response?.serviceId ?: ""
            AnalyticsTracker.trackRedeemSureprizeAdditionalBonus(
                firstTime,
                type,
                "playground",
                serviceId
            )
            sendGoalZalbetiaDxa("klaim_sureprize_success")
            prefs.setFirstTimeClaimAdditionalBonusSureprize(false)
        } else {
            prefs.setLastTimeClaimSureprizeBonus(DateFormatHelper.currentMillis())
        }
    }

    private fun trackEnterSureprize(data: SureprizeBonusResponse) {
        // Without a level, no enter event is tracked at all.
        val levelName = data.LEVEL?.firstOrNull()?.level ?: return
        // Only items with `CLAIMABLE == true` are counted. A null value is not counted, unlike in
        // the click handler.
        val count = data.AXLT?.filter { it.CLAIMABLE == true } ?: emptyList()
        val sureprizeCount = count.size.toString()
        val hasAdditionalBonus = !data.aditional_bonus.isNullOrEmpty()
        val additionalBonusType = data.aditional_bonus?.firstOrNull()?.type ?: ""
        AnalyticsTracker.trackSurePrizeEnter(
            true,
            true,
            sureprizeCount,
            levelName,
            hasAdditionalBonus,
            additionalBonusType
        )
    }

    private fun trackZalbetiaClaim() {
        AnalyticsTracker.trackZalbetiaClaim(
            MedalliaParams.claimSureprizeValue(),
            MedalliaParams.detailValue(),
            MedalliaParams.selfValue()
        )

    }

    /**
     * Returns `Unit` whether or not the binding exists. Button clicks are routed to `onClick`
     * through this fragment.
     */
    override fun initListener(): Unit = binding?.run {
        buyNowCv.actionActivate {
            openPackage()
        }
        bonusExtraBtn.button.setOnClickListener(this@SureprizeRevampFragment)
        bottomBar.run {
            actionText.setOnClickListener(this@SureprizeRevampFragment)
            actionButton.setOnClickListener(this@SureprizeRevampFragment)
        }
    } ?: Unit

    /**
     * Order matters. Dependencies and the adapter preferences are set first, loading is shown, and
     * observers are registered before `onCheckSureprize` can trigger a response.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = SureprizeRevampViewModel(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)
        sureprizeAdapter.sharedPreferencesHelper = prefs
        binding?.bottomBar?.actionText?.text = getString(R.string.info_sureprize)
        showDialogLoading(true)
        registerObserver()
        setBackBehaviour()
        onCheckSureprize()
    }

    override fun onClick(v: View?) {
        // Runs the handler that belongs to the clicked view
        binding?.run {
            // Views are matched by reference, and clicks from any other view are ignored.
            when (v) {
                bonusExtraBtn.button -> {
                    showDialogLoading(true)
                    claimExtra()
                }
                bottomBar.actionText -> {
                    val actionFragment =
                        SureprizeRevampFragmentDirections.actionSureprizeRevampFragmentToInformationSureprizeFragment()
                    navigate(actionFragment)
                }
                bottomBar.actionButton -> {
                    requireActivity().dispatchBackPressed()
                }
            }
        }
    }

    /**
     * The keys must match the `descriptionCard` keys in the remote config. `DELIMITER` separates
     * the wording before and after the countdown.
     */
    companion object {
        private const val KEY_CLAIM_WITH_TIMER = "claimed_with_timer"
        private const val KEY_WITH_TIMER  = "with_timer"
        private const val KEY_NON_TIMER  = "non_timer"
        private const val DELIMITER = "#timer"
    }
}
