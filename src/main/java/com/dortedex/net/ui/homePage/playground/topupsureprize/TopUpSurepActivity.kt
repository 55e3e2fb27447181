/*
 * Shows a two-column grid of top-up bonus rewards loaded through a view model and lets the user
 * claim one, either as an "umb" claim or a reload claim, optionally after a terms screen. initUI
 * registers the observers before processInit, which either shows a one-time onboarding dialog or
 * checks maintenance mode and loads the list. The observers map Loading, Success, Error and Empty
 * states to the loading dialog, the grid, error text or the login screen, and they treat an Error
 * carrying code 204 as a successful claim. Item details chosen at click time are kept in Consta
 * globals and in quotaStr, and the success handlers read them later. One result launcher serves
 * both the maintenance and terms screens, and whichever callback was last stored in onResult
 * handles the result.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize

import analytics.AnalyticsTracker3
import tracking.MedalliaTracker as ZalbetiaTracker
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.launchMaintenancePage
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.playground.topupsureprize.adapters.TopUpSurepAdapter
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReload
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReloadModel
import com.dortedex.net.ui.homePage.playground.topupsureprize.viewmodels.TopUpSurepViewModel
import com.moengage.core.Properties
import config.MaintenanceConfig
import com.dortedex.net.databinding.ActivityTopUpSurepBinding
import com.dortedex.net.core.Resource
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

class TopUpSurepActivity : BaseActivity() {

    /**
     * quota is the extra key that carries the claimed item's description to the success screen.
     * UNABLE_TO_RESOLVE is matched against the lowercased load error message.
     */
    companion object {
        const val currentPage = "TopUpSurepActivity"
        const val quota = "quota"
        const val periode = "periode"
        const val UNABLE_TO_RESOLVE = "unable to resolve host"
    }

    private val binding by lazy { ActivityTopUpSurepBinding.inflate(layoutInflater) }
    /**
     * Registered as a field initializer so registration happens before the activity starts. The
     * lambda defers to onResult so each launch can supply its own handler, and a result is ignored
     * while onResult is null.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onResult?.invoke(result) }
    private var onResult: ((res: ActivityResult) -> Unit)? = null
    /**
     * Only a Success load sets this to true and an Error resets it. processInit reads it to decide
     * whether to send the UMB page view.
     */
    private var getUmbAigo: Boolean = false

    @Inject lateinit var moHelper: MoEngageHelper
    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var viewModel: TopUpSurepViewModel
    lateinit var adapter: TopUpSurepAdapter

    /**
     * One Properties instance is reused for every claim event raised by this activity instance.
     */
    private val propertiesRedeemTopUpGift = Properties()
    /**
     * These three lists stay parallel, holding one entry per loaded item, or a single "Empty" each
     * when there are no items.
     */
    private val serviceIdList = arrayListOf<String>()
    private val productNameList = arrayListOf<String>()
    private val expiredDate = arrayListOf<String>()
    /**
     * Holds the description of the last clicked item and is sent as the quota extra to the success
     * screen.
     */
    private var quotaStr: String = ""

    override fun getContext(): TopUpSurepActivity = this

    override fun initListener() {
        binding.btnBack.setOnClickListener(this)
        binding.btnInfo.setOnClickListener(this)
        binding.btnHome.setOnClickListener(this)
    }

    override fun initUI() {

        // Replaces the injected instances with ones built from the application, so later code uses
        // these objects.
        viewModel = TopUpSurepViewModel(application)

        firebaseHelper = FirebaseHelper(application)

        moHelper = MoEngageHelper(application)

        prefs = SharedPreferencesHelper(application)

        Consta.currentPageName = TopUpSurepActivity.currentPage

        // Observers are attached before processInit so the states produced by the first load reach
        // the UI.
        setupObserver()

        binding.swipeRefresh.setOnRefreshListener {
            onCheckTopUpSureprize()
            // The spinner is cleared at once, and progress is then shown by the loading dialog
            // that the Loading state opens.
            binding.swipeRefresh.isRefreshing = false
        }

        processInit()
    }

    override fun onClick(v: View?) {
        // Each branch matches on the identity of the clicked view, so any view not listed here
        // does nothing.
        v?.let { view ->
            when (view) {
                binding.btnBack -> {
                    dispatchBackPressed()
                }
                binding.btnInfo -> {
                    startActivity(Intent(this, InfoTopUpSurepActivity::class.java))
                }
                binding.btnHome -> {
                    // Clearing the task leaves the home screen as the only activity in the new
                    // task.
                    startActivity(Intent(this, HomeActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                }
            }
        }
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Restores the global page name, which another screen may have overwritten while this one
        // was paused.
        Consta.currentPageName = TopUpSurepActivity.currentPage
    }

    private fun goToSuccessTopUpGift() {
        val goToGiftList =  Intent(this, SuccessClaimTopUpSurepActivity::class.java).apply {
            putExtra(quota, quotaStr)
        }
        startActivity(goToGiftList)
    }

    private fun handleRedeemAigoTopUpSureprize(reload: BonusReload?) {
        // The result arrives through the umbClaim observer. A null reload sends empty strings for
        // both arguments.
        viewModel.claimUmb(reload?.serviceId.orEmpty(),reload?.type.orEmpty())
        MoeUserAttributes.trackAigoSurprize(reload?.name.orEmpty())

        // The msisdn is normalized, then hashed with a salt. A missing msisdn is still hashed as
        // an empty string.
        val sha256Hex = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))

        firebaseHelper.trackAigoRedeem(
            getContext(),
            sha256Hex.orEmpty(),
            reload?.serviceId.orEmpty(),
            reload?.name.orEmpty(),
            "status:" + reload?.expired?.status + "|time:" + reload?.expired?.time
        )
    }
    private fun handleRedeemReloadTopUpSureprize(reload: BonusReload?) {
        // Uses programId rather than type. The outcome arrives through claimTopupDataState.
        viewModel.claimTopUp(reload?.programId.orEmpty(),reload?.serviceId.orEmpty())

        moHelper.trackReloadClaim(
            reload?.name.orEmpty(),
            reload?.serviceId.orEmpty(),
            PriceFormatter.formatExpiryTime(reload?.expired?.time),
            reload?.quota.orEmpty(),
        )

        val sha256Hex = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))

        firebaseHelper.trackReloadRedeem(
            getContext(),
            sha256Hex.orEmpty(),
            reload?.serviceId.orEmpty(),
            reload?.name.orEmpty(),
            "status:" + reload?.expired?.status + "|time:" + reload?.expired?.time
        )
    }

    private fun isEmptyState(state: Boolean) {
        binding.inlcdEmptyState.apply {
            this.visibility = if (state) View.VISIBLE else View.GONE
        }
        // Derives the grid's visibility from the empty state, so exactly one of the two is shown.
        binding.rvTopUpSurep.visibility = if(binding.inlcdEmptyState.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun loadTopUpAPI() {
        viewModel.getTopUpSureprize()
    }

    private fun onCheckTopUpSureprize() {
            // Maintenance mode is checked before every load, including a swipe refresh, and it
            // replaces the load with the maintenance screen.
            if (MaintenanceConfig.isTopUpSureprizeMaintenanceMode()) {
                onMaintenancePage()
            }else{
                loadTopUpAPI()
            }
    }

    private fun onItemClickHandle(reload: BonusReload) {
        // A tnc that is empty or only whitespace skips the terms screen and claims at once.
        if (reload.tnc.isBlank()) onTopUpItemClick(reload) else {
            openClaimTnc(reload)
        }
    }

    private fun onMaintenancePage() {
        // Any result from the maintenance screen, whatever its code, closes this activity.
        onResult = {
            finish()
        }
        launchMaintenancePage(this, true, launcher)
    }

    private fun onTopUpItemClick(reload: BonusReload?) {
        // Only the exact lowercase "umb" takes the umb path. Every other value, including a null
        // reload, takes the reload path.
        if (reload?.type == "umb") {
            handleRedeemAigoTopUpSureprize(reload)
        } else {
            handleRedeemReloadTopUpSureprize(reload)
        }
    }

    private fun openClaimTnc(reload: BonusReload) {
        launcher.launch(Intent(getContext(), LanvaTecActivity::class.java).apply {
            putExtra("tnc", reload.tnc)
        })
        // Assigning the handler after launch still works, because the result is delivered later.
        // Only RESULT_OK claims the item, and any other code drops it silently.
        onResult = {
            when (it.resultCode) {
                Activity.RESULT_OK -> onTopUpItemClick(reload)
                else -> {}
            }
        }
    }

    private fun processInit() {
        // The onboarding "got it" button clears this flag and calls processInit again, so the
        // second pass loads the list. The page and screen views below are tracked on each pass.
        if (prefs.isShowOnBoardTopUpSurep()) {
            showOnBoardTopUpSurep()
        }else{
            onCheckTopUpSureprize()
        }

        firebaseHelper.trackPageView(getContext())

        val sha256Hex = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))

        firebaseHelper.trackScreenView(getContext(),sha256Hex.orEmpty())

        if (getUmbAigo) firebaseHelper.trackUmbPageView(
            getContext(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            serviceIdList.joinToString(),
            productNameList.joinToString(),
            expiredDate.joinToString()
        )
    }

    private fun sendGoalZalbetiaDxa(trxId: String) {
        ZalbetiaTracker.sendGoal(trxId)
    }

    private fun setData(reloadData: BonusReloadModel?){
        // A null list compares as false here, so a missing model leaves the grid visible but
        // empty, while an empty list shows the empty state.
        isEmptyState(reloadData?.list?.isEmpty() == true)

        // The claim starts before the tracking call, but its result comes back through an observer
        // afterwards. quotaStr and the Consta values are therefore already set when the success
        // handlers read them.
        val adapterRv = TopUpSurepAdapter(getContext(), reloadData?.list.orEmpty().toMutableList()) { reload, updateList, position ->
            onItemClickHandle(reload)
            trackOnTopUpSureprizeClaim(reload, updateList, position)
        }
        // A new layout manager and adapter are installed on each successful load, which replaces
        // the previous grid.
        binding.rvTopUpSurep.layoutManager = GridLayoutManager(applicationContext,2)
        binding.rvTopUpSurep.adapter = adapterRv
        serviceIdList.clear()
        productNameList.clear()
        expiredDate.clear()
        // For example, three items give three entries in each list, while an empty or null list
        // gives one "Empty" in each.
        reloadData?.list?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    serviceIdList.add(it.serviceId)
                    productNameList.add(it.name)
                    expiredDate.add("status:" + it.expired.status + "|time:" + it.expired.time)
                }
            } else {
                serviceIdList.add("Empty")
                productNameList.add("Empty")
                expiredDate.add("Empty")
            }
        } ?: run {
            serviceIdList.add("Empty")
            productNameList.add("Empty")
            expiredDate.add("Empty")
        }

    }

    private fun setupObserver() {
        // Every Resource.Empty is handled as a lost session and sends the user to login.
        viewModel.reloadBonusDataState.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Success -> {
                    showDialogLoading(false)
                    getUmbAigo = true
                    binding.layoutContent.visibility = View.VISIBLE
                    setData(resource.data)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    getUmbAigo = false
                    isEmptyState(true)
                    binding.layoutContent.visibility = View.INVISIBLE
                    // A blank message, or one containing "unable to resolve host" in any letter
                    // case, shows the default error string. Any other message is shown as it is.
                    binding.tvError.text = if (!resource.error.message.isBlank()) {
                        if (resource.error.message.lowercase(Locale.ROOT).contains(UNABLE_TO_RESOLVE)) getString(((R.string.default_error)))
                        else resource.error.message
                    } else getString(((R.string.default_error)))
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(this)
                }
                else -> {}
            }
        }
        viewModel.umbClaim.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(this)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    // A claim answered with code 204 comes back as an Error and is treated as
                    // success. A real Success only hides the loading dialog.
                    if (resource.error.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        successUmbClaimHandling()
                    } else showErrorMessage(resource.error.message)
                }
                is Resource.Success -> {
                    showDialogLoading(false)
                }
                else -> {}
            }
        }
        viewModel.claimTopupDataState.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(this)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    if (resource.error.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        successTopUpSureprizeHandling()
                    } else {
                        showErrorMessage(resource.error.message)
                        // The failure goal is sent only for errors other than 204.
                        sendGoalZalbetiaDxa("klaim_topup_sureprize_failed")
                    }
                }
                is Resource.Success -> {
                    showDialogLoading(false)
                }
                else -> {}
            }
        }
    }

    private fun showErrorMessage(messages: String?) {
        // The warning icon is passed by its resource entry name rather than by its id.
        Utils.showNotificationPopup(getContext(), binding.root, messages.orEmpty(), resources.getResourceEntryName(R.drawable.general_warning_icon), Consta.warning)
    }

    private fun showOnBoardTopUpSurep() {
        // A full-screen dialog that cannot be cancelled, so the user can leave only through its
        // buttons. The info link opens the info screen and keeps the dialog open.
        val dialog = Dialog(this, android.R.style.Theme_Light)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.item_on_board_topup_surep)
        dialog.findViewById<AppCompatButton>(R.id.button_onboard_got_it).setOnClickListener {
            prefs.setShowOnBoardTopUpSurep(false)
            dialog.dismiss()
            processInit()
        }
        dialog.findViewById<AppCompatTextView>(R.id.tv_onboarding_top_up_sure_surep).setOnClickListener {
            startActivity(
                Intent(getContext(), InfoTopUpSurepActivity::class.java)
            )

        }
        dialog.findViewById<AppCompatButton>(R.id.button_onboard_close).setOnClickListener {
            // Closing the dialog this way finishes the activity without loading anything and keeps
            // the onboarding flag set.
            finish()
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    private fun successTopUpSureprizeHandling() {
        // Both success paths record the claim type as AIGO before opening the success screen with
        // quotaStr.
        Consta.successClaim = true
        Consta.claimType = Consta.AIGO
        goToSuccessTopUpGift()

        firebaseHelper.trackTopUpSuccess(
            getContext(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            Consta.serviceIdUmb,
            Consta.productNameUmb,
            Consta.expiredUmb
        )

        sendGoalZalbetiaDxa("klaim_topup_sureprize_success")
    }

    private fun successUmbClaimHandling() {
        Consta.successClaim = true
        Consta.claimType = Consta.AIGO
        goToSuccessTopUpGift()

        firebaseHelper.trackUmbClaimSuccess(
            getContext(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            Consta.serviceIdUmb,
            Consta.productNameUmb,
            Consta.expiredUmb
        )
    }



    /**
     * Copies the clicked item's details into Consta for the success handlers, then sends one
     * analytics event that also describes every other item in the list.
     */
    private fun trackOnTopUpSureprizeClaim(reload: BonusReload?, updateList: List<BonusReload>, position: Int) {
        quotaStr = reload?.description.orEmpty()
        Consta.packageName = reload?.description.orEmpty()
        Consta.toMsisdn = prefs.msisdn.orEmpty()
        // The price is always recorded as zero for these rewards.
        Consta.packagePrice = 0.0
        Consta.typeUmb = reload?.type.orEmpty()
        Consta.serviceIdUmb = reload?.serviceId.orEmpty()
        Consta.productNameUmb = reload?.name.orEmpty()
        Consta.expiredUmb = "status:" + reload?.expired?.status + "|time:" + reload?.expired?.time

        propertiesRedeemTopUpGift.addAttribute("service_id", Consta.serviceIdUmb)
        propertiesRedeemTopUpGift.addAttribute("benefit_status", reload?.expired?.status)
        propertiesRedeemTopUpGift.addAttribute("product_name", Consta.productNameUmb)
        var nextExpired = 0
        // Other items are numbered from 1 in list order, skipping the clicked one. For example,
        // three items with position 1 give index 0 the prefix "1" and index 2 the prefix "2", as
        // in "1next product name".
        for (i in updateList.indices.filter { it != position }){
            nextExpired += 1
            propertiesRedeemTopUpGift.addAttribute(nextExpired.toString() + "next product name", updateList.getOrNull(i)?.name)
            // A missing time becomes 0. Any other value is multiplied by 1000 before it is sent.
            propertiesRedeemTopUpGift.addAttribute(nextExpired.toString() + "next expiry datetime", (updateList.getOrNull(i)?.expired?.time ?: 0).toLong() * 1000)
            propertiesRedeemTopUpGift.addAttribute(nextExpired.toString() + "next service id", updateList.getOrNull(i)?.serviceId)
            // claimed false with status 0 gives REDEEMED, and claimed false with any other status
            // gives EXPIRED. claimed true, or a missing item, gives AVAILABLE. After the loop, the
            // global holds the status of the last item processed.
            Consta.benefitStatusUmb = if (updateList.getOrNull(i)?.claimed == false) {
                if (updateList.getOrNull(i)?.expired?.status == 0) "REDEEMED" else "EXPIRED"
            } else "AVAILABLE"
            propertiesRedeemTopUpGift.addAttribute(nextExpired.toString() + "next status", Consta.benefitStatusUmb)
        }
        propertiesRedeemTopUpGift.addAttribute("sureprize_name", "Top up")
        propertiesRedeemTopUpGift.addAttribute("city_name", prefs.cityName)

        AnalyticsTracker3.instance.trackEvent("redeem aigo sureprize", propertiesRedeemTopUpGift)
    }
}
