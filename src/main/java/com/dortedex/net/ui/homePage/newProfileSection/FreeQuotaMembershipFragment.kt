/*
 * Shows the bonus products passed in the fragment arguments as a two-column grid and claims one
 * through LordenixViewModel once the user confirms in a ClaimLordenixDialog. onActivityCreated
 * sets up prefs, loads the BonusModel, hashes the msisdn and reads a device id, then starts the
 * observers and builds the adapter. A confirmed click saves a RewardClaimParam in a field and asks
 * the view model to claim. The success observer later reads that field to fill Consta, opens the
 * success activity and navigates up, while analytics events are sent at each dialog choice and API
 * error.
 */
package com.dortedex.net.ui.homePage.newProfileSection

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.ActivityFreeQuotaMembershipBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.models.RewardClaimParam
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.newProfileSection.adapter.PackageFreeQuotaAdapter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.net.HttpURLConnection
import javax.inject.Inject
import lordenix.response.ClaimBonusModel
import analytics.lordenix.LordenixTracker as LordenixAnalytics

/**
 * Header, subtitle and back button come from ActivityFreeQuotaMembershipBinding; binding is read
 * through null-safe calls everywhere here.
 */
class FreeQuotaMembershipFragment : BaseBindingFragment<ActivityFreeQuotaMembershipBinding>(ActivityFreeQuotaMembershipBinding::inflate) {

    /**
     * onActivityCreated replaces this with a new SharedPreferencesHelper, so successClaim,
     * startReviewFlow and onPause all use that instance.
     */
    @Inject
    lateinit var prefs : SharedPreferencesHelper
    private lateinit var reviewManager: ReviewManager
    private var reviewInfo: ReviewInfo? = null
    /**
     * Set when the user confirms a claim and read in successClaim; if it is still null there, the
     * Consta package names become empty strings.
     */
    private var rewardClaimParam : RewardClaimParam? = null
    /**
     * Must be loaded by loadBonusFromArguments before setupRecyclerView or the title bindings read
     * it, otherwise Kotlin throws for an uninitialized lateinit.
     */
    private lateinit var bonusList: BonusModel
    /**
     * resultLauncher hands every result to whatever this holds when the result arrives;
     * openSuccessClaimPage sets it to a no-op.
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null
    private val viewModelDelegate by viewModels<LordenixViewModel>()
    private var productType: String = ""
    /**
     * Holds a salted hash of the normalized phone number, not the raw number; it stays empty if
     * hashing returns null.
     */
    private var msisdn = ""
    private var deviceIdentifier = ""

    private val remoteConfigDelegate = lazy { RemoteConfig }
    val remoteConfig get() = remoteConfigDelegate.value

    /**
     * The launcher is registered in a property initializer, so it exists before the fragment is
     * started, as the AndroidX result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        activityResultCallback?.invoke(result)
    }
    private fun maybeActivateReviewInfo(){
        if (remoteConfig.getBoolean("lordenix_success_claim_app_rating")) {
            activateReviewInfo()
        }
    }
    private fun loadBonusFromArguments() {
        // The arguments must contain a BonusModel under this key: a missing bundle or entry makes
        // the cast of null to BonusModel throw.
        bonusList = arguments?.getSerializable(getString(R.string.bonus_list)) as BonusModel
    }

    private fun getLordenixViewModel() = viewModelDelegate

    /**
     * A 401 sends the user to login; any other code shows the message, or an empty one if it is
     * null; a null pair does nothing.
     */
    private fun handleClaimFailure(errorInfo: Pair<Int, String?>?) {
        errorInfo?.let { (code, value) ->
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Utils.moveToLogin(requireActivity())
            } else showErrorMessage(value ?: "")
        }
    }

    private fun observeClaimReward() {
        val viewModel = getLordenixViewModel()

        // Only ERROR and SUCCESS hide the loading dialog; every other state shows it. A SUCCESS
        // with null data just hides the loader.
        viewModel.claimProfileSectionLordenixState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UIState.ERROR -> {
                    showDialogLoading(false)
                    handleClaimFailure(viewModel.errorclaimProfileSectionLordenixMessage)
                }
                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    viewModel.claimProfileSectionLordenixData?.let(::successClaim)
                }
                else -> showDialogLoading(true)
            }
        }

        // Each API error is sent to analytics with null path and message replaced by empty strings
        // and the code passed through PriceFormatter.mapToResourceId.
        viewModel.lordenixErrorTracker.observe(viewLifecycleOwner) { errorState ->
            val errorPath = errorState?.path.orEmpty()
            val statusCode = PriceFormatter.mapToResourceId(errorState?.code)
            val message = errorState?.message.orEmpty()

            LordenixAnalytics.trackLordenixApiError(
                errorPath,
                statusCode,
                message
            )
        }
    }
    private fun setupRecyclerView() {
        val spanLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        val title = bonusList.title
        val point = bonusList.formatted.point
        val buttonText = bonusList.buttonText
        // The products are copied into a new ArrayList before they reach the adapter.
        val products = ArrayList(bonusList.products)

        val freeQuotaAdapter = PackageFreeQuotaAdapter(
            title,
            point,
            buttonText,
            products,
            requireContext(),
            object : PackageFreeQuotaAdapter.ItemClickListener {
                // point and type come from the adapter row and go into the claim request, while
                // the dialog below is given bonusList.point.
                override fun onItemClick(
                    product: BonusProductModel,
                    point: Int,
                    packageClaimName: String,
                    descPakcage: String,
                    type: String
                ) {
                    val dialogClaim =
                        ClaimLordenixDialog.newInstance(product, bonusList.point, product.icon)

                    // The param is stored in the field before the claim starts, because
                    // successClaim reads it later to name the claimed package.
                    dialogClaim.onClaimYesClicked = {
                        val rewardClaimParam = RewardClaimParam(descPakcage, this@FreeQuotaMembershipFragment.msisdn, product, point, type)
                        this@FreeQuotaMembershipFragment.rewardClaimParam = rewardClaimParam

                        LordenixAnalytics.trackProfileAppProductSubmitted(this@FreeQuotaMembershipFragment.msisdn, deviceIdentifier)
                        setTrackPopupClaim(bonusList.title, "Positive")
                        claimPackageReward(rewardClaimParam)
                    }

                    dialogClaim.onClaimNoClicked = {
                        setTrackPopupClaim(bonusList.title, "Negative")
                        LordenixAnalytics.trackProfileAppProductCancel(this@FreeQuotaMembershipFragment.msisdn, deviceIdentifier)
                    }

                    dialogClaim.onCloseDialogClicked = {
                        setTrackPopupClaim(bonusList.title, "Cancel")
                    }

                    // Using childFragmentManager ties the dialog to this fragment's lifecycle.
                    dialogClaim.showDialog(childFragmentManager, ClaimLordenixDialog::class.java.simpleName)
                }
            }
        )
        binding?.apply {
            recyclerView.layoutManager = spanLayoutManager
            recyclerView.adapter= freeQuotaAdapter

        }

    }

    /**
     * Each check and call is wrapped in try/catch and errors are only printed. The review info is
     * fetched asynchronously and the flow is launched only when the request succeeds.
     */
    private fun activateReviewInfo(){
        try{
            if (isAdded && activity != null && context != null) {
                try {
                    reviewManager = ReviewManagerFactory.create(requireContext())
                    reviewManager.requestReviewFlow().addOnCompleteListener { task: Task<ReviewInfo?> ->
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
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun claimPackageReward(claimLordenixData: RewardClaimParam){
        val viewModel = getLordenixViewModel()
        // requireContext runs only inside checkIfFragmentAttached; a missing serviceId or type is
        // sent as an empty string.
        checkIfFragmentAttached {
            viewModel.lordenixClaimBonus(requireContext(), claimLordenixData.product?.serviceId ?: "", claimLordenixData.type ?: "" )
        }
    }

    private fun openSuccessClaimPage(claimBonus: ClaimBonusModel){
        // The success page result is ignored; only the launch matters.
        activityResultCallback = { _ ->

        }
        val i = Intent(requireContext(), LordenixClaimSuccessActivity::class.java)
        i.putExtra("icon", claimBonus.icon)
        // The transaction id is sent under the "service_id" extra key.
        i.putExtra("service_id", claimBonus.transactionId)
        i.putExtra("title", claimBonus.title)
        i.putExtra("subtitle", claimBonus.subtitle)
        i.putExtra("button", getString(R.string.back_to_lordenix_text))
        resultLauncher.launch(i)
    }

    private fun setTrackPopupClaim(title: String, action : String){
        LordenixAnalytics.trackLordenixPopUpView(title, action)
    }

    private fun showErrorMessage(message: String) {
        try {
            // requireView or the popup can throw when the view is gone; in that case the message
            // is shown as a toast.
            Utils.showNotificationPopup(requireContext(),requireView(),message,
                resources.getResourceEntryName(R.drawable.ic_error_white_24dp), Consta.warning)
        } catch (ex: Exception) {
            showToast(requireContext(), message)
        }
    }

    private fun startReviewFlow(){
        try{
            // reviewInfo is set only by a successful requestReviewFlow, so this flow runs only
            // after activateReviewInfo has fetched it.
            if (reviewInfo != null && isAdded && activity != null && context != null) {
                try {
                    reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!).addOnCompleteListener { task: Task<Void?> ->
                        try {
                            // This runs on completion whether or not the user left a review,
                            // records that review was shown and when, and clears the global review
                            // flag.
                            prefs.alreadyReview = true
                            prefs.startTimeInAppReview = System.currentTimeMillis()
                            Consta.packageToInAppReview = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.addOnFailureListener {}
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun successClaim(claimBonus: ClaimBonusModel){
        // Null prefs values are sent as empty strings.
        LordenixAnalytics.trackClaimBonusSuccess(prefs.lordenixLevelName ?: "",
            prefs.lordenixJoinDate ?: "",
            prefs.getLordenixSource() ?: "",
            claimBonus.title,
            claimBonus.subtitle,
            prefs.isLordenixRedeemSuccessFirstTime(),
            claimBonus.point,
            prefs.cityName ?: "")

        // These Consta globals are written before navigating away so that other screens can read
        // the claimed package name.
        Consta.successClaim = true
        Consta.namePackageClaimNewProfile = this.rewardClaimParam?.descPackage ?: ""
        Consta.namePackageClaimNewPilihan = this.rewardClaimParam?.product?.name ?: ""
        Consta.packageName = this.rewardClaimParam?.product?.name ?: ""
        // The success activity is launched first and then this fragment is popped off the back
        // stack.
        openSuccessClaimPage(claimBonus)
        findNavController().navigateUp()

    }


    override fun initListener() {
        binding?.header?.backButton?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // This overwrites the injected instance, and it must run before loadBonusFromArguments and
        // every other prefs read below.
        prefs =  SharedPreferencesHelper(requireContext())
        this.loadBonusFromArguments()
        binding?.header?.titleText?.text = bonusList.title
        binding?.subtitleText?.text = getString(R.string.list_item_free_fff, bonusList.title)
        // The stored msisdn is normalized to local format and then hashed with salt; the hash is
        // what goes to analytics and the claim param.
        this.msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn ?: "")) ?: ""
        this.deviceIdentifier = Utils.getDeviceId(requireActivity())
        // The observers are registered before the adapter exists, so any claim started from the
        // list already has its result observed.
        observeClaimReward()
        setupRecyclerView()


        // The review prompt is considered only when productType equals "LORDENIX", ignoring case,
        // and the remote config flag is on.
        if("LORDENIX".equals(productType, true)){
            maybeActivateReviewInfo()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                this.findNavController().navigateUp()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause stores the current time under the NewProfileSection tag key.
        prefs.putLongByName(AxisnetTag.NewProfileSection.value, System.currentTimeMillis())
    }

    companion object
}
