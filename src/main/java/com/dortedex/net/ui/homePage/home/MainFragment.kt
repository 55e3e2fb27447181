package com.dortedex.net.ui.homePage.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics4.RecommendedProductTracker
import app.balance.BannersItemModel
import app.balance.JustForYouModel
import app.di.AppComponentImpl
import app.home.banner.JustForYouProduct
import app.home.banner.toCvModel
import application.ApplicationModule
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.Resource
import com.dortedex.net.databinding.MainBinding
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.iou.ui.IouMainActivity
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.home.listeners.BannerClickListener
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dynatrace.android.agent.Dynatrace
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.openUrl
import utils.AppUtils

/** The home tab ("beranda"): balance and active period, quick menu, promo banners, Just For You and home care, loaded by MainViewModel. */
class MainFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPref: SharedPreferencesHelper

    val prefs: SharedPreferencesHelper get() = sharedPref

    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private lateinit var binding: MainBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build()
            .injectHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.quickMenuResponse.observe(viewLifecycleOwner) {
            binding.quickMenu.showMenu(it) { menu, _ -> if (menu.deeplink.isNotBlank()) openUrl(menu.deeplink) }
        }
        viewModel.homeCareResponse.observe(viewLifecycleOwner) { binding.homeCare.bind(it, HomeCareMenuClickListener(this)) }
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
            binding.balance.bind(it.result.balance, it.result.activestopdate.orEmpty()) { retryLoad() }
            prefs.setUserBalancePulses(it.result.balance)
            prefs.setExtraBalance(it.result.balance)
            viewModel.justForYouState.value?.let(::showJustForYou)
        }
        viewModel.loadError.observe(viewLifecycleOwner) { if (it) binding.balance.setErrorState { retryLoad() } }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            retryLoad()
        }
        binding.quickMenu.showLoading()
        viewModel.handleQuickMenu(RemoteConfig.getString("quick_menu"))
        viewModel.getHomeCareMenu(RemoteConfig.getString("home_care_menu"))
        retryLoad()
    }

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
        binding.balance.setLoadingState()
        viewModel.getBalance(requireActivity())
        viewModel.getHomePromos()
        viewModel.getHomeJustForYou()
    }

    /** The IOU screen reads no extras, so [source] only names the caller. */
    @Suppress("UNUSED_PARAMETER")
    fun openIouPage(source: String) {
        startActivity(Intent(requireContext(), IouMainActivity::class.java))
    }

    fun handleJustForYouProduct(product: JustForYouProduct, position: Int) {
        RecommendedProductTracker.onItemClickTracker(
            product, product.isBestMatch, position, RecommendedProductTracker.SECTION_ONLY_FOR_YOU, true,
            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.getTrackingInfo(requireActivity())
        )
    }

    fun openPackage(pkg: Package) {
        PaymentDetailNavigator.navigateToDetail(
            requireContext(), PDDataModel(pkg.id, pkg.type, pkg.location.orEmpty(), isMccm = pkg.IS_MCCM)
        )
    }

    suspend fun fetchAdsId(context: Context): String? = withContext(Dispatchers.IO) { advertisingIdInfo(context).id }

    fun saveAdsId(adsId: String?) = prefs.putStringByName("ads_id", adsId)

    fun openUrl(url: String) = requireActivity().openUrl(url)

    fun openAxisTalk() = startActivity(Intent(requireContext(), AxisTalkStoryActivity::class.java))

    fun storeMsisdnToDynatrace(mutant: String?) = Dynatrace.identifyUser(mutant.orEmpty())
}
