/*
 * onAttach injects the fragment from a newly built app component, so sharedPref is ready by
 * onViewCreated. onViewCreated ties every observer to the view lifecycle, then starts the loads
 * through retryLoad, the remote-config quick menu and home care, and the bonuses. Each balance
 * answer updates the balance view and the stored balance, renders Just For You again, and may run
 * the grace action. Several helper objects, such as ViewBalanceAction, GraceStatusAction,
 * BonusStateHandler and the Just For You handlers, are given the fragment itself.
 */
package com.dortedex.net.ui.homePage.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics4.RecommendedProductTracker
import app.balance.BannersItemModel
import app.balance.JustForYouModel
import app.di.AppComponentImpl
import app.home.banner.JustForYouProduct
import app.home.banner.toCvModel
import app.model2.BalanceUser
import app.profile.ProfileModel
import application.ApplicationModule
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.Resource
import com.dortedex.net.databinding.MainBinding
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.ui.main.BonusLandingPageActivity
import com.dortedex.net.features.bonus.viewmodels.BonusViewModel
import com.dortedex.net.features.favorite.ui.activities.FavoriteActivity
import com.dortedex.net.features.home.enums.GraceEnum
import com.dortedex.net.features.home.views.BalanceMenuDialog
import com.dortedex.net.features.home.views.GraceBottomSheet
import com.dortedex.net.features.iou.ui.IouMainActivity
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.home.listeners.BannerClickListener
import com.dortedex.net.features.myPackageDetail.models.AutoRepurchase
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.Warning
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dynatrace.android.agent.Dynatrace
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.home.models.Detail
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.myProfile.MyProfileActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.openUrl
import navigation.startDestination
import utils.AppUtils

/**
 * The home tab ("beranda"): the header with the inbox and favourites, balance and active period (a tap opens the balance menu, a grace
 * status its sheet), the quota of the active packages, quick menu, promo banners, Just For You and home care, loaded by
 * MainViewModel; the bonuses waiting for the subscriber open their page. The device's FCM token is registered here.
 */
class MainFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPref: SharedPreferencesHelper

    /**
     * An alias of sharedPref; like it, reading this before onAttach has injected throws, since the
     * field is lateinit.
     */
    val prefs: SharedPreferencesHelper get() = sharedPref

    /**
     * Created on first use and kept in this fragment's ViewModelStore, so it must first be read
     * while the fragment is attached.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private lateinit var binding: MainBinding

    /**
     * Built by its constructor rather than through a ViewModelProvider, so each fragment instance
     * gets its own and it is not kept across recreation.
     */
    private val bonusViewModel by lazy { BonusViewModel(requireActivity().application) }

    /**
     * Read anew on each use; the cast requires the application to be an AxisNetApplication.
     */
    private val compass get() = (requireActivity().application as AxisNetApplication).navigator.compass

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before any view callback, so injected fields can be used
        // from onCreateView on; a new component is built on every attach.
        AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build()
            .injectHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer uses viewLifecycleOwner, so it stops with the view and is registered again
        // for a new view. Menus with a blank deeplink ignore taps, and the bare openUrl call
        // resolves to this class's member, which opens the link from the activity.
        viewModel.quickMenuResponse.observe(viewLifecycleOwner) {
            binding.quickMenu.showMenu(it) { menu, _ -> if (menu.deeplink.isNotBlank()) openUrl(menu.deeplink) }
        }
        viewModel.homeCareResponse.observe(viewLifecycleOwner) { binding.homeCare.bind(it, HomeCareMenuClickListener(this)) }
        // Only a Success binds the banners; Loading and Error leave the view as it is, and banners
        // with a blank link ignore taps.
        viewModel.promoState.observe(viewLifecycleOwner) { state ->
            if (state is Resource.Success) binding.bannerPromo.bind(state.data, object : BannerClickListener {
                override fun onClick(position: Int, value: String?, banner: BannersItemModel) {
                    if (banner.redirectionLink.isNotBlank()) requireActivity().openUrl(banner.redirectionLink)
                }
            })
        }
        viewModel.justForYouState.observe(viewLifecycleOwner) { showJustForYou(it) }
        // The best match depends on the balance, so the offers are shown again once it arrives; the buy tab's
        // only-for-you list reads the stored balance.
        viewModel.balanceResponse.observe(viewLifecycleOwner) {
            binding.balance.bind(it.result.balance, it.result.activestopdate.orEmpty(), ViewBalanceAction(BalanceUser(it.result.balance), this))
            // The same balance is stored under two preference entries.
            prefs.setUserBalancePulses(it.result.balance)
            prefs.setExtraBalance(it.result.balance)
            viewModel.justForYouState.value?.let(::showJustForYou)
            // Acts only for a non-blank status other than ACTIVE, ignoring case: "grace" runs the
            // action at once through its invoke, while "active" or a null status does nothing.
            it.graceStatus?.status?.takeIf { status -> status.isNotBlank() && !status.equals(GraceEnum.ACTIVE.name, true) }
                ?.let { status -> GraceStatusAction(status, this)() }
        }
        // Only true puts the balance view in its error state, whose retry reloads every section.
        viewModel.loadError.observe(viewLifecycleOwner) { if (it) binding.balance.setErrorState { retryLoad() } }
        viewModel.unauthorizedHandler.observe(viewLifecycleOwner) { Utils.handleUnauthorized(activity, it) }
        // False does nothing here; the quota answer or error observers below set the next view.
        viewModel.loadingQuota.observe(viewLifecycleOwner) { if (it) binding.quota.setLoadingView() }
        viewModel.quotaResponse.observe(viewLifecycleOwner) { quota ->
            val packages = quota.result.detail.orEmpty()
            // A null detail list counts as empty; otherwise each Detail becomes a QuotaPackage for
            // the list.
            if (packages.isEmpty()) binding.quota.setEmptyView() else binding.quota.setSuccessQuotaView(packages.map { it.toQuotaPackage() })
        }
        viewModel.throwableQuota.observe(viewLifecycleOwner) { binding.quota.setErrorView(it.message) }
        // This refresh reloads only the quota, unlike the swipe, which reloads every section.
        binding.quota.setOnRefreshClickListener { loadQuota() }
        binding.quota.setOnBuyPackageClickListener { openPackages() }
        bonusViewModel.bonusesUIState.observe(viewLifecycleOwner, BonusStateHandler(bonusViewModel, this))
        binding.profileHeader.setOnNotificationClick { requireActivity().startDestination(compass.openNotification(null)) }
        binding.profileHeader.setOnFavoriteClick { startActivity(Intent(requireContext(), FavoriteActivity::class.java)) }
        // The greeting and number, from the profile the account page shows (the stored number before a profile is loaded).
        val profile = prefs.profileData?.takeIf { it.isNotBlank() }?.let { Utils.fromJsonClass(it, ProfileModel::class.java) }
        binding.profileHeader.setUsername(profile?.name ?: prefs.extraUsername) { startActivity(Intent(requireContext(), MyProfileActivity::class.java)) }
        // Falls back from the profile's number to the stored one and then to empty; a null
        // normalisation also gives empty.
        binding.profileHeader.setPhoneNumber(Utils.normalizeToLocal(profile?.msisdn ?: prefs.msisdn.orEmpty()).orEmpty())
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once; each section shows its own loading state through
            // retryLoad instead.
            binding.swipeRefresh.isRefreshing = false
            retryLoad()
        }
        // The quick menu row shows as loading until quickMenuResponse delivers the menus built
        // from the remote-config text.
        binding.quickMenu.showLoading()
        viewModel.handleQuickMenu(RemoteConfig.getString("quick_menu"))
        viewModel.getHomeCareMenu(RemoteConfig.getString("home_care_menu"))
        retryLoad()
        bonusViewModel.getBonusesData()
        prefs.getFcmToken()?.takeIf { it.isNotBlank() }?.let(viewModel::updateFcmToken)
    }

    /**
     * The balance used for matching is its text with the dots removed: "12.500" gives 12500, while
     * a missing or unparseable balance gives 0, which is why the balance observer renders this
     * again. States other than Loading, Success and Error are ignored.
     */
    private fun showJustForYou(state: Resource<JustForYouModel>) {
        when (state) {
            is Resource.Loading -> binding.justForYou.showLoader()
            is Resource.Success -> binding.justForYou.showSuccess(
                state.data.toCvModel(),
                state.data.categories.map { it.toCvModel() },
                emptyList(),
                viewModel.balanceResponse.value?.result?.balance?.replace(".", "")?.toIntOrNull() ?: 0,
                false,
                JustForYouRefreshAction(this),
                JustForYouCategoryClickHandler.instance,
                JustForYouProductClickHandler(this),
            )
            is Resource.Error -> binding.justForYou.showError(action = LoadStateRetryAction(this))
            else -> Unit
        }
    }

    fun retryLoad() {
        // The balance view shows loading before the four requests start; promos, Just For You and
        // quota report through their own observers.
        binding.balance.setLoadingState()
        viewModel.getBalance(requireActivity())
        viewModel.getHomePromos()
        viewModel.getHomeJustForYou()
        loadQuota()
    }

    /**
     * Uses the stored token, empty when none is stored, and the home-screen add-on type.
     */
    private fun loadQuota() =
        viewModel.refreshQuota(requireActivity(), prefs.getConstaL3Value().orEmpty(), AddOnTypeConstants.homeScreen)

    /** A package of the quota answer as the quota list shows it: name, what is left, its bar and expiry. */
    private fun Detail.toQuotaPackage() = QuotaPackage(
        id = serviceId.orEmpty(), name = name.orEmpty(), icon = icon.orEmpty(), quotaType = type.orEmpty(),
        packageType = type.orEmpty(), percent = percentRemaining, expired = formatted?.expDate.orEmpty(), information = "",
        isUnlimited = isUnlimited == true, isBarShowing = isUnlimited != true && !total.isNullOrBlank(), progressColor = progressColor.orEmpty(),
        backgroundProgressColor = "", remainingText = remaining.orEmpty(), remainingFormatted = remaining.orEmpty(),
        expiredDate = formatted?.expDate.orEmpty(), autoRepurchase = AutoRepurchase(repurchase == true, ""),
        warning = Warning("", "", ""), benefits = emptyList(), quotaId = itemId.orEmpty()
    )

    private fun openPackages() = findNavController().navigate(R.id.beli)

    private fun openTopUp() = requireActivity().startDestination(compass.openTopUpBalance())

    /** The balance menu: the balance and active period, top-up, and balance transfer or a longer active period. */
    fun openPulsaku() {
        // Does nothing until a balance answer has arrived.
        val balance = viewModel.balanceResponse.value?.result ?: return
        val menu = BalanceMenuDialog.newInstance(balance.balance, "", balance.activestopdate.orEmpty(), false)
        menu.setOnTopUpClickListener(::openTopUp)
        menu.setOnMenuClickListener {
            // Only the transfer entry opens the transfer screen; any other entry opens top-up.
            if (it == BalanceMenuDialog.MENU_TRANSFER_PULSA) requireActivity().startDestination(compass.openTransferBalance()) else openTopUp()
        }
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        menu.show(childFragmentManager, BalanceMenuDialog::class.java.simpleName)
    }

    /** A number in its grace period: top up, or activate a package, to keep it. */
    fun onGraceOtherStatus() {
        val sheet = GraceBottomSheet()
        // Both choices of the sheet reuse the top-up and package-tab actions above.
        sheet.topUpBalanceListener = ::openTopUp
        sheet.activatePackageListener = ::openPackages
        sheet.show(childFragmentManager, GraceBottomSheet::class.java.simpleName)
    }

    /** The bonuses waiting for the subscriber open their page, as the playground opens it. */
    fun showBonuses(bonuses: BonusThroughoutYearsModel) {
        // An empty reward list opens nothing; otherwise the whole model goes to the page under the
        // fresh_imei_voucher extra.
        if (bonuses.rewards.isNotEmpty())
            startActivity(Intent(requireContext(), BonusLandingPageActivity::class.java).putExtra("fresh_imei_voucher", bonuses))
    }

    /**
     * Falls back to the global error text when the bonus view model holds no message.
     */
    fun showBonusError() =
        Toast.makeText(requireContext(), bonusViewModel.bonusesErrorMessage ?: getString(R.string.error_message_global), Toast.LENGTH_SHORT).show()

    /** The IOU screen reads no extras, so [source] only names the caller. */
    @Suppress("UNUSED_PARAMETER")
    fun openIouPage(source: String) {
        startActivity(Intent(requireContext(), IouMainActivity::class.java))
    }

    fun handleJustForYouProduct(product: JustForYouProduct, position: Int) {
        // Tracks the tap in the only-for-you section with the product's best-match flag and
        // position; the number is formatted and encrypted, and becomes empty if it is missing or
        // if encryption returns null.
        RecommendedProductTracker.onItemClickTracker(
            product, product.isBestMatch, position, RecommendedProductTracker.SECTION_ONLY_FOR_YOU, true,
            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.getTrackingInfo(requireActivity())
        )
    }

    fun openPackage(pkg: Package) {
        // A missing location becomes empty, and IS_MCCM tells the payment detail whether the
        // package is MCCM.
        PaymentDetailNavigator.navigateToDetail(
            requireContext(), PDDataModel(pkg.id, pkg.type, pkg.location.orEmpty(), isMccm = pkg.IS_MCCM)
        )
    }

    /**
     * The lookup runs on Dispatchers.IO, and the id, which may be null, comes back on the caller's
     * context.
     */
    suspend fun fetchAdsId(context: Context): String? = withContext(Dispatchers.IO) { advertisingIdInfo(context).id }

    fun saveAdsId(adsId: String?) = prefs.putStringByName("ads_id", adsId)

    fun openUrl(url: String) = requireActivity().openUrl(url)

    fun openAxisTalk() = startActivity(Intent(requireContext(), AxisTalkStoryActivity::class.java))

    /**
     * Identifies the Dynatrace user by the given value, or by an empty string when it is null.
     */
    fun storeMsisdnToDynatrace(mutant: String?) = Dynatrace.identifyUser(mutant.orEmpty())
}
