/*
 * Shows a two-column grid of bonus products passed in through the fragment arguments and lets the
 * user claim one through LordenixViewModel. A product click sends the claim request and stores the
 * claim description and package name in Consta. The observed claim state then drives the loading
 * dialog. On error it clears those stored values and shows a toast or a login redirect; on success
 * it logs analytics and opens LordenixClaimSuccessActivity. An optional in-app review flow runs in
 * two asynchronous steps: it first fetches a ReviewInfo, then launches the review flow with it.
 */
package com.dortedex.net.ui.homePage.bonusAccessPremium

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import lordenix.response.ClaimBonusModel as AlifetimeClaimData
import com.dortedex.net.extensions.PriceFormatter
import utils.AppUtils
import analytics.AnalyticsTracker
import network.ApiError as ErrorModel
import app.bonus2.BonusProductAdapter
import com.dortedex.net.R.id as ViewIds
import java.net.HttpURLConnection
import javax.inject.Inject

class BonusAccesPremiumFragment : BaseFragment() {

    private val viewModel: LordenixViewModel by viewModels()

    val remoteConfig: RemoteConfig by lazy { RemoteConfig }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private lateinit var reviewManager: ReviewManager
    private var reviewInfo: ReviewInfo? = null

    private lateinit var bonusList: BonusModel
    private var bonusType = ""
    private var productIcon = ""

    /**
     * Set just before each launch and read when the result arrives, so the single launcher below
     * can handle results for whichever screen was opened last.
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; registering later in the lifecycle throws.
     */
    private val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        activityResultCallback?.invoke(result)
    }

    override fun setContentView(): Int = R.layout.fragment_bonus_access_premium

    override fun initUI() {}

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(this)
    }

    /**
     * The injected prefs are replaced here with a new helper. readArguments must run before
     * setupBonusList, because the adapter reads the lateinit bonusList and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text =
            getString(R.string.bonus_access_premium)

        readArguments()
        observeViewModel()
        setupBonusList()

        if ("LORDENIX".equals(bonusType, ignoreCase = true)) {
            maybeRequestReview()
        }
    }

    private fun readArguments() {
        // The cast is to a non-null type, so a missing argument or a value of another type throws
        // here and stops the screen from being set up.
        bonusList = arguments?.getSerializable(getString(R.string.list_packages)) as BonusModel
    }

    private fun observeViewModel() {
        val model = viewModel

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks never touch a dead view.
        model.claimProfileSectionLordenixState.observe(viewLifecycleOwner) { state ->
            onClaimStateChanged(model, state)
        }

        model.lordenixErrorTracker.observe(viewLifecycleOwner) { error ->
            trackLordenixError(error)
        }
    }

    /**
     * A null state, or any state other than ERROR or SUCCESS, is treated as in-progress and shows
     * the loading dialog.
     */
    private fun onClaimStateChanged(model: LordenixViewModel, state: UIState?) {
        when (state) {
            UIState.ERROR -> {
                // Clears the claim values that the click handler stored, so a failed claim leaves
                // no stale description, package name or title behind.
                Consta.setClaimDescription("")
                Consta.setClaimPackageName("")
                Consta.setClaimTitle("")
                showDialogLoading(false)
                showClaimError(model.errorclaimProfileSectionLordenixMessage)
            }

            UIState.SUCCESS -> {
                showDialogLoading(false)
                // If the success data is null, the loading dialog still hides but no success page
                // opens.
                model.claimProfileSectionLordenixData?.let(::successClaim)
            }

            else -> showDialogLoading(true)
        }
    }

    private fun trackLordenixError(error: ErrorModel?) {
        AnalyticsTracker.trackLordenixApiError(
            error?.path.orEmpty(),
            PriceFormatter.mapToResourceId(error?.code),
            error?.message.orEmpty()
        )
    }

    private fun setupBonusList() {
        // Two columns with vertical scrolling, so products fill rows left to right: for example, 5
        // products give three rows, with one item in the last row.
        val rvLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        val adapter = BonusProductAdapter(
            bonusList.title,
            bonusList.formatted.point,
            bonusList.buttonText,
            ArrayList(bonusList.products),
            requireContext(),
            object : BonusProductAdapter.OnItemClickListener2 {
            override fun onItemClick(
                product: BonusProductModel,
                i: Int,
                packageClaimName: String,
                descPakcage: String,
                type: String
            ) {
                // The claim request is sent first; the Consta values set after it are read later,
                // once the state observer reports the result.
                viewModel.lordenixClaimBonus(
                    requireContext(),
                    product.serviceId,
                    type
                )
                Consta.setClaimDescription(descPakcage)
                Consta.setClaimPackageName(packageClaimName)
                // Both the title and the package name receive packageClaimName.
                Consta.setClaimTitle(packageClaimName)
                productIcon = product.icon
            }
        })

        requireView().findViewById<RecyclerView>(ViewIds.rvBonus).layoutManager = rvLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.rvBonus).adapter = adapter
    }

    private fun maybeRequestReview() {
        // The review is requested only when this remote config flag is true.
        if (!remoteConfig.getBoolean("lordenix_success_claim_app_rating")) return
        activateReviewInfo()
    }

    private fun activateReviewInfo() {
        try {
            // Returns early when the fragment is detached, because requireContext would throw.
            if (!isAdded || activity == null || context == null) return
            reviewManager = ReviewManagerFactory.create(requireContext())
            val request = reviewManager.requestReviewFlow()
            // The completion callback runs asynchronously, so the fragment may no longer be
            // attached by then; startReviewFlow checks attachment again.
            request.addOnCompleteListener { task ->
                try {
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        startReviewFlow()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startReviewFlow() {
        try {
            if (reviewInfo == null || !isAdded || activity == null || context == null) return
            // reviewInfo is non-null here, because the check above returns early when it is null.
            val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!)
            // This listener does not check the task result, so the review is marked done and
            // timestamped whenever the flow completes, whether or not it succeeded.
            flow.addOnCompleteListener {
                try {
                    prefs.alreadyReview = true
                    prefs.startTimeInAppReview = System.currentTimeMillis()
                    Consta.isReviewShown = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun successClaim(claimData: AlifetimeClaimData) {
        // The success flag is set before analytics are logged and the success page opens.
        Consta.setClaimSuccess(true)

        AnalyticsTracker.trackClaimBonusSuccess(
            prefs.getEncryptedUserId().orEmpty(),
            prefs.getEmail().orEmpty(),
            prefs.getUserName().orEmpty(),
            claimData.title,
            claimData.subtitle,
            prefs.isLordenixRedeemSuccessFirstTime(),
            claimData.point,
            prefs.getToken().orEmpty()
        )

        openSuccessClaimPage(claimData)
    }

    private fun openSuccessClaimPage(claimData: AlifetimeClaimData) {
        // An empty callback means the result from the success page is ignored.
        activityResultCallback = {}
        val intent = Intent(requireContext(), LordenixClaimSuccessActivity::class.java).apply {
            putExtra("icon", claimData.icon)
            // The transaction id is sent under the "service_id" key.
            putExtra("service_id", claimData.transactionId)
            putExtra("title", claimData.title)
            putExtra("subtitle", claimData.subtitle)
            putExtra("button", getString(R.string.action_ok_next))
        }
        resultLauncher.launch(intent)
    }

    /**
     * first holds an HTTP status code. A 401 sends the user to login; any other code shows the
     * second value as a toast, or an empty string if it is null.
     */
    private fun showClaimError(message: Pair<Int, String?>?) {
        message?.let {
            when (it.first) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> AppUtils.redirectToLogin(requireActivity())
                else -> showToast(requireContext(), it.second.orEmpty())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stores the time the user left this screen under the NewProfileSection tag key.
        prefs.putLongByName(AxisnetTag.NewProfileSection.value, System.currentTimeMillis())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the back icon is handled; clicks on any other view are ignored.
            ViewIds.ivBack -> findNavController().navigateUp()
        }
    }
}
