/*
 * Shows the terms and conditions for one bonus reward passed in the launching intent, and lets the
 * user claim it once they tick the agreement box. processIntent reads the RewardModel and
 * renderView fills the banner, description, rules list and linked terms text. The claim button
 * then routes to a nested bonus screen, a redirect or a claim call on BonusViewModel. Claim and
 * local quota results arrive through two LiveData observers that toggle the loading dialog and
 * show either an error dialog or the success screen. Child screens all go through one launcher
 * whose callback is set just before each launch.
 */
package com.dortedex.net.features.bonus.ui.tnc

import bonusanalytics.BonusAnalyticsTracker
import com.dortedex.net.features.bonus.data.model.LocalQuota
import viewutils.ViewVisibilityHelper
import tracking.MedalliaTracker as ZalbetiaTracker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.extensions.changeStringColor
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.extensions.formatGoalName
import com.dortedex.net.features.bonus.data.model.RewardModel
import com.dortedex.net.features.bonus.data.model.SnKRewardsModel
import com.dortedex.net.features.bonus.ui.claim.SuccessClaimBonusActivity
import com.dortedex.net.features.bonus.ui.nested.NestedBonusActivity
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.TnCBonusBinding
import com.dortedex.net.core.Resource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

class TnCBonusActivity : BaseActivity() {
    /**
     * The Activity Result API needs this registration before the activity is started. The callback
     * only forwards the result to whatever onResult holds at that moment, so a null onResult drops
     * the result.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onResult?.invoke(result)
        }
    /**
     * showSuccessPage and openNestedBonusActivity each reassign this right before launching. Both
     * versions finish this screen with the child's returned data.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null
    /**
     * Stays null when the intent has no "fresh_imei_data" extra. In that case nothing is rendered
     * and the claim button never triggers navigation or a claim.
     */
    private var rewardsBonus: RewardModel? = null
    private var prefs: SharedPreferencesHelper? = null

    @Inject
    lateinit var bonusViewModel: BonusViewModel
    private val binding: TnCBonusBinding by lazy { TnCBonusBinding.inflate(layoutInflater) }

    /**
     * processIntent must run before setLocalQuotaBonus, because setLocalQuotaBonus reads
     * rewardsBonus to decide whether to request quota data.
     */
    override fun initUI() {
        prefs = SharedPreferencesHelper(this.application)
        bonusViewModel = BonusViewModel(this.application)
        processIntent()
        registerObserver()
        setToolbarView()
        setLocalQuotaBonus()
    }

    override fun initListener() {
        binding.btnNextToTncList.setOnClickListener {
            processClaimBtn(rewardsBonus)
        }
        // The checkbox listener is attached only when a reward was parsed. Without a reward,
        // nothing in this class ever enables the claim button.
        rewardsBonus?.let {
            tncCheckBoxAction(it)
        }
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun onClick(view: View?) {
        // Clicks are handled by the individual view listeners
    }

    private fun tncCheckBoxAction(it: RewardModel) {
        // Unticking always disables the button. Ticking enables it only for a claimable reward, so
        // a non-redirect reward with a blank code stays disabled.
        binding.cbTnc.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNextToTncList.isEnabled = isChecked && isCanClaim(rewardModel = it)
        }
    }

    private fun openEntertainmentPage() {
        // Stores SOURCE_BONUS_EXTRA in preferences before the deep link is opened.
        prefs?.setSourceKuotaForeverGames(SOURCE_BONUS_EXTRA)
        Intent(Intent.ACTION_VIEW, Uri.parse(DEEPLINK_UNLIMITED_GAMING)).also {
            startActivity(it)
        }
    }

    private fun openBrowserPage(url: String) {
        // A blank link is ignored, so tapping the terms text does nothing when the reward carries
        // no URL.
        if (url.isNotBlank()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                startActivity(it)
            }
        }
    }

    /**
     * A redirect reward counts as claimable without an id or code. Otherwise both must be
     * non-blank: id "12" with code "" returns false.
     */
    private fun isCanClaim(rewardModel: RewardModel): Boolean {
        return rewardModel.isRedirect || (rewardModel.id.isNotBlank() && rewardModel.code.isNotBlank())
    }

    private fun processIntent() {
        rewardsBonus = intent.getExtraCompat("fresh_imei_data", RewardModel::class.java)
        rewardsBonus?.let {
            renderView(it)
        }
    }

    private fun registerObserver() {
        bonusViewModel.claimBonusDataState.observe(this) {
            when (it) {
                is Resource.Idle -> {

                }
                Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.handleEmptyState(this)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    // An error carrying HTTP 204 No Content is treated as a successful claim and
                    // opens the success screen. Any other code shows the error dialog and sends
                    // three separate failure events.
                    if (it.error.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        showSuccessPage()
                    } else {
                        showErrorMessage(it.error.message)
                        trackErrorClaimFreshImei(it.error.message)
                        BonusAnalyticsTracker.trackFailedRedeemBonus(SOURCE_BONUS_EXTRA, message = it.error.message)
                        sendGoalErrorClaimZalbetiaDxa()
                    }
                }
                is Resource.Success -> {
                    // Success only hides the loading dialog. Navigation to the success screen
                    // happens solely through the 204 branch above.
                    showDialogLoading(false)
                }
                else -> {
                }
            }
        }

        bonusViewModel.localQuotaResponse.observe(this) {
            when (it) {
                is Resource.Idle -> {
                    // Do nothing
                }
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    showErrorMessage(it.error.message)

                }
                is Resource.Success -> {
                    showDialogLoading(false)
                    // If Success carries null data, the quota container stays hidden.
                    it.data?.let { res ->
                        setLocalQuotaUi(res)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setLocalQuotaUi(it: LocalQuota) {
        ViewVisibilityHelper.show(binding.localQuotaContainer)
        binding.vQuotaLocalBonus.initViews(it.detail)
    }

    private fun sendGoalErrorClaimZalbetiaDxa() {
        // A reward without a name passes an empty string to formatGoalName, and the event name is
        // then forced to lowercase with the root locale.
        val formattedName = formatGoalName(rewardsBonus?.name.orEmpty())
        val eventName = "klaim_balon_${formattedName}_failed"
            .lowercase(Locale.ROOT)
        ZalbetiaTracker.sendGoal(eventName)
    }

    private fun showSuccessPage() {
        Intent(this, SuccessClaimBonusActivity::class.java).also {
            // The same RewardModel is passed on under the same extra key this screen read it from.
            it.putExtra("fresh_imei_data", rewardsBonus)
            onResult = { result ->
                handleClaim(result?.data)

            }
            launcher.launch(it)
        }
    }

    private fun showErrorMessage(message: String?) {
        // Utils.showErrorDialog takes the drawable's resource entry name, not its numeric id.
        val iconName = resources.getResourceEntryName(R.drawable.ic_failed_big)
        Utils.showErrorDialog(
            activity = this,
            message = message,
            image = iconName,
            backgroundRes = R.color.red_status_bar,
            textColorRes = R.color.red_btn_popup
        )
    }

    private fun setToolbarView() {
        // Set Toolbar View
        setSupportActionBar(binding.toolbar)
        // Both the activity title and the toolbar layout title are cleared, so only the close icon
        // shows.
        title = ""
        binding.toolbarLayout.title = ""
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close_black)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun renderView(rewardModel: RewardModel) {
        binding.apply {
            // The description is HTML and is parsed in legacy mode, which separates block elements
            // with blank lines.
            titleTv.text = HtmlCompat.fromHtml(rewardModel.tnc.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The button starts disabled, and only the checkbox listener can enable it.
            btnNextToTncList.isEnabled = false
            // The logo placeholder shows while the banner image loads.
            Glide.with(this@TnCBonusActivity).load(rewardModel.tnc.image)
                .placeholder(R.drawable.axis_logo).into(ivBanner)
            setList(rewardModel.tnc.snk)
            setTncText(
                title = rewardModel.tnc.title,
                link = rewardModel.tnc.link
            )
        }
    }

    private fun setTncText(
        title: String,
        link: String
    ) {
        val mainText = getString(R.string.text_tnc_with_value, title)
        val tncText = getString(R.string.text_tnc)
        val spans = arrayOf<Any>(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)),
            StyleSpan(Typeface.BOLD)
        )
        binding.tvTnc.apply {
            // The tncText substring inside the formatted sentence is passed to changeStringColor
            // together with the primary-colour span, the bold span and a click handler that opens
            // the link.
            text = mainText.changeStringColor(
                tncText,
                listener = {
                    openBrowserPage(link)
                },
                spans = *spans
            )
            // A TextView needs LinkMovementMethod before its clickable spans receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setList(list: List<SnKRewardsModel>) {
        val adapter = SnkRewardsAdapter(this, list)
        binding.rvSyaratKetentuan.apply {
            layoutManager = LinearLayoutManager(
                this@TnCBonusActivity,
                RecyclerView.VERTICAL, false
            )
            this.adapter = adapter
        }
    }

    private fun processClaimBtn(rewardsBonus: RewardModel?) {
        // Routes are checked in order: nested rewards with entries first, then redirect, then a
        // direct claim. A reward flagged as nested but with an empty list falls through to the
        // redirect and claim checks.
        if (rewardsBonus?.isNestedRewards == true && rewardsBonus.nestedRewards.rewards.isNotEmpty()) {
            openNestedBonusActivity(rewardsBonus)
        } else {
            if (rewardsBonus?.isRedirect == true) {
                handleRedirection(rewardsBonus.redirect)
            } else {
                // not Redirect
                if (rewardsBonus != null && isCanClaim(rewardsBonus)) {
                    // The claim result comes back asynchronously through claimBonusDataState,
                    // which registerObserver handles.
                    bonusViewModel.claimBonus(
                        code = rewardsBonus?.code ?: "",
                        id = rewardsBonus?.id ?: ""
                    )
                }
            }
        }

    }

    private fun openNestedBonusActivity(rewardModel: RewardModel) {
        Intent(this, NestedBonusActivity::class.java).also {
            it.putExtra("fresh_imei_data", rewardModel)
            onResult = { result ->
                handleClaim(result?.data)
            }
            launcher.launch(it)
        }
    }


    /**
     * Only "unlimited_gaming" is handled. Any other redirect id, including null, does nothing.
     */
    private fun handleRedirection(id: String?) {
        when (id) {
            ACTION_UNLIMITED_GAMING -> {
                openEntertainmentPage()
            }
        }
    }

    private fun handleClaim(data: Intent?) {
        // Hands the child screen's data up unchanged, even when it is null, and always with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button, shown with the close icon set in setToolbarView, finishes the
            // screen without setting a result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun trackErrorClaimFreshImei(message: String?) {
        BonusAnalyticsTracker.trackErrorAPI(
            action = "fresh imei",
            category = "fresh imei",
            errorMessages = message
        )
    }

    private fun setLocalQuotaBonus() {
        // When the reward asks for quota info, the HTML description is hidden and quota data is
        // requested. The quota container appears only after data arrives in setLocalQuotaUi, and a
        // missing serviceId is sent as an empty string.
        if (rewardsBonus?.isShowQuotaInfo == true) {
            ViewVisibilityHelper.hide(binding.titleTv)
            setupLocalQuotaView(rewardsBonus?.serviceId.orEmpty())
        }
    }

    private fun setupLocalQuotaView(serviceId: String) {
        bonusViewModel.getLocalQuotaBonusData(serviceId)
    }

    override fun getContext(): Context {
        return this
    }

    companion object {
        private const val ACTION_UNLIMITED_GAMING = "unlimited_gaming"
        private const val DEEPLINK_UNLIMITED_GAMING = "axisnet://activated-unlimited-gaming"
        private const val SOURCE_BONUS_EXTRA = "bonus extra"
    }
}
