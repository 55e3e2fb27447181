/*
 * Runs the confirmation and checkout screen for a custom package built on the previous screen.
 * onActivityCreated decodes the selected package from the navigation argument, builds the cart
 * rows and totals, and registers LiveData observers. It then requests upsell bonuses, payment
 * methods and, for NEW_MCCM_BYOP, a step-confirm offer. Those observers write the fields that
 * buyPackage reads later: offerId, listPrice, finalPrice, listPackage, selectMethods and
 * totalTransactionAmount. buyPackage hands off to processPayment, which sends the purchase to a
 * view model or screen chosen by the selected payment method's name, and the matching observer
 * shows the receipt, opens a deeplink or shows an error. State shared with other screens passes
 * through the global Consta object, such as the selected payment, upsell JSON, totals and package
 * type.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import app.analytics5.EventTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import byopmodels.BuyByopMccmRequest
import byopmodels.BuyGopayMccmRequest
import byopmodels.ByopPackageSelected
import byopmodels.StepConfirmResponse
import byopmodels.PackageItem2
import com.dortedex.net.ui.homePage.byop.models.PayShopeeResponse
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentMccmRequest
import com.dortedex.net.ui.homePage.byop.adapters.ByopCartSummaryAdapter
import com.dortedex.net.config.OtherAppsPackage
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.extensions.openAppDeeplink
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.ccdc.ui.CCDCActivity
import com.dortedex.net.features.payment.helpers.ByopPaymentHelper
import com.dortedex.net.helper.AnalyticsAttributes
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.ui.homePage.byop.viewModel.HelperViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.PaymentMethodsResponse
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import com.dortedex.net.ui.homePage.byop.models.ResponseGopayByop
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import com.dortedex.net.ui.homePage.byop.viewModel.ByopMultiPaymentViewModel
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import common.PaymentMethodParams
import com.dortedex.net.ui.homePage.home.data.response.ResponseBalance
import navigation.CompassNavigator
import com.dortedex.net.databinding.FragmentByopConfirmationBinding
import com.dortedex.net.ui.homePage.byop.fragments.ByopConfirmationFragmentArgs
import promo.PromoBonusAdapter
import com.dortedex.net.ui.homePage.byop.models.ClaimVidioConfig
import com.dortedex.net.core.Resource
import com.dortedex.net.ui.homePage.byop.SurveyParams
import app.byop.tracking.ByopTracker
import byopmodels.FavoritePackage
import byopmodels.FavoritePackageItem
import byopmodels.UpsellPackage
import byopmodels.UpsellResponse
import viewutils.ViewVisibilityHelper
import utils.AppUtils
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Fragment whose fields are filled by onActivityCreated and the LiveData observers below, and read
 * by the click handlers, so most lateinit fields must be set before any observer or click can
 * fire.
 */
class ByopConfirmationFragment :
    BaseBindingFragment<FragmentByopConfirmationBinding>(FragmentByopConfirmationBinding::inflate) {

    lateinit var promoBonusAdapter: PromoBonusAdapter
    lateinit var byopCartSummaryAdapter: ByopCartSummaryAdapter
    /**
     * Cart rows shown in the summary list and sent at checkout; refreshCartSummary builds it, and
     * the step-confirm observer rebuilds it from the server summary only when it is still empty.
     */
    lateinit var listPackage: List<PackageItem2>
    /**
     * Balance digits with the thousands dots removed, so "25.000" becomes "25000"; processPayment
     * parses it with toIntOrNull, falling back to zero.
     */
    lateinit var userBalance: String
    /**
     * Decoded from the detailByop argument; it stays uninitialised when that argument is empty,
     * and any read then throws UninitializedPropertyAccessException.
     */
    lateinit var byopPackages: ByopPackageSelected
    lateinit var prefs: SharedPreferencesHelper
    lateinit var helperVm: HelperViewModel
    lateinit var singleCoVm: SingleCheckOutViewModel
    lateinit var customPackageVm: CustomPackageViewModel
    lateinit var customPackageAddfav: CustomWishlishPackageViewModel
    lateinit var mainVm: MainViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var checkoutPackages: MutableList<PackageCO> = ArrayList()
    /**
     * Amount charged and compared against the balance; refreshPrices replaces the starting value
     * of 1 with a real total.
     */
    private var totalTransactionAmount = 1
    /**
     * Comes from the navigation arguments and is compared against "BYOP", "NEW_MCCM_BYOP" and
     * "BYOP_BOOSTR"; the step-confirm observer can turn NEW_MCCM_BYOP into BYOP.
     */
    private var typeByop = ""
    /**
     * Copied from Consta.upsellFavorite; when non-empty, the favourite upsell is added to the cart
     * and totals, and setUpsellSelected clears it.
     */
    internal var upsellJson = ""
    /**
     * Holds at most one entry, built from the favourite or the saved upsell; its service_id
     * highlights the matching bonus in the upsell list.
     */
    internal var cartItems: List<Cart> = emptyList()
    /**
     * Filled by saveFavouritePackage from listPackage; onClick clears it after each save so rows
     * do not pile up across taps.
     */
    private var upsellPackage: MutableList<FavoritePackageItem> = ArrayList()
    private var validity = ""
    /**
     * When true, the favourite button deletes savedFavouriteId instead of adding a new favourite.
     */
    private var isFavourite = false
    private var favouriteId = ""
    /**
     * Set to favouriteId only when the add request succeeds, so the delete call targets the id the
     * server accepted.
     */
    private var savedFavouriteId = ""
    private var packageNames: ArrayList<String> = ArrayList()
    private var serviceIds: ArrayList<String> = ArrayList()
    internal var validityText = ""
    private var packageSummary = ""
    private var paymentCategory = ""
    private var upsellFavourite = PackageItem2()
    private lateinit var selectMethods: Payment
    /**
     * Taken from Consta.fromFragment; when non-empty and not "BYOP", the method observer shows
     * Consta.selectedPayment instead of the first method in the list.
     */
    internal lateinit var fromFragment: String
    /**
     * Bonus chosen in the upsell list; its serviceId goes only into the MCCM request bodies, as a
     * one-item or empty list.
     */
    internal var upsellSelect: PackageItem2? = null
    private var upsellSaved = PackageItem2()
    /**
     * The next five fields are filled from the step-confirm response and read by refreshPrices and
     * the MCCM requests.
     */
    private var offerId = ""
    internal var finalPrice = 0
    internal var listPrice = 0
    internal var totalSaving = 0
    internal var discountPercent = 0

    private val remoteConfig: RemoteConfig by lazy { RemoteConfig() }
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val byopMultiPaymentVm: ByopMultiPaymentViewModel by viewModels { viewModelFactory }
    /**
     * Cleared before a server-selected bonus is applied and passed to the adapter along with that
     * bonus's index.
     */
    private var isPackageSelectionReady = true

    /**
     * Stores the offer and its prices, rebuilds the cart rows if none exist, refreshes totals and
     * fills the upsell list; discount strings that do not parse count as 0, so "10" gives 10 and
     * "abc" gives 0.
     */
    private val stepConfirmResponseObserver = Observer<StepConfirmResponse> {
        offerId = it.offerId
        listPrice = it.listPrice.toInt()
        finalPrice = it.finalPrice.toInt()
        discountPercent = it.discount.toIntOrNull() ?: 0
        // When the server says the offer is not MCCM, the screen falls back to BYOP pricing, so
        // refreshPrices uses byopPackages amounts rather than listPrice and finalPrice.
        if (it.isMccm != null && it.isMccm == false && typeByop == "NEW_MCCM_BYOP") {
            typeByop = "BYOP"
        }
        if (listPackage.isEmpty()) {
            it.summary?.let { summary ->
                listPackage = summary.map { item ->
                    val quota = if ((item.quota ?: 0.0) > 0.0) "${item.quota} ${item.quotaUnits}" else ""
                    // Upsell bonus rows keep their text as is, and every other row gets the "Kuota
                    // " prefix.
                    val text = if ("upsell_bonus".equals(item.serviceType ?: "", ignoreCase = true)) {
                        item.text ?: ""
                    } else {
                        "Kuota ${item.text}"
                    }
                    // The same price is passed for both price and discounted price, so rows from
                    // the summary show no per-row discount.
                    PackageItem2(
                        text,
                        item.price?.toInt() ?: 0,
                        item.price?.toInt() ?: 0,
                        item.id ?: "",
                        item.serviceType ?: "",
                        quota
                    )
                }.toList()
            }
        }
        // Runs on every response, even when listPackage was already built, so the list and totals
        // always reflect the latest prices.
        byopCartSummaryAdapter.setData(listPackage)
        refreshPrices()
        // A blank header from the server falls back to a string resource.
        val headerTitle = it.wording_header.ifBlank { getString(2132018783) }
        if (it.packages.isNotEmpty()) {
            binding?.tvUpsellHeader?.text = headerTitle
            promoBonusAdapter.setPackages(it.packages)
            // Only the first package the server marks as selected is applied; the flag is cleared
            // before setUpsellSelected runs, and the same index is then handed to the adapter.
            val selected = it.packages.firstOrNull { pkg -> pkg.selected == true }
            if (selected != null) {
                val index = it.packages.indexOf(selected)
                isPackageSelectionReady = false
                setUpsellSelected(selected)
                promoBonusAdapter.setSelectedPackage(isPackageSelectionReady, index)
            }
            // Every bonus whose id equals the first cart item's service_id is highlighted, and
            // each match is redrawn on its own.
            if (cartItems.isNotEmpty()) {
                for (i in it.packages.indices) {
                    if (it.packages[i].id == cartItems.first().service_id) {
                        promoBonusAdapter.setSelectedPosition(i)
                        promoBonusAdapter.notifyItemChanged(i)
                    }
                }
            }
            // The listener is set again on each response, so a tap always routes the tapped bonus
            // to setUpsellSelected.
            promoBonusAdapter.setOnPackageClickListener(object : PromoBonusAdapter.OnPackageClickListener {
                override fun onPackageClick(item: UpsellPackage, position: Int) {
                    setUpsellSelected(item)
                }
            })
        }
    }

    /**
     * While the offer loads, both skeletons show and the buy button is disabled, so no purchase
     * can start with stale prices.
     */
    private val stepConfirmLoadingObserver = Observer<Boolean> {
        setSummarySkeleton(it)
        setUpsellSkeleton(it)
        binding?.btnBuy?.isEnabled = !it
    }

    /**
     * Clears offerId so the MCCM requests built afterwards carry no offer from an earlier
     * response, hides the totals, and shows the error layout and a dialog.
     */
    private val stepConfirmErrorObserver = Observer<String> {
        offerId = ""
        binding?.let { binding ->
            ViewVisibilityHelper.hide(binding.txtItemCount)
            ViewVisibilityHelper.hide(binding.layByopPackage.rowListRl)
            ViewVisibilityHelper.hide(binding.layTotal)
            ViewVisibilityHelper.hide(binding.laySavingAmount)
            binding.layError.visibility = View.VISIBLE
            binding.btnBuy.isEnabled = false
            // Retry asks for the step confirm again with the same validity and step type; the
            // observers already registered receive the result.
            binding.layErrorState.btnRetry.setOnClickListener {
                customPackageVm.getStepConfirm(requireContext(), byopPackages.validity, Consta.byopStepType)
            }
        }
        showCartErrorDialog()
    }

    /**
     * Success for an MCCM purchase paid from balance: records success, stores any premium claim
     * data and opens the receipt with finalPrice as the total.
     */
    private val buyMccmResponseObserver = Observer<ResponseBuyPackage> {
        showDialogLoading(false)
        trackByopSuccess(true, "Balance")
        setClaimVidio(listPackage)
        val directions = ByopConfirmationFragmentDirections.actionByopConfirmationFragmentToPaymentReceiptFragment()
        directions.setPaymentMethod(Consta.paymentBalance)
        directions.setMsisdn(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "") ?: "")
        directions.setTypePackage("NEW_MCCM_BYOP")
        directions.setListPackage(Gson().toJson(listPackage))
        directions.setTotalPrice(finalPrice.toString())
        // The total is also kept in Consta so later screens see the same amount shown on the
        // receipt.
        Consta.totalPrice = finalPrice.toString()
        navigate(directions)
    }

    private val buyMccmLoadingObserver = Observer<Boolean> { showDialogLoading(true) }

    private val buyMccmErrorObserver = Observer<String> {
        showDialogLoading(false)
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same filling and preselection as the step-confirm observer, but without a server-selected
     * bonus; the upsell request is only made when the type is not NEW_MCCM_BYOP.
     */
    private val upsellResponseObserver = Observer<UpsellResponse> {
        if (it.packages.isNotEmpty()) {
            binding?.tvUpsellHeader?.let { view ->
                view.text = it.wording_header.ifBlank { getString(2132018783) }
            }
            promoBonusAdapter.setPackages(it.packages)
            if (cartItems.isNotEmpty()) {
                for (i in it.packages.indices) {
                    if (it.packages[i].id == cartItems.first().service_id) {
                        promoBonusAdapter.setSelectedPosition(i)
                        promoBonusAdapter.notifyItemChanged(i)
                    }
                }
            }
            promoBonusAdapter.setOnPackageClickListener(object : PromoBonusAdapter.OnPackageClickListener {
                override fun onPackageClick(item: UpsellPackage, position: Int) {
                    setUpsellSelected(item)
                }
            })
        }
    }

    private val upsellLoadingObserver = Observer<Boolean> { setUpsellSkeleton(it) }

    /**
     * When upsells fail, the whole bonus section is hidden rather than showing an error.
     */
    private val upsellErrorObserver = Observer<String> { binding?.layUpsell?.visibility = View.GONE }

    /**
     * Shows the balance label and the chosen payment method; it returns early without changes when
     * the response has no payment_methods list.
     */
    private val methodResponseObserver = Observer<PaymentMethodsResponse> { response ->
        binding?.let { binding ->
            val paymentMethods = response.payment_methods ?: return@let
            userBalance = prefs.getExtraBalance()?.replace(".", "") ?: "0"
            binding.tvBalance.text = getString(2132018756, Utils.formatRupiah(userBalance))
            // The change-method link appears only when more than one method category exists; both
            // branches store the current total for the picker screen.
            if (paymentMethods.size == 1) {
                Consta.totalPrice = totalTransactionAmount.toString()
                binding.tvChangeMethod.visibility = View.GONE
            } else {
                Consta.totalPrice = totalTransactionAmount.toString()
                binding.tvChangeMethod.visibility = View.VISIBLE
                binding.tvChangeMethod.setOnClickListener { openPaymentMethods(response) }
            }
            // Both lists must hold at least one entry, since first() throws NoSuchElementException
            // on an empty list.
            val payment = paymentMethods.first().payments.first()
            // Coming back from the method picker, the choice stored in Consta.selectedPayment wins
            // over the default first method.
            if (fromFragment != "BYOP" && fromFragment.isNotEmpty()) {
                selectMethods = Consta.selectedPayment
                Glide.with(requireContext()).load(selectMethods.icon).placeholder(2131231709).into(binding.imgMethod)
                binding.tvMethodName.text = selectMethods.name
                val methodName = selectMethods.name.uppercase(Locale.getDefault())
                // Methods other than balance and pulsa hide the balance, show their description
                // when present, and skip the balance check.
                if (methodName != Consta.paymentBalance) {
                    val methodNameAgain = selectMethods.name.uppercase(Locale.getDefault())
                    if (methodNameAgain != Consta.paymentPulsa) {
                        binding.tvBalance.visibility = View.GONE
                        if (selectMethods.desc.isNotEmpty()) {
                            binding.tvMethodDesc.visibility = View.VISIBLE
                            binding.tvMethodDesc.text = selectMethods.desc
                        }
                        return@let
                    }
                }
                binding.tvBalance.visibility = View.VISIBLE
                // The balance method is shown under the pulsa label; then checkBalance decides
                // whether the buy button stays enabled.
                binding.tvMethodName.text =
                    if (selectMethods.name.uppercase(Locale.getDefault()) == Consta.paymentBalance) {
                        Consta.paymentPulsa
                    } else {
                        selectMethods.name
                    }
                checkBalance()
                return@let
            }
            // Default path: the first payment of the first category is used and also stored as
            // Consta.defaultPayment.
            selectMethods = payment
            Consta.defaultPayment = payment
            // The category is lowercased and its first letter title-cased, so "PULSA" becomes
            // "Pulsa"; the same text is stored in paymentCategory for analytics.
            binding.tvMethodName.text = paymentMethods.first().category.lowercase().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            Glide.with(requireContext()).load(payment.icon).placeholder(2131231709).into(binding.imgMethod)
            paymentCategory = paymentMethods.first().category.lowercase().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            binding.tvBalance.visibility = View.VISIBLE
            checkBalance()
        }
    }

    private val methodLoadingObserver = Observer<Boolean> { setPaymentSkeleton(it) }

    private val methodErrorObserver = Observer<String> {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * On add success, the icon changes, the fragment remembers favouriteId as saved, and the
     * wishlist add is tracked with the encrypted number.
     */
    private val wishlistResponseObserver = Observer<String> {
        showDialogLoading(false)
        Utils.showNotificationPopup(
            requireContext(),
            requireView(),
            it,
            resources.getResourceEntryName(2131231280),
            Consta.snackbarSuccess
        )
        binding?.btnFavorite?.setImageResource(2131231645)
        isFavourite = true
        savedFavouriteId = favouriteId
        firebaseHelper.trackAddToWishlistByop(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
        )
    }

    /**
     * On add failure, the state goes back to not favourite with no saved id, so the next tap tries
     * to add again.
     */
    private val wishlistErrorObserver = Observer<String> {
        showDialogLoading(false)
        Utils.showNotificationPopup(
            requireContext(),
            requireView(),
            it,
            resources.getResourceEntryName(2131231283),
            Consta.snackbarError
        )
        isFavourite = false
        savedFavouriteId = ""
    }

    /**
     * On delete success, the icon goes back and isFavourite is cleared, so the next tap adds a new
     * favourite.
     */
    private val deleteFavoriteResponseObserver = Observer<String> {
        showDialogLoading(false)
        Utils.showNotificationPopup(
            requireContext(),
            requireView(),
            it,
            resources.getResourceEntryName(2131231280),
            Consta.snackbarSuccess
        )
        binding?.btnFavorite?.setImageResource(2131231644)
        isFavourite = false
    }

    private val deleteFavoriteErrorObserver = Observer<String> {
        showDialogLoading(false)
        Utils.showNotificationPopup(
            requireContext(),
            requireView(),
            it,
            resources.getResourceEntryName(2131231283),
            Consta.snackbarError
        )
    }

    /**
     * Success for a non-MCCM purchase paid from balance, for both the regular and the boostr
     * LiveData; it opens the receipt with totalTransactionAmount as the total.
     */
    private val buyPackageResponseObserver = Observer<ResponseBuyPackage> {
        showDialogLoading(false)
        trackByopSuccess(false, "Balance")
        setClaimVidio(listPackage)
        EventTracker.trackEvent("Custom boostr", ByopFragment.analyticsProperties)
        // Marks that the first successful purchase has happened, and also sets a survey parameter
        // in the SDK.
        prefs.setByopSuccessFirstTime(false)
        ZalbetiaDigital.setCustomParameter(SurveyParams.byopParameterKey, SurveyParams.byopParameterValue)
        val directions = ByopConfirmationFragmentDirections.actionByopConfirmationFragmentToPaymentReceiptFragment()
        directions.setPaymentMethod(Consta.paymentBalance)
        directions.setMsisdn(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "") ?: "")
        directions.setTypePackage("BYOP")
        directions.setListPackage(Gson().toJson(listPackage))
        directions.setTotalPrice(totalTransactionAmount.toString())
        Consta.totalPrice = totalTransactionAmount.toString()
        navigate(directions)
    }

    private val buyPackageLoadingObserver = Observer<Boolean> { showDialogLoading(true) }

    private val wishlistLoadingObserver = Observer<Boolean> { showDialogLoading(true) }

    private val deleteFavoriteLoadingObserver = Observer<Boolean> { showDialogLoading(true) }

    private val buyPackageErrorObserver = Observer<String> {
        showDialogLoading(false)
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * A refreshed balance is stored in prefs, reloaded without dots and checked again against the
     * current total.
     */
    private val responseBalance = Observer<ResponseBalance> { responseBalance ->
        showDialogLoading(false)
        binding?.tvBalance?.visibility = View.VISIBLE
        prefs.setExtraBalance(responseBalance.result.balance)
        userBalance = prefs.getExtraBalance()?.replace(".", "") ?: "0"
        checkBalance()
    }

    /**
     * Hides the balance text while a new balance loads; the error and throwable observers show it
     * again.
     */
    private val loadingBalance = Observer<Boolean> {
        binding?.tvBalance?.visibility = View.GONE
        showDialogLoading(true)
    }

    private val errorBalance = Observer<Boolean> {
        binding?.tvBalance?.visibility = View.VISIBLE
        showDialogLoading(false)
    }

    private val throwableBalance = Observer<Throwable> {
        binding?.tvBalance?.visibility = View.VISIBLE
        showDialogLoading(false)
    }

    /**
     * Opens the payment app through its deeplink and keeps the reference id, the cart rows and the
     * total in Consta for later screens.
     */
    private val gopayResponseObserver = Observer<ResponseGopayByop> {
        showDialogLoading(false)
        openAppDeeplink(it.deeplinkurl, OtherAppsPackage.GOJEK.id)
        Consta.gopayReferenceId = it.referenceid
        // The list is cleared before copying, so rows from an earlier purchase do not stay in
        // Consta.gopayPackages.
        Consta.gopayPackages.clear()
        Consta.gopayPackages.addAll(listPackage)
        Consta.totalPrice =
            (if (typeByop == "NEW_MCCM_BYOP") finalPrice else totalTransactionAmount).toString()
    }

    private val gopayLoadingObserver = Observer<Boolean> { showDialogLoading(true) }

    private val gopayErrorObserver = Observer<String> {
        showDialogLoading(false)
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns null when the config is missing or any exception is thrown; each call reads the
     * remote config again.
     */
    private fun getClaimVidioConfig(): ClaimVidioConfig? {
        var config: ClaimVidioConfig? = null
        try {
            config = remoteConfig.getObjectByClass("claim_vidio_config", ClaimVidioConfig::class.java)
        } catch (e: Exception) {
        }
        return config
    }

    /**
     * Stores the methods response and the payment parameters, then opens the picker; the total
     * follows the MCCM rule used elsewhere: finalPrice for NEW_MCCM_BYOP, otherwise
     * totalTransactionAmount.
     */
    private fun openPaymentMethods(response: PaymentMethodsResponse) {
        Consta.paymentMethodData = response
        homeViewModel.setPaymentData(
            PaymentMethodParams(
                phoneNumber = AppUtils.formatMsisdn(prefs.getMsisdn() ?: ""),
                source = "BYOP"
            )
        )
        val directions = ByopConfirmationFragmentDirections.actionByopConfirmationFragmentToPaymentMethodsFragment()
        navigate(directions)
        Consta.totalPrice =
            (if (typeByop == "NEW_MCCM_BYOP") finalPrice else totalTransactionAmount).toString()
        Consta.packageType = typeByop
    }

    private fun openCcdcPayment() {
        // The card page charges the total it is given.
        val model = CCDCDataModel(byopPackage = ByopMultiPaymentRequest(checkoutPackages), totalPrice = totalTransactionAmount.toString())
        val intent = Intent(requireContext(), CCDCActivity::class.java)
        intent.putExtra("data", model)
        intent.putExtra("phone_number", AppUtils.formatMsisdn(prefs.getMsisdn() ?: "") ?: "")
        startActivity(intent)
    }

    /**
     * Navigates to a fixed destination id; any exception, such as an id unknown to the current
     * graph, is printed and not thrown.
     */
    private fun navigateAfterDanaPayment() {
        try {
            findNavController().navigate(2131361914)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serialises both the plain and the MCCM request to JSON, passes them to the next screen along
     * with isMccm, and prints any navigation exception.
     */
    private fun navigateToOvo(isMccm: Boolean, request: ByopMultiPaymentRequest, mccmRequest: ByopMultiPaymentMccmRequest) {
        try {
            val directions = ByopConfirmationFragmentDirections.actionByopConfirmationFragmentToOpenOvoAppFragment()
            directions.setTypePackage("BYOP")
            directions.setIsMccm(isMccm)
            directions.setByopRequest(Gson().toJson(request))
            directions.setMccmRequest(Gson().toJson(mccmRequest))
            navigate(directions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the payDanaByop and payDanaByopMccm results; after success the state is reset, so a
     * LiveData that replays its last value to a new observer does not run the navigation again.
     */
    private fun observePayByopDana() {
        byopMultiPaymentVm.payDanaByopUIState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UIState.LOADING -> showDialogLoading(true)
                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    saveDanaTransaction()
                    navigateAfterDanaPayment()
                    byopMultiPaymentVm.resetPayDanaByopUIState()
                }
                UIState.ERROR -> {
                    showDialogLoading(false)
                    // Error details come from the shared view model state; the error code decides
                    // whether the unauthorized handling runs.
                    val error = getPaymentState().danaError
                    showToast(requireContext(), error.message)
                    activity?.let { Utils.handleUnauthorized(it, error.code) }
                }
                else -> {}
            }
        }
    }

    /**
     * Shopee result: saves premium and reference data, marks Shopee as the pending method and
     * opens the deeplink; an empty deeplink is passed when the response has none.
     */
    private fun observePayByopShopee() {
        byopMultiPaymentVm.payShopeeByopUIState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UIState.LOADING -> showDialogLoading(true)
                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    saveShopeePremium()
                    Consta.pendingPaymentMethod = Consta.paymentShopee
                    val deeplink = getPaymentState().shopeeResponse.deeplink ?: ""
                    openAppDeeplink(deeplink, OtherAppsPackage.SHOPEE.id)
                    byopMultiPaymentVm.resetPayShopeeByopUIState()
                }
                UIState.ERROR -> {
                    showDialogLoading(false)
                    val error = getPaymentState().shopeeError
                    showToast(requireContext(), error.message)
                    activity?.let { Utils.handleUnauthorized(it, error.code) }
                }
                else -> {}
            }
        }
    }

    /**
     * Result of proceedPaymentByop, used by the paymentShopeePay branch; an unauthorized result
     * sends the user to login.
     */
    private fun observeProceedPayment() {
        byopMultiPaymentVm.proceedByopDataState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> dialogLoading.show()
                is Resource.Success -> {
                    dialogLoading.hide()
                    handleProceedPayment(result.data ?: "")
                }
                is Resource.Error -> {
                    dialogLoading.hide()
                    showToast(requireContext(), result.error.message)
                }
                is Resource.Unauthorized -> {
                    dialogLoading.hide()
                    Utils.moveToLogin(requireActivity())
                }
                else -> {}
            }
        }
    }

    /**
     * Turns the raw response into an object chosen by the method name; only the Shopee names are
     * handled, and any other name leaves the response unused.
     */
    private fun handleProceedPayment(response: String) {
        val objectFromByop = ByopPaymentHelper.getObjectFromByop(response, selectMethods.name)
        when (selectMethods.name) {
            Consta.paymentShopee, Consta.paymentShopeePay -> {
                val shopeeResponse = objectFromByop as PayShopeeResponse?
                saveShopeePremium()
                Consta.pendingPaymentMethod = Consta.paymentShopee
                openAppDeeplink(shopeeResponse?.deeplink ?: "", OtherAppsPackage.SHOPEE.id)
                byopMultiPaymentVm.resetPayShopeeByopUIState()
            }
        }
    }

    /**
     * Copies the checkout data and premium fields from the Dana response into prefs, storing empty
     * strings for null fields.
     */
    private fun saveDanaTransaction() {
        val prefs = prefs
        val danaResponse = getPaymentState().danaResponse
        prefs.saveDanaData(
            danaResponse.checkoutUrl ?: "",
            danaResponse.acquirementId ?: "",
            danaResponse.merchantTransId ?: ""
        )
        prefs.setPremiumUrl(danaResponse.premium?.url ?: "")
        prefs.setPremiumWording(danaResponse.premium?.wording ?: "")
        prefs.setPremiumIcon(danaResponse.premium?.icon ?: "")
    }

    /**
     * Turns a tapped bonus into a cart item; the type is uppercased with Locale.ENGLISH so the
     * result does not depend on the device locale.
     */
    private fun setUpsellSelected(item: UpsellPackage) {
        fromFragment = ""
        upsellSelect = PackageItem2(
            item.name,
            item.price,
            item.price_disc,
            item.id,
            item.type.uppercase(Locale.ENGLISH),
            item.volume
        )
        // The choice is published in Consta, and the favourite upsell markers are cleared so this
        // pick replaces them; listPackage and the totals are not changed here.
        Consta.upsellSelect = Gson().toJson(upsellSelect)
        upsellJson = ""
        Consta.upsellFavoriteSelected = ""
    }

    /**
     * Saves the premium link, wording and icon and the Shopee reference id from the last Shopee
     * response, using empty strings for missing values.
     */
    private fun saveShopeePremium() {
        val shopeeResponse = getPaymentState().shopeeResponse
        val premium = shopeeResponse.premium
        val prefs = prefs
        prefs.setPremiumUrl(premium?.url ?: "")
        prefs.setPremiumWording(premium?.wording ?: "")
        prefs.setPremiumIcon(premium?.icon ?: "")
        prefs.setShopeepayRefId(shopeeResponse.referenceId ?: "")
    }

    /**
     * Builds the cart rows from byopPackages and adds any favourite or saved upsell to the totals.
     */
    private fun refreshCartSummary() {
        binding?.layByopPackage?.tvValidity?.text = getString(2132017629, byopPackages.validity)
        binding?.tvPackageTitle?.text = getString(2132019107)
        validityText = getString(2132017629, byopPackages.validity)
        validity = byopPackages.validity
        Consta.byopValidity = validity
        // Changes byopPackages itself, so it must run once per decode; for example, totals of
        // 30000 and 25000 plus an upsell of 5000 and 4000 become 35000 and 29000.
        if (upsellJson.isNotEmpty()) {
            byopPackages.totalAmount = byopPackages.totalAmount + upsellFavourite.price
            byopPackages.discount = byopPackages.discount + upsellFavourite.priceDisc
        } else if (Consta.upsellPackage.isNotEmpty()) {
            byopPackages.totalAmount = byopPackages.totalAmount + upsellSaved.price
            byopPackages.discount = byopPackages.discount + upsellSaved.priceDisc
        }
        refreshPrices()
        val packages = ArrayList<PackageItem2>()
        // Boostr carts have no main quota row, only add-ons.
        if (typeByop != "BYOP_BOOSTR") {
            packages.add(byopPackages.mainQuota)
        }
        // When the group's first package is a "single" type, each row is named after its first
        // app; otherwise every row uses the group name.
        for (addOn in byopPackages.listAddOn) {
            for (addOnPackage in addOn.listPackages) {
                packages.add(
                    PackageItem2(
                        if (addOn.listPackages.first().serviceType.contains("single", ignoreCase = true)) {
                            "Kuota " + addOnPackage.listApp.first().appName
                        } else {
                            "Kuota " + addOn.name
                        },
                        addOnPackage.price,
                        addOnPackage.priceDisc,
                        addOnPackage.serviceId,
                        addOnPackage.serviceType,
                        addOnPackage.volume
                    )
                )
            }
        }
        // Finds upsell rows already present in the add-ons so the favourite or saved upsell is not
        // added twice.
        val upsellInCart = ArrayList<PackageItem2>()
        upsellInCart.clear()
        for (item in packages) {
            if (item.serviceType.uppercase(Locale.getDefault()) == Consta.serviceTypeUpsell) {
                upsellInCart.add(item)
            }
        }
        if (upsellJson.isNotEmpty()) {
            if (upsellInCart.size == 0) {
                packages.add(upsellFavourite)
            }
        } else if (Consta.upsellPackage.isNotEmpty() && upsellInCart.size == 0) {
            packages.add(upsellSaved)
        }
        listPackage = packages
        // Stores the row count minus one, so 4 rows give 3; an empty list leaves the earlier
        // value.
        if (packages.size > 0) {
            Consta.addOnCount = packages.size - 1
        }
    }

    /**
     * Full-screen dialog whose button returns to the builder as "BYOP" and clears the stored
     * add-on choices so the builder starts empty.
     */
    private fun showCartErrorDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(2131558779)
        dialog.findViewById<AppCompatButton>(2131362348).setOnClickListener {
            val directions = ByopConfirmationFragmentDirections.actionByopConfirmationFragmentToByopFragment()
            directions.setTypeByop("BYOP")
            navigate(directions)
            prefs.setAddOnPackage("")
            prefs.setAddOnSingles("")
            dialog.dismiss()
        }
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Swaps the payment-method card for its shimmer skeleton while methods load.
     */
    private fun setPaymentSkeleton(isLoading: Boolean) {
        binding?.let { binding ->
            binding.laySkeleton.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.linTitleMethod.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.cardChoseMethod.visibility = if (!isLoading) View.VISIBLE else View.GONE
            if (isLoading) {
                binding.methodSkeleton.shimmerMethod.startShimmer()
            } else {
                binding.methodSkeleton.shimmerMethod.stopShimmer()
            }
        }
    }

    private fun setSummarySkeleton(isLoading: Boolean) {
        binding?.let { binding ->
            binding.laySummarySkeleton.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.hederSummary.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.layTotal.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.laySavingAmount.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.layByopPackage.rowListRl.visibility = if (!isLoading) View.VISIBLE else View.GONE
            if (isLoading) {
                binding.summarySkeleton.shimmerSummary.startShimmer()
            }
        }
    }

    /**
     * Swaps the upsell section for its skeleton; upsellErrorObserver hides the section again after
     * a failure.
     */
    private fun setUpsellSkeleton(isLoading: Boolean) {
        binding?.let { binding ->
            binding.laySkeletonUpsell.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.byopUpsellSkeleton.shimmerSkeletonByopUpsell.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            binding.layUpsell.visibility = if (!isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reads the total and saving back from the displayed text, maps the user segment ("bigbro" to
     * BIGBRO, "boy" to BOY, any other value to NAT) and sends the success event; exceptions are
     * printed and not thrown.
     */
    private fun trackByopSuccess(isMccm: Boolean, paymentMethod: String) {
        try {
            val totalPrice = Utils.parseRupiah(binding?.tvTotalPrice?.text.toString())
            val savingAmount = Utils.parseRupiah(binding?.tvSavingAmount?.text.toString())
            ByopTracker.trackByopSuccess(
                Consta.byopMainQuota,
                Consta.byopValidityDays,
                if (Consta.userSegment.equals("bigbro", ignoreCase = true)) {
                    "BIGBRO"
                } else if (Consta.userSegment.equals("boy", ignoreCase = true)) {
                    "BOY"
                } else {
                    "NAT"
                },
                Consta.byopTotalQuota,
                Consta.byopTotalPrice,
                Consta.byopEntryPoint,
                paymentMethod,
                Consta.byopSource,
                Consta.byopCategory,
                Consta.byopSubCategory,
                Consta.byopSosmedQuota,
                Consta.byopStreamingQuota,
                Consta.byopGameQuota,
                Consta.byopMusicQuota,
                Consta.byopChatQuota,
                Consta.byopVideoQuota,
                Consta.byopProductivityQuota,
                Consta.byopEducationQuota,
                Consta.byopUnlimitedQuota,
                totalPrice,
                savingAmount,
                prefs.getUserTier(),
                isMccm,
                getAddOnNames()
            )
            prefs.setByopSuccessFirstTime(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request bodies, dispatches the purchase, then sends the begin-checkout analytics
     * event.
     */
    private fun buyPackage() {
        var mccmRequest = BuyByopMccmRequest()
        var listPackageBuyGopayMccm = BuyGopayMccmRequest()
        var isMccm = false
        // MCCM bodies are filled only for NEW_MCCM_BYOP; they carry the offerId and either the
        // selected upsell's id or an empty array.
        if (typeByop == "NEW_MCCM_BYOP") {
            mccmRequest = BuyByopMccmRequest(
                offerId,
                if (upsellSelect != null) arrayOf(upsellSelect?.serviceId ?: "") else emptyArray()
            )
            listPackageBuyGopayMccm = BuyGopayMccmRequest(
                offerId,
                if (upsellSelect != null) arrayOf(upsellSelect?.serviceId ?: "") else emptyArray(),
                finalPrice.toString()
            )
        }
        Consta.savingAmount = Utils.parseRupiah(binding?.tvSavingAmount?.text.toString())
        Consta.transactionType = "BYOP"
        // Rebuilt on every tap so repeated taps do not add rows twice; OVO rows also carry the
        // encrypted OVO phone number.
        checkoutPackages.clear()
        if (selectMethods.name == Consta.paymentOvo) {
            for (item in listPackage) {
                checkoutPackages.add(
                    PackageCO(item.serviceId, item.serviceType, AppUtils.encrypt(Consta.ovoPhoneNumber))
                )
            }
        } else {
            for (item in listPackage) {
                checkoutPackages.add(PackageCO(item.serviceId, item.serviceType))
            }
        }
        val uniquePackages = checkoutPackages.distinctBy { it.service_id }
        // isMccm follows the latest step-confirm response and stays false when there is none or
        // its flag is null.
        customPackageVm.responseStepConfirm.value?.isMccm?.let { isMccm = it }
        processPayment(isMccm, mccmRequest, listPackageBuyGopayMccm)
        if (listPackage.isNotEmpty()) {
            packageSummary = listPackage.first().name + " " + listPackage.first().volume
            packageNames.clear()
            serviceIds.clear()
            // The analytics add-on list leaves out the main quota and upsell rows; the first cart
            // row forms the package summary.
            val addOns = listPackage.filter {
                it.serviceType != "kuota_utama" && it.serviceType != Consta.serviceTypeUpsell
            }
            for (item in addOns) {
                packageNames.add(item.name)
                serviceIds.add(item.serviceId)
            }
            val msisdn = CryptoTool.encrypt(AppUtils.formatMsisdn(prefs.getMsisdn() ?: "")) ?: ""
            // The method label falls back to the method name shown on screen, then to the pulsa
            // label when that is empty.
            var method = paymentCategory
            if (method.isEmpty()) {
                val methodText = binding?.tvMethodName?.text?.toString()
                method = if (!methodText.isNullOrEmpty()) {
                    binding?.tvMethodName?.text.toString()
                } else {
                    Consta.paymentPulsa
                }
            }
            firebaseHelper.trackBeginCheckoutByop(
                requireActivity(),
                msisdn,
                validityText,
                method,
                packageSummary,
                packageNames.joinToString(),
                serviceIds.joinToString(),
                Consta.byopEntryPoint
            )
        }
    }

    /**
     * Dispatches on the exact name of selectMethods; each branch starts a request whose result
     * arrives through an observer registered in onActivityCreated.
     */
    private fun processPayment(
        isMccm: Boolean,
        mccmRequest: BuyByopMccmRequest,
        listPackageBuyGopayMccm: BuyGopayMccmRequest
    ) {
        when (selectMethods.name) {
            Consta.paymentBalance -> {
                // A balance that does not parse counts as zero; for example, a balance of 20000
                // against a total of 25000 shows the not-enough toast and sends nothing.
                val balance = ValueConverter.orZero(userBalance.toIntOrNull())
                val total = totalTransactionAmount
                if (balance >= total && isMccm) {
                    val encrypted = CryptoTool.encrypt(Gson().toJson(mccmRequest))
                    customPackageVm.buyCustomPackageMccm(requireContext(), (encrypted ?: "").trim())
                } else if (balance >= total && !isMccm) {
                    customPackageVm.buyCustomPackage(requireContext(), checkoutPackages)
                } else {
                    Toast.makeText(requireContext(), getString(2132018204), Toast.LENGTH_SHORT).show()
                }
            }
            Consta.paymentGopay -> {
                if (isMccm) {
                    // The payment type is stored before the request, so it is already set when
                    // gopayResponseObserver runs.
                    Consta.gopayPaymentType = Consta.gopayMccmType
                    customPackageVm.buyCustomPackageGopayMccm(
                        requireContext(),
                        Gson().toJson(listPackageBuyGopayMccm)
                    )
                } else {
                    Consta.gopayPaymentType = Consta.gopayType
                    customPackageVm.buyCustomPackageGopay(requireContext(), checkoutPackages)
                }
            }
            Consta.paymentDana -> {
                if (isMccm) {
                    byopMultiPaymentVm.payDanaByopMccm(
                        ByopMultiPaymentMccmRequest(
                            offerId,
                            upsellSelect?.serviceId?.let { listOf(it) } ?: emptyList(),
                            finalPrice.toString()
                        )
                    )
                } else {
                    byopMultiPaymentVm.payDanaByop(ByopMultiPaymentRequest(checkoutPackages))
                }
            }
            Consta.paymentOvo -> {
                // OVO starts no request here; the next screen gets both request bodies and the
                // encrypted phone number.
                val request = ByopMultiPaymentRequest(checkoutPackages)
                val serviceIdList = upsellSelect?.serviceId?.let { listOf(it) } ?: emptyList()
                val price = finalPrice.toString()
                val ovoPhone = AppUtils.encrypt(Consta.ovoPhoneNumber) ?: ""
                navigateToOvo(isMccm, request, ByopMultiPaymentMccmRequest(offerId, serviceIdList, price, ovoPhone))
            }
            Consta.paymentShopee -> {
                if (isMccm) {
                    byopMultiPaymentVm.payShopeeByopMccm(
                        ByopMultiPaymentMccmRequest(
                            offerId,
                            upsellSelect?.serviceId?.let { listOf(it) } ?: emptyList(),
                            finalPrice.toString()
                        )
                    )
                } else {
                    byopMultiPaymentVm.payShopeeByop(ByopMultiPaymentRequest(checkoutPackages))
                }
            }
            // ShopeePay goes through the generic proceedPaymentByop call with the method's own
            // endpoint, and its result is handled by handleProceedPayment.
            Consta.paymentShopeePay -> {
                if (isMccm) {
                    val request = ByopMultiPaymentMccmRequest(
                        offerId,
                        upsellSelect?.serviceId?.let { listOf(it) } ?: emptyList(),
                        finalPrice.toString()
                    )
                    val endpoint = selectMethods.endpoint
                    byopMultiPaymentVm.proceedPaymentByop(
                        mccmRequest = request,
                        paymentName = selectMethods.name,
                        endpoint = endpoint
                    )
                } else {
                    val request = ByopMultiPaymentRequest(checkoutPackages)
                    val endpoint = selectMethods.endpoint
                    byopMultiPaymentVm.proceedPaymentByop(
                        request,
                        paymentName = selectMethods.name,
                        endpoint = endpoint
                    )
                }
            }
            MethodPaymentEnum.CCDC.method -> openCcdcPayment()
            else -> Toast.makeText(requireContext(), getString(2132017752), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the displayed totals and totalTransactionAmount; NEW_MCCM_BYOP uses listPrice and
     * finalPrice from the offer, and other types use the byopPackages amounts.
     */
    internal fun refreshPrices() {
        binding?.let { binding ->
            if (typeByop == "NEW_MCCM_BYOP") {
                val basePrice = listPrice
                if (basePrice == finalPrice) {
                    binding.tvTotalPrice.text = Utils.formatRupiah(basePrice.toString())
                    binding.laySavingAmount.visibility = View.GONE
                    totalTransactionAmount = byopPackages.totalAmount
                } else if (basePrice == 0) {
                    ViewVisibilityHelper.hide(binding.txtItemCount)
                    ViewVisibilityHelper.hide(binding.layByopPackage.rowListRl)
                    ViewVisibilityHelper.hide(binding.layTotal)
                    ViewVisibilityHelper.hide(binding.laySavingAmount)
                    binding.layError.visibility = View.VISIBLE
                    binding.btnBuy.isEnabled = false
                    binding.layErrorState.btnRetry.setOnClickListener { retryStepConfirm() }
                } else {
                    binding.laySavingAmount.visibility = View.VISIBLE
                    binding.layDiscount.visibility = View.VISIBLE
                    binding.tvTotalPrice.text = Utils.formatRupiah(finalPrice.toString())
                    binding.tvOriginalPrice.text = Utils.formatRupiah(listPrice.toString())
                    binding.tvSavingAmount.text = Utils.formatRupiah(discountPercent.toString())
                    totalTransactionAmount = byopPackages.discount
                    checkBalance()
                }
            } else if (byopPackages.totalAmount == byopPackages.discount) {
                binding.tvTotalPrice.text = Utils.formatRupiah(byopPackages.totalAmount.toString())
                binding.laySavingAmount.visibility = View.GONE
                totalTransactionAmount = byopPackages.totalAmount
            } else {
                binding.layDiscount.visibility = View.VISIBLE
                binding.tvTotalPrice.text = Utils.formatRupiah(byopPackages.discount.toString())
                binding.tvOriginalPrice.text = Utils.formatRupiah(byopPackages.totalAmount.toString())
                binding.laySavingAmount.visibility = View.VISIBLE
                val saving = byopPackages.totalAmount - byopPackages.discount
                binding.tvSavingAmount.text = Utils.formatRupiah(saving.toString())
                totalTransactionAmount = byopPackages.discount
            }
        }
    }

    /**
     * Registers the step-confirm observers again and requests the offer; LiveData ignores an
     * observer already registered with the same owner, so no callback runs twice.
     */
    private fun retryStepConfirm() {
        val model = customPackageVm
        model.responseStepConfirm.observe(viewLifecycleOwner, stepConfirmResponseObserver)
        model.loadingStepConfirm.observe(viewLifecycleOwner, stepConfirmLoadingObserver)
        model.throwableStepConfirm.observe(viewLifecycleOwner, stepConfirmErrorObserver)
        model.getStepConfirm(requireContext(), byopPackages.validity, Consta.byopStepType)
    }

    private fun checkBalance() {
        // Reads the stored balance directly; it must hold only digits and dots, because toInt
        // throws NumberFormatException on anything else.
        val balance = (prefs.getExtraBalance() ?: "").replace(".", "")
        binding?.let { binding ->
            if (balance.isNotEmpty()) {
                binding.tvBalance.text = getString(2132018755, Utils.formatRupiah(balance))
                // Only the balance method can be short: a balance of 15000 against a total of
                // 20000 shows the top-up and refresh options and disables buying.
                val isNotEnough = balance.toInt() < totalTransactionAmount &&
                    selectMethods.name == Consta.paymentBalance
                binding.imgSaldoNotEnough.visibility = if (isNotEnough) View.VISIBLE else View.GONE
                binding.tvSaldoNotEnough.visibility = if (isNotEnough) View.VISIBLE else View.GONE
                binding.layRefreshBalance.visibility = if (isNotEnough) View.VISIBLE else View.GONE
                binding.btnTopUpBalance.visibility = if (!isNotEnough) View.GONE else View.VISIBLE
                binding.btnBuy.isEnabled = !isNotEnough
            } else {
                showToast(requireContext(), resources.getString(2132018812))
                binding.layRefreshBalance.visibility = View.VISIBLE
            }
        }
    }

    // Stores the premium claim data when a bought package matches the configured short url
    private fun setClaimVidio(list: List<PackageItem2>) {
        // Both urls must be present and not blank; a blank text or icon falls back to a fixed
        // default.
        val shortUrl = getClaimVidioConfig()?.shortUrl ?: return
        val fullUrl = getClaimVidioConfig()?.fullUrl ?: return
        var text = getClaimVidioConfig()?.text ?: ""
        if (text.isBlank()) {
            text = "Klaim Vidio"
        }
        var icon = getClaimVidioConfig()?.icon ?: ""
        if (icon.isBlank()) {
            icon = "https://m-assets.api.telco.example/icons/vidio.png"
        }
        if (!shortUrl.isBlank() && !fullUrl.isBlank()) {
            // Cart names are lowercased before the contains check, so a shortUrl with uppercase
            // letters never matches.
            val matched = list.filter { it.name.lowercase().contains(shortUrl) }
            if (matched.isNotEmpty()) {
                prefs.setPremiumUrl(fullUrl)
                prefs.setPremiumIcon(icon)
                prefs.setPremiumWording(text)
            }
        }
    }

    /**
     * Saves the cart as a favourite, or deletes the saved favourite when it is already one, which
     * toggles on each tap.
     */
    private fun saveFavouritePackage() {
        for (item in listPackage) {
            upsellPackage.add(
                FavoritePackageItem(
                    item.serviceId,
                    if (!item.volume.contains("GB", ignoreCase = true) && !item.volume.contains("MB", ignoreCase = true)) {
                        item.volume + "GB"
                    } else {
                        item.volume.replace(" ", "")
                    },
                    item.serviceType,
                    item.priceDisc
                )
            )
        }
        // A new id is made on every call, and only a successful add stores it as savedFavouriteId.
        val uuid = UUID.randomUUID()
        favouriteId = uuid.toString()
        val favoritePackage = FavoritePackage(
            favouriteId,
            if (typeByop == "NEW_MCCM_BYOP") "BYOP_MCCM" else "BYOP",
            "Paket Suka-Suka",
            validity,
            upsellPackage
        )
        // The delete path ignores the favourite just built and removes the id saved on the last
        // add.
        if (isFavourite) {
            customPackageAddfav.deleteFavoritePackage(requireContext(), savedFavouriteId)
        } else {
            customPackageAddfav.addFavoritePackage(requireContext(), favoritePackage)
            val totalPrice = Utils.parseRupiah(binding?.tvTotalPrice?.text.toString())
            val price = Utils.parseRupiah(binding?.tvTotalPrice?.text.toString())
            val saving = price - Utils.parseRupiah(binding?.tvSavingAmount?.text.toString())
            EventTracker.setUserAttributes(mapOf(AnalyticsAttributes.favoritePackageName to favoritePackage.name))
            EventTracker.setUserAttributes(mapOf(AnalyticsAttributes.favoritePackagePrice to totalPrice))
            EventTracker.setUserAttributes(mapOf(AnalyticsAttributes.favoritePackageSaving to saving))
        }
    }

    /**
     * Lists cart rows for tracking as lowercased service types, falling back to lowercased names,
     * joined with ", "; rows named exactly "utama" are skipped, and any exception returns the
     * names found so far, usually an empty string.
     */
    private fun getAddOnNames(): String {
        if (listPackage.isEmpty()) {
            return ""
        }
        var names = ""
        try {
            names = listPackage
                .filter { !"utama".equals(it.name.lowercase(), ignoreCase = true) }
                .map {
                    if (!it.serviceType.isBlank()) it.serviceType.lowercase() else it.name.lowercase()
                }
                .joinToString(", ")
        } catch (e: Exception) {
        }
        return names
    }

    private fun getPaymentState() = byopMultiPaymentVm.state

    /**
     * The fragment is itself the click listener, and onClick tells the views apart by identity.
     */
    override fun initListener() {
        binding?.let { binding ->
            binding.btnBuy.setOnClickListener(this)
            binding.toolbar.btnBack.setOnClickListener(this)
            binding.btnFavorite.setOnClickListener(this)
            binding.btnCloseFavourite.setOnClickListener(this)
            binding.tvRefreshBalance.setOnClickListener(this)
            binding.btnTopUpBalance.setOnClickListener(this)
        }
    }

    /**
     * The order matters: prefs, view models and the payment choice come first, the upsell JSON is
     * parsed before refreshCartSummary uses it, and the adapters exist before any step-confirm
     * result reaches them.
     */
    override fun onActivityCreated() {
        binding?.toolbar?.tvTitle?.text = resources.getText(2132017954)
        prefs = SharedPreferencesHelper(requireContext())
        singleCoVm = SingleCheckOutViewModel(requireActivity().application)
        customPackageVm = CustomPackageViewModel(requireActivity().application)
        customPackageAddfav = CustomWishlishPackageViewModel(requireActivity().application)
        helperVm = HelperViewModel(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        mainVm = MainViewModel(requireActivity().application)
        fromFragment = Consta.fromFragment
        selectMethods = Consta.selectedPayment
        val detailByop = ByopConfirmationFragmentArgs.fromBundle(requireArguments()).detailByop
        typeByop = ByopConfirmationFragmentArgs.fromBundle(requireArguments()).typeByop
        upsellJson = Consta.upsellFavorite
        // A favourite upsell wins over a saved one; either becomes the single cart item, with its
        // service id filled in twice.
        if (upsellJson.isNotEmpty()) {
            upsellFavourite = Gson().fromJson(upsellJson, PackageItem2::class.java)
            cartItems = mutableListOf(
                Cart(
                    "",
                    upsellFavourite.name,
                    upsellFavourite.price,
                    upsellFavourite.priceDisc,
                    upsellFavourite.serviceId,
                    upsellFavourite.serviceType,
                    upsellFavourite.volume,
                    null,
                    upsellFavourite.serviceId,
                    ""
                )
            )
        } else if (Consta.upsellPackage.isNotEmpty()) {
            upsellSaved = Gson().fromJson(Consta.upsellPackage, PackageItem2::class.java)
            cartItems = mutableListOf(
                Cart(
                    "",
                    upsellSaved.name,
                    upsellSaved.price,
                    upsellSaved.priceDisc,
                    upsellSaved.serviceId,
                    upsellSaved.serviceType,
                    upsellSaved.volume,
                    null,
                    upsellSaved.serviceId,
                    ""
                )
            )
        }

        val checkoutModel = singleCoVm
        checkoutModel.responseUpSell.observe(viewLifecycleOwner, upsellResponseObserver)
        checkoutModel.loadingUpSell.observe(viewLifecycleOwner, upsellLoadingObserver)
        checkoutModel.throwableUpSell.observe(viewLifecycleOwner, upsellErrorObserver)
        checkoutModel.responseMethod.observe(viewLifecycleOwner, methodResponseObserver)
        checkoutModel.loadingMethod.observe(viewLifecycleOwner, methodLoadingObserver)
        checkoutModel.throwableMethod.observe(viewLifecycleOwner, methodErrorObserver)
        checkoutModel.unauthorizedHandler.observe(viewLifecycleOwner) {
            Utils.handleHttpError(activity, it)
        }
        // MCCM offers bring their bonus list in the step-confirm response, so the separate upsell
        // request is skipped.
        if (typeByop != "NEW_MCCM_BYOP") {
            checkoutModel.getUpSell(requireContext())
        }
        checkoutModel.getPaymentMethod(emptyList(), typeByop, requireContext())

        customPackageVm.unauthorizedHandler.observe(viewLifecycleOwner) {
            Utils.handleHttpError(activity, it)
        }
        // Boostr purchases listen on their own LiveData but share the same observers as the
        // regular flow; MCCM results are only observed outside boostr.
        if (typeByop == "BYOP_BOOSTR") {
            val model = customPackageVm
            model.responseBuyCustomBoostr.observe(viewLifecycleOwner, buyPackageResponseObserver)
            model.loadingBuyCustomBoostr.observe(viewLifecycleOwner, buyPackageLoadingObserver)
            model.throwableBuyCustomBoostr.observe(viewLifecycleOwner, buyPackageErrorObserver)
            model.responseBuyCustomBoostrGopay.observe(viewLifecycleOwner, gopayResponseObserver)
            model.loadingBuyCustomBoostrGopay.observe(viewLifecycleOwner, gopayLoadingObserver)
            model.throwableBuyCustomBoostrGopay.observe(viewLifecycleOwner, gopayErrorObserver)
        } else {
            val model = customPackageVm
            model.responseBuyCustomPackage.observe(viewLifecycleOwner, buyPackageResponseObserver)
            model.loadingBuyCustomPackage.observe(viewLifecycleOwner, buyPackageLoadingObserver)
            model.throwableBuyCustomPackage.observe(viewLifecycleOwner, buyPackageErrorObserver)
            model.responseBuyCustomPackageGopay.observe(viewLifecycleOwner, gopayResponseObserver)
            model.loadingBuyCustomPackageGopay.observe(viewLifecycleOwner, gopayLoadingObserver)
            model.throwableBuyCustomPackageGopay.observe(viewLifecycleOwner, gopayErrorObserver)
            model.responseBuyByopMccm.observe(viewLifecycleOwner, buyMccmResponseObserver)
            model.loadingBuyByopMccm.observe(viewLifecycleOwner, buyMccmLoadingObserver)
            model.throwableBuyByopMccm.observe(viewLifecycleOwner, buyMccmErrorObserver)
            model.responseBuyCustomPackageGopayMccm.observe(viewLifecycleOwner, gopayResponseObserver)
            model.loadingBuyCustomPackageGopayMccm.observe(viewLifecycleOwner, gopayLoadingObserver)
            model.throwableBuyCustomPackageGopayMccm.observe(viewLifecycleOwner, gopayErrorObserver)
        }

        val wishlistModel = customPackageAddfav
        wishlistModel.responseWishlishCustomPackage.observe(viewLifecycleOwner, wishlistResponseObserver)
        wishlistModel.loadingWishlistCustomPackage.observe(viewLifecycleOwner, wishlistLoadingObserver)
        wishlistModel.throwableWishlistCustomPackage.observe(viewLifecycleOwner, wishlistErrorObserver)
        wishlistModel.responseDeleteCustomPackage.observe(viewLifecycleOwner, deleteFavoriteResponseObserver)
        wishlistModel.loadingDeleteCustomPackgae.observe(viewLifecycleOwner, deleteFavoriteLoadingObserver)
        wishlistModel.throwableDeleteCustomPackage.observe(viewLifecycleOwner, deleteFavoriteErrorObserver)
        wishlistModel.unauthorizedHandler.observe(viewLifecycleOwner) {
            Utils.handleHttpError(activity, it)
        }

        // Sets the starting balance from prefs before any method response arrives.
        userBalance = prefs.getExtraBalance()?.replace(".", "") ?: "0"
        binding?.let { binding ->
            binding.layByopPackage.rowListRl.visibility = View.VISIBLE
            binding.layExtraInfo.visibility = View.GONE
            binding.layCartInfo.visibility = View.GONE
            promoBonusAdapter = PromoBonusAdapter()
            val upsellList = binding.rvUpsell
            upsellList.layoutManager = LinearLayoutManager(upsellList.context, LinearLayoutManager.HORIZONTAL, false)
            upsellList.adapter = promoBonusAdapter
            byopCartSummaryAdapter = ByopCartSummaryAdapter()
            val summaryList = binding.layByopPackage.rvPackage
            summaryList.layoutManager = LinearLayoutManager(requireContext())
            summaryList.adapter = byopCartSummaryAdapter
        }

        // With an empty argument, byopPackages stays unset, and no summary or step-confirm request
        // happens.
        if (detailByop.isNotEmpty()) {
            byopPackages = Gson().fromJson(detailByop, ByopPackageSelected::class.java)
            refreshCartSummary()
            val model = customPackageVm
            model.responseStepConfirm.observe(viewLifecycleOwner, stepConfirmResponseObserver)
            model.loadingStepConfirm.observe(viewLifecycleOwner, stepConfirmLoadingObserver)
            model.throwableStepConfirm.observe(viewLifecycleOwner, stepConfirmErrorObserver)
            // Observers are registered for every type, but only NEW_MCCM_BYOP requests the offer
            // now; retryStepConfirm asks again later.
            if (typeByop == "NEW_MCCM_BYOP") {
                model.getStepConfirm(requireContext(), byopPackages.validity, Consta.byopStepType)
            }
        }

        // Registered last; these LiveData belong to byopMultiPaymentVm, which is first created
        // here.
        observePayByopDana()
        observePayByopShopee()
        observeProceedPayment()
    }

    /**
     * Injection has to come before byopMultiPaymentVm is first used, because its factory is the
     * injected viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewComponent?.inject(this)
    }

    override fun onClick(view: View?) {
        val binding = binding ?: return
        when (view) {
            binding.toolbar.btnBack -> findNavController().navigateUp()
            binding.btnCloseFavourite -> ViewVisibilityHelper.hide(binding.favouritRel)
            // The list is cleared after each save so the next favourite is built only from the
            // current cart.
            binding.btnFavorite -> {
                saveFavouritePackage()
                upsellPackage.clear()
            }
            binding.btnBuy -> buyPackage()
            // Each tap registers the balance observers with the same owner, which adds no
            // duplicates, then asks for a fresh balance.
            binding.tvRefreshBalance -> {
                val model = mainVm
                model.balanceResponse.observe(viewLifecycleOwner, responseBalance)
                model.loadingBalance.observe(viewLifecycleOwner, loadingBalance)
                model.loadError.observe(viewLifecycleOwner, errorBalance)
                model.throwablebalance.observe(viewLifecycleOwner, throwableBalance)
                model.unauthorizedHandler.observe(viewLifecycleOwner) {
                    Utils.handleUnauthorized(activity, it)
                }
                model.getBalance(requireActivity())
            }
            binding.btnTopUpBalance -> {
                // Top-up opens only when a compass instance is available; otherwise the tap does
                // nothing.
                compass?.let { compass ->
                    CompassNavigator.navigate(requireActivity(), compass.openTopUpBalance())
                }
            }
        }
    }

    companion object
}
