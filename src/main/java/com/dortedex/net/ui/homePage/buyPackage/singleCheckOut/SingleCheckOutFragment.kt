/*
 * Runs the checkout confirmation screen for a cart of packages bought for one target phone number.
 * onActivityCreated resolves the target number, the source fragment and the preselected payment,
 * attaches observers to the vm and paymentViewModel LiveData, and then requests the cart list.
 * listCartObserver rebuilds the shared lists (packageCOs, offerPackages, batchItems, tCarts,
 * otherCarts, cartList and the Consta checkout collections) and then requests the upsell, bonus
 * and payment-method data. onClick reads those lists to choose a single buy, a batch buy, an MCCM
 * batch buy, a Gopay batch or a confirmation toast. Each purchase response navigates to the
 * receipt or opens the Gojek app, and every successful cart insert or delete requests the list
 * again, so the rebuild runs again.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import common.PaymentMethodParams
import com.dortedex.net.ui.homePage.home.data.response.ResponseBalance
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.BatchPaymentItem
import byopmodels.UpsellPackage
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseBonus
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseBuyBatch
import byopmodels.UpsellResponse
import com.dortedex.net.R
import com.dortedex.net.config.OtherAppsPackage
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.payment.models.ResponseGopay
import com.dortedex.net.payment.models.ResponsePaymentMethod
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseListSingleCheckOut
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseMultyPaymentBatch
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dortedex.net.extensions.openAppDeeplink
import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.ui.homePage.buyPackage.adapters.BonusCOAdapter
import com.dortedex.net.ui.homePage.buyPackage.adapters.CartAdapter
import com.dortedex.net.ui.homePage.buyPackage.adapters.OnPromoBonusClickListener
import com.dortedex.net.ui.homePage.buyPackage.adapters.PromoBonusAdapter
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.SingleCheckOutFragmentArgs
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.SingleCheckOutFragmentDirections
import java.util.Locale
import javax.inject.Inject

/**
 * The layout comes from setContentView. initListener passes this fragment as the click listener,
 * so every tap on the back, buy, refresh-balance and reload views arrives in the onClick override
 * below.
 */
class SingleCheckOutFragment : BaseFragment() {

    /**
     * Target number. It is the phoneNum navigation argument, or Consta.userPhoneNumber when that
     * argument is empty. It is set in onActivityCreated before any observer reads it. It is shown
     * on screen, normalized and encrypted into each batch item, and passed to the receipt.
     */
    private lateinit var toPhoneNum: String
    /**
     * Copied from Consta.sourceFragment. It decides whether a bonus dialog is requested and how
     * handlePaymentMethods picks the payment. It is set to "" whenever the user adds or removes an
     * upsell or bonus item.
     */
    private lateinit var fromFragment: String
    /**
     * The payment shown on screen, which onClick uses to route the purchase. It starts as
     * Consta.selectedPayment, and handlePaymentMethods may replace it depending on fromFragment.
     */
    private lateinit var selectMethods: Payment
    /**
     * Stored pulse balance with the dots removed, so "25.000" becomes "25000". onClick compares it
     * to totalPrice as an Int.
     */
    private lateinit var userBalance: String
    /**
     * Total from the latest cart list response. It is 0 until the first response, so a
     * checkBalance that runs earlier compares the balance against 0.
     */
    private var totalPrice: Int = 0
    /**
     * Adapter for the horizontal upsell strip. It is created in onActivityCreated and filled by
     * handleUpSell.
     */
    private lateinit var promoBonusAdapter: PromoBonusAdapter
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var moengageHelper: MoEngageHelper
    @Inject
    lateinit var vm: SingleCheckOutViewModel
    @Inject
    lateinit var paymentViewModel: PaketDetailViewModel
    @Inject
    lateinit var mainVm: MainViewModel
    /**
     * Cart items whose service_type is Consta.upsellServiceType. handleUpSell preselects the
     * upsell package whose id equals the first item's service_id.
     */
    private var selectedCarts: List<Cart> = emptyList()
    /**
     * One PackageCO per cart item, in cart order. MCCM items use offer_id and all other items use
     * service_id. Its size decides between a single purchase and a batch purchase.
     */
    private var packageCOs: ArrayList<PackageCO> = arrayListOf()
    /**
     * Holds only the MCCM entries. When it is non-empty, the checkout type becomes
     * singleCheckoutMccmType and a pulsa batch uses buyPackageBatchMccm.
     */
    private var offerPackages: ArrayList<PackageCO> = arrayListOf()
    /**
     * Gopay payload per cart item: the encrypted normalized own msisdn, the item id and type, and
     * the encrypted normalized target number.
     */
    private var batchItems: ArrayList<BatchPaymentItem> = arrayListOf()
    private var gopayBatchItems: ArrayList<BatchPaymentItem> = arrayListOf()
    /**
     * Copy of the cart items. The first element feeds the single-buy, claim and Gopay handlers.
     * The whole list is serialized with Gson as the receipt's cart data.
     */
    private var cartList: ArrayList<Cart> = arrayListOf()
    /**
     * Items whose service_type is Consta.bonusServiceType. When this list is empty, a bonus dialog
     * may be requested.
     */
    private var tCarts: ArrayList<Cart> = arrayListOf()
    /**
     * All items that are not bonus items. Together with tCarts it gates batch buys: a batch is
     * sent only when there is no bonus item or at least two other items.
     */
    private var otherCarts: ArrayList<Cart> = arrayListOf()
    /**
     * One service_id per cart item, or the single entry "Empty" for an empty cart. The joined
     * string goes to analytics and prefs.
     */
    private var serviceIds: ArrayList<String> = arrayListOf()
    /**
     * One package name per cart item, or "Empty" for an empty cart. It stays parallel to
     * serviceIds.
     */
    private var packageNames: ArrayList<String> = arrayListOf()
    /**
     * Scoped to the activity, so the PaymentMethodParams set in onPaymentMethodSelected outlives
     * the navigation away from this fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Handles each cart list response and rebuilds every derived list from scratch. The clears
     * matter because insert and delete results request the list again, and without them items
     * would pile up across reloads.
     */
    private val listCartObserver = Observer<ResponseListSingleCheckOut> {
        showDialogLoading(false)
        Log.i("LIST_CARTCONF", it.cart.toString())
        // Re-enabled on every list because handleListError disables it. A later checkBalance can
        // disable it again when the balance is too low.
        val confirmButton = requireView().findViewById<AppCompatButton>(ViewIds.btnBuy)
        confirmButton.isEnabled = true
        
        // Becomes the amount that onClick, checkBalance, the receipt arguments and the analytics
        // calls all use.
        totalPrice = it.totalAmount
        requireView().findViewById<AppCompatTextView>(ViewIds.tvItemCount).text =
            getString(R.string.n_item, it.countCart.toString())
        // Prefixes "Rp" to the formatted amount and turns any commas from the formatter into dots.
        // If the formatter returns null, orEmpty leaves just "Rp".
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice).text =  "Rp" + AppUtils.formatCurrency(
            it.totalAmount.toString()
        ).orEmpty().replace(",", ".")
        // A zero saving hides the whole saving row. A nonzero saving only writes the formatted
        // amount.
        if(it.savingAmount != 0){
            requireView().findViewById<AppCompatTextView>(ViewIds.tvSavingAmount).text =  "Rp" + AppUtils.formatCurrency(
                it.savingAmount.toString()
            ).orEmpty().replace(",", ".")
        }else{
            requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutSaving).visibility = View.GONE
        }
        // Recomputed on each response so that the upsell preselection in handleUpSell follows the
        // current cart.
        selectedCarts =
            it.cart.filter { cart -> cart.service_type == Consta.upsellServiceType }.toMutableList()
        val rvCart = requireView().findViewById<RecyclerView>(ViewIds.rvCart)
        // A new CartAdapter is built for every response with the full cart and the target number.
        // The list therefore always shows the latest server state.
        val cartRVAdapter =
            CartAdapter(it.cart, toPhoneNum)
        rvCart.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvCart.adapter = cartRVAdapter
        cartRVAdapter.notifyDataSetChanged()
        // Upsell is requested on every list response, so handleUpSell runs again after each insert
        // or delete.
        vm.getUpSell(requireContext())
        tCarts.clear()
        otherCarts.clear()
        // Splits the cart into bonus items and everything else. Both lists were just cleared, so
        // an empty cart leaves both empty.
        if(it.cart.isNotEmpty()){
            tCarts.addAll(it.cart.filter { pack -> pack.service_type == Consta.bonusServiceType})
            otherCarts.addAll(it.cart.filter { pack -> pack.service_type != Consta.bonusServiceType})
        }
        packageCOs.clear()
        offerPackages.clear()
        cartList.clear()
        serviceIds.clear()
        packageNames.clear()
        // The Consta checkout collections are global lists. They are cleared here and refilled in
        // the loop, so they mirror this cart.
        Consta.checkoutCarts.clear()
        batchItems.clear()
        Consta.checkoutCarts.clear()
        Consta.checkoutPackages.clear()
        if (it.cart.isNotEmpty()) {
            it.cart.forEach{
                // Example: a cart of A (MCCM, offer_id 9) and B (regular, service_id 5) gives
                // packageCOs [9, 5], offerPackages [9], two batchItems and serviceIds [A's
                // service_id, 5].
                if (it.service_type == Consta.mccmServiceType) {
                    packageCOs.add(PackageCO(it.offer_id, it.service_type))
                    offerPackages.add(PackageCO(it.offer_id, it.service_type))
                    // Requires a stored msisdn and a non-null result from encryptValue for both
                    // numbers. A null at any of these points throws at the !! operator.
                    batchItems.add(BatchPaymentItem(AppUtils.encryptValue(AppUtils.normalizePhoneNumber(prefs.getMsisdn()!!))!!, it.offer_id, it.service_type, AppUtils.encryptValue(AppUtils.normalizePhoneNumber(toPhoneNum))!!))
                    Consta.checkoutPackages.add(PackageCO(it.offer_id, it.service_type))
                } else {
                    packageCOs.add(PackageCO(it.service_id, it.service_type))
                    batchItems.add(BatchPaymentItem(AppUtils.encryptValue(
                        AppUtils.normalizePhoneNumber(prefs.getMsisdn()!!))!!, it.service_id, it.service_type, AppUtils.encryptValue(AppUtils.normalizePhoneNumber(toPhoneNum))!!))
                    Consta.checkoutPackages.add(PackageCO(it.service_id, it.service_type))
                }
                // Every item goes into cartList, serviceIds, packageNames and
                // Consta.checkoutCarts, whatever its type.
                cartList.add(it)
                serviceIds.add(it.service_id)
                packageNames.add(it.name)
                Consta.checkoutCarts.add(it)
            }
        }else{
            // For an empty cart, the analytics lists get the placeholder "Empty". packageCOs stays
            // empty, so the payment-method request below is sent with no packages.
            serviceIds.add("Empty")
            packageNames.add("Empty")
        }
        // A bonus dialog is requested only when the cart has no bonus item, holds at least two
        // items, and fromFragment is neither the bonus source nor the upsell source.
        if(tCarts.size == 0 && cartList.size > 1 && fromFragment != Consta.bonusSourceFragment && fromFragment != Consta.upsellSourceFragment)vm.getBonus(requireContext())
        // More than one package with any MCCM item leads to singleCheckoutMccmType. All other
        // carts, including single-item MCCM carts, use singleCheckoutType. The chosen type is also
        // stored in Consta.checkoutType.
        if (packageCOs.size > 1) {
            if(offerPackages.size > 0){
                vm.getPaymentMethod(packageCOs,Consta.singleCheckoutMccmType,requireContext())
                Consta.checkoutType = Consta.singleCheckoutMccmType
                Log.i("HITMETHODSCO", "SINGLE_CHECKOUT_MCCM")
            }else{
                vm.getPaymentMethod(packageCOs,Consta.singleCheckoutType,requireContext())
                Consta.checkoutType = Consta.singleCheckoutType
                Log.i("HITMETHODSCO", "SINGLE_CHECKOUT_BATCH")
            }
        }
        else {
            vm.getPaymentMethod(packageCOs,Consta.singleCheckoutType,requireContext())
            Log.i("HITMETHODSCO", "SINGLE_CHECKOUT")
            Consta.checkoutType = Consta.singleCheckoutType
        }
    }
    /**
     * Shows the loading dialog on every emission, whatever the Boolean value. listCartObserver or
     * handleListError dismisses it.
     */
    private val loadingListObserver =
        Observer<Boolean> {
            showDialogLoading(true)
        }

    private val throwableListObserver = Observer<String> { handleListError(it) }
    
    private val upSellObserver = Observer<UpsellResponse> { handleUpSell(it) }
        
    private val throwableUpSellObserver = Observer<String> { logUpSellError(it) }
        
    private val bonusObserver = Observer<ResponseBonus> { handleBonusResponse(it) }
    
    private val throwableBonusObserver = Observer<String> { logBonusError(it) }
        
    private val methodObserver = Observer<ResponsePaymentMethod> { handlePaymentMethods(it) }
    
    /**
     * Payment-method loading emissions are deliberately ignored, so no dialog appears for that
     * request.
     */
    private val loadingMethodObserver = Observer<Boolean> { }
        
    private val throwableMethodObserver = Observer<String> { showToastMessage(it) }
        
    /**
     * The same buyBatch observers are attached to both the batch and the MCCM batch LiveData, so
     * both purchases end in navigateToReceipt or handleBuyBatchError.
     */
    private val buyBatchObserver = Observer<ResponseBuyBatch> { navigateToReceipt(it) }
        
    private val loadingBuyBatchObserver = Observer<Boolean> { showBuyBatchLoading(it) }
        
    private val throwableBuyBatchObserver = Observer<String> { handleBuyBatchError(it) }
    
    private val insertObserver = Observer<String> { handleInsertCartResult(it) }
        
    private val loadingInsertObserver =  Observer<Boolean> { showInsertLoading(it) }
        
    private val throwableInsertObserver = Observer<String> { handleInsertError(it) }
        
    private val deleteObserver = Observer<String> { handleDeleteCartResult(it) }
        
    private val loadingDeleteObserver = Observer<Boolean> { showDeleteLoading(it) }

    private val throwableDeleteObserver = Observer<String> { handleDeleteError(it) }
    
    private val buyObserver = Observer<ResponseBuyPackage> { handleBuyResponse(it) }
    
    private val loadingBuyObserver = Observer<Boolean> { showBuyLoading(it) }
        
    private val throwableBuyObserver = Observer<String> { handleBuyError(it) }
        
    private val gopayObserver = Observer<ResponseGopay> { handleGopayResponse(it) }
        
    private val loadingGopayObserver = Observer<Boolean> { showGopayLoading(it) }
        
    private val throwableGopayObserver = Observer<String> { showGopayError(it) }
        
    private val gopayBatchObserver = Observer<ResponseMultyPaymentBatch> { handleGopayBatchResponse(it) }
        
    private val loadingGopayBatchObserver = Observer<Boolean> { showGopayBatchLoading(it) }
        
    private val throwableGopayBatchObserver = Observer<String> { showGopayBatchError(it) }
        
    private val claimResponseObserver = Observer<SyncClaimBonusResponse> { handleClaimBonusResponse(it) }
        
    private val loadingClaimObserver = Observer<Boolean> { showClaimLoading(it) }
        
    private val throwableClaimObserver = Observer<String> { handleClaimError(it) }
        
    private val balanceObserver = Observer<ResponseBalance> { handleBalanceResponse(it) }
        
    private val loadingBalanceObserver = Observer<Boolean> { showBalanceLoading(it) }
        
    /**
     * Receives mainVm.loadError. The balance text becomes visible again, which undoes
     * showBalanceLoading.
     */
    private val balanceErrorObserver = Observer<Boolean> { showBalanceUnavailable(it) }
        
    private val throwableBalanceObserver = Observer<Throwable> { showBalanceError(it) }

    /**
     * The flag is ignored. The balance text stays hidden until the response, load-error or
     * throwable observer shows it again.
     */
    private fun showBalanceLoading(it: Boolean) {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.GONE
        showDialogLoading(true)
    }

    private fun showBalanceUnavailable(it: Boolean) {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.VISIBLE
        showDialogLoading(false)
    }

    private fun showClaimLoading(it: Boolean) {
        showDialogLoading(true)
    }

    override fun setContentView(): Int = R.layout.fragment_single_checkout

    override fun initUI() {
    }

    /**
     * onClick tells these four views apart by comparing the clicked view against fresh
     * findViewById lookups.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.btnBuy).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvRefreshBalance).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.btnReload).setOnClickListener(this)
    }

    /**
     * Order matters here. The helpers and view models get new instances assigned over the injected
     * fields. toPhoneNum, fromFragment and selectMethods are set before any observer can fire. The
     * list observers are attached before getListCartSingleCheckOut is called.
     */
    override fun onActivityCreated() {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text =
            resources.getText(R.string.konfirmasi)
        requireView().findViewById<AppCompatImageButton>(ViewIds.btnToolbarAction).visibility = View.GONE
        prefs = SharedPreferencesHelper(requireContext())
        moengageHelper = MoEngageHelper(requireActivity().application)
        vm = SingleCheckOutViewModel(requireActivity().application)
        paymentViewModel = PaketDetailViewModel(requireActivity().application)
        mainVm = MainViewModel(requireActivity().application)
        requireView().findViewById<ImageView>(ViewIds.ivGradient).background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#eeeeee"), Color.parseColor("#00ffffff"))
        )
        // An empty phoneNum argument falls back to Consta.userPhoneNumber. The arguments bundle is
        // parsed twice, once for the test and once for the value.
        toPhoneNum =
            if (SingleCheckOutFragmentArgs.fromBundle(requireArguments()).phoneNum
                    .isEmpty()
            ) Consta.userPhoneNumber else SingleCheckOutFragmentArgs.fromBundle(requireArguments()).phoneNum
        fromFragment = Consta.sourceFragment
        selectMethods = Consta.selectedPayment
        requireView().findViewById<TextView>(ViewIds.tvPhoneNumber).text = toPhoneNum
        // The claim observers are attached to paymentViewModel, so their handlers run when that
        // view model emits a claim result or error.
        paymentViewModel.responseClaimMCCM.observe(viewLifecycleOwner, claimResponseObserver)
        paymentViewModel.loadingClaimMCCM.observe(viewLifecycleOwner, loadingClaimObserver)
        paymentViewModel.throwableClaimMCCM.observe(viewLifecycleOwner, throwableClaimObserver)
        vm.responseBonus.observe(viewLifecycleOwner, bonusObserver)
        vm.throwableBonus.observe(viewLifecycleOwner, throwableBonusObserver)
        vm.loadingListSingleCheckOut.observe(viewLifecycleOwner, loadingListObserver)
        vm.responseListSingleCheckOut.observe(viewLifecycleOwner, listCartObserver)
        vm.throwableListSingleCheckOut.observe(viewLifecycleOwner, throwableListObserver)
        vm.responseUpSell.observe(viewLifecycleOwner, upSellObserver)
        vm.throwableUpSell.observe(viewLifecycleOwner, throwableUpSellObserver)
        vm.loadingInsertSingleCheckOut.observe(viewLifecycleOwner, loadingInsertObserver)
        vm.responseInsertSingleCheckOut.observe(viewLifecycleOwner, insertObserver)
        vm.throwableInsertSingleCheckOut.observe(viewLifecycleOwner, throwableInsertObserver)
        vm.loadingDeleteSingleCheckOut.observe(viewLifecycleOwner, loadingDeleteObserver)
        vm.responseDeleteSingleCheckOut.observe(viewLifecycleOwner, deleteObserver)
        vm.throwableDeleteSingleCheckOut.observe(viewLifecycleOwner, throwableDeleteObserver)
        // Starts the chain: the list response triggers the upsell, bonus and payment-method
        // requests. The method and purchase observers below are attached after this call, and
        // LiveData delivers the latest value to each of them when it starts observing.
        vm.getListCartSingleCheckOut(requireContext())
        vm.loadingMethod.observe(
            viewLifecycleOwner,
            loadingMethodObserver
        )
        vm.responseMethod.observe(viewLifecycleOwner, methodObserver)
        vm.throwableMethod.observe(
            viewLifecycleOwner,
            throwableMethodObserver
        )
        vm.loadingBuyBatch.observe(
            viewLifecycleOwner,
            loadingBuyBatchObserver
        )
        vm.responseBuyBatch.observe(viewLifecycleOwner,
            buyBatchObserver
        )
        vm.throwableBuyBatch.observe(
            viewLifecycleOwner,
            throwableBuyBatchObserver
        )
        // The MCCM batch LiveData share the batch observers registered just above.
        vm.loadingBuyBatchMccm.observe(
            viewLifecycleOwner,
            loadingBuyBatchObserver
        )
        vm.responseBuyBatchMccm.observe(viewLifecycleOwner,
            buyBatchObserver
        )
        vm.throwableBuyBatchMccm.observe(
            viewLifecycleOwner,
            throwableBuyBatchObserver
        )
        vm.loadingBuy.observe(
            viewLifecycleOwner,
            loadingBuyObserver
        )
        vm.responseBuy.observe(viewLifecycleOwner, buyObserver)
        vm.throwableBuy.observe(
            viewLifecycleOwner,
            throwableBuyObserver
        )
        vm.loadingGopay.observe(
            viewLifecycleOwner,
            loadingGopayObserver
        )
        vm.responseGopay.observe(viewLifecycleOwner, gopayObserver)
        vm.throwableGopay.observe(
            viewLifecycleOwner,
            throwableGopayObserver
        )
        vm.loadingGopayBatch.observe(
            viewLifecycleOwner,
            loadingGopayBatchObserver
        )
        vm.responseGopayBatch.observe(viewLifecycleOwner,
            gopayBatchObserver
        )
        vm.throwableGopayBatch.observe(
            viewLifecycleOwner,
            throwableGopayBatchObserver
        )
        // The adapter is created empty here. handleUpSell fills it later, and the posted notify
        // runs after the RecyclerView is attached.
        promoBonusAdapter = PromoBonusAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.rvPromoBonus).apply {
            layoutManager = LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false)
            adapter = promoBonusAdapter
            post { promoBonusAdapter.notifyDataSetChanged() }
        }
        // A missing stored balance counts as "0". The same parse is repeated in
        // handlePaymentMethods and checkBalance.
        userBalance = prefs.getUserBalancePulses()?.replace(".","") ?: "0"
        // An empty or null icon loads the pulsa drawable. Otherwise the icon value is loaded, with
        // that drawable as placeholder.
        if(selectMethods.icon.isNullOrEmpty()){
            Glide.with(requireContext()).load(R.drawable.ic_payment_pulsa)
                .placeholder(R.drawable.ic_payment_pulsa)
                .into(requireView().findViewById(ViewIds.ivPaymentIcon))
        }else{
            Glide.with(requireContext()).load(selectMethods.icon)
                .placeholder(R.drawable.ic_payment_pulsa)
                .into(requireView().findViewById(ViewIds.ivPaymentIcon))
        }
        // The name is uppercased with the default locale and compared with Consta.pulsaMethod and
        // Consta.balanceLabel. Either match shows the balance label and remaining balance, then
        // runs checkBalance.
        if ((selectMethods.name.uppercase(Locale.getDefault()) == Consta.pulsaMethod) ||
            (selectMethods.name.uppercase(Locale.getDefault()) == Consta.balanceLabel)) {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentMethod).text = Consta.balanceLabel

            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).text = getString(
                R.string.saldo_tersisa, AppUtils.formatBalance(userBalance))
            checkBalance()
        } else if (selectMethods.name.uppercase(Locale.getDefault()) == Consta.virtualAccountMethod
        ) {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.GONE
            // For a virtual account the label reads "<name> - <bank>". The bank is the
            // paymentDetail argument, or Consta.defaultBankName when that argument is null or
            // empty.
            requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentMethod).text = if(SingleCheckOutFragmentArgs.fromBundle(
                    requireArguments()
                ).paymentDetail.isNullOrEmpty()){
                selectMethods.name+" - "+Consta.defaultBankName
            }
                else{selectMethods.name+" - "+SingleCheckOutFragmentArgs.fromBundle(requireArguments()).paymentDetail}

        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentMethod).text = selectMethods.name
        }
        // Logs the page view with the time since the Cart_Confirm timestamp that onPause stored.
        pageView(
            ConstaPageView.confirmationLayer,
            ConstaPageView.singleCheckoutScreen,
            requireActivity(),
            requireContext()
        )
    }

    override fun onClick(view: View) {
        when {
            view == requireView().findViewById<AppCompatImageView>(ViewIds.ivBack) -> {
                findNavController().navigateUp()
            }
            view == requireView().findViewById<AppCompatTextView>(ViewIds.tvRefreshBalance) -> {
                // LiveData ignores a repeated observe with the same observer and owner, so
                // repeated taps attach each observer once. Every tap still calls getBalance.
                mainVm.balanceResponse.observe(viewLifecycleOwner, balanceObserver)
                mainVm.loadingBalance.observe(viewLifecycleOwner, loadingBalanceObserver)
                mainVm.loadError.observe(viewLifecycleOwner, balanceErrorObserver)
                mainVm.throwablebalance.observe(viewLifecycleOwner, throwableBalanceObserver)
                mainVm.getBalance(requireActivity())
            }
            view == requireView().findViewById<AppCompatButton>(ViewIds.btnReload) -> {
                navigate(SingleCheckOutFragmentDirections.actionSingleCheckOutFragmentToActionReload())
            }
            view == requireView().findViewById<AppCompatButton>(ViewIds.btnBuy) -> {
                // The when subject is Consta.pulsaMethod for any letter case of the pulsa name,
                // and the raw name otherwise. The other branches therefore match only exact-case
                // names.
                when (if (selectMethods.name.uppercase(Locale.getDefault()) == Consta.pulsaMethod) Consta.pulsaMethod else selectMethods.name) {
                    Consta.pulsaMethod -> {
                        // userBalance must parse as an Int for this comparison. An insufficient
                        // balance falls through to the "not enough pulsa" toast.
                        if (userBalance.toInt() >= totalPrice) {
                            // With several packages, the buy call is a batch, or an MCCM batch
                            // when any MCCM item exists. A cart with a bonus item and fewer than
                            // two other items gets the confirm toast instead. Example: tCarts 1
                            // and otherCarts 1 show the toast, while tCarts 1 and otherCarts 2
                            // buy.
                            if (packageCOs.size > 1) {
                                if(offerPackages.size == 0){
                                    if(tCarts.size == 0 || otherCarts.size >= 2){
                                        vm.buyPackageBatch(packageCOs, requireContext())
                                    }else{
                                        showCheckoutConfirmMessage()
                                    }
                                }else{
                                    if(tCarts.size == 0 || otherCarts.size >= 2){
                                        vm.buyPackageBatchMccm(packageCOs, requireContext())
                                    }else {
                                        showCheckoutConfirmMessage()
                                    }
                                }
                                // This analytics event is logged on the multi-package path whether
                                // the buy call was sent or the toast was shown.
                                firebaseHelper.logSingleCheckout(
                                    requireActivity(),
                                    CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")).orEmpty(),
                                    AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "") == AppUtils.normalizePhoneNumber(toPhoneNum),
                                    CryptoTool.encryptData(AppUtils.normalizePhoneNumber(toPhoneNum)).orEmpty(),
                                    serviceIds.joinToString(),
                                    packageNames.joinToString(),
                                    totalPrice,
                                    Consta.pulsaMethod
                                )
                                // Attributes are written to the shared
                                // PackageFragment.checkoutProperties: true with the item count for
                                // multi-package carts, and false with 1 for single ones.
                                PackageFragment.checkoutProperties.addAttribute("is_single_checkout", true)
                                PackageFragment.checkoutProperties.addAttribute("total_product", serviceIds.size)
                                moengageHelper.trackSingleCheckout(
                                    Consta.moEngageCheckoutEvent,
                                    Consta.moEngageSourceAttr,
                                    Consta.moEngageCheckoutAttr,
                                    Consta.moEngageMethodAttr,
                                    Consta.moEngageMethodValue,
                                    Consta.moEngagePlatform
                                )
                            }
                            else if (packageCOs.isNotEmpty()) {
                                // A single MCCM item only gets the confirm toast. Other single
                                // items call buyPackage with the PackageCO id, which for non-MCCM
                                // items is the service_id.
                                if (packageCOs.first().service_type ==
                                    Consta.mccmServiceType) {
                                    showCheckoutConfirmMessage()
                                } else {
                                    vm.buyPackage(
                                        packageCOs.first().service_id, false,
                                        packageCOs.first().service_type, "", requireContext()
                                    )
                                }
                                PackageFragment.checkoutProperties.addAttribute("is_single_checkout", false)
                                PackageFragment.checkoutProperties.addAttribute("total_product", 1)
                            }
                        } else {
                            // Uses the nullable context, unlike the requireContext calls elsewhere
                            // in this method.
                            Toast.makeText(
                                context,
                                getString(R.string.lbl_pulsa_not_enought),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Consta.virtualAccountMethod -> {
                        showCheckoutConfirmMessage()
                    }
                    // Sets Consta.paymentChannel before the request. With zero or one item,
                    // batchItems goes straight to gopayBatch. With more items the bonus rule from
                    // the pulsa path applies, whether or not an MCCM item exists.
                    Consta.gopayMethod -> {
                        Consta.paymentChannel = Consta.gopayChannel
                        if (batchItems.size > 1) {
                            if(offerPackages.size == 0){
                                if(tCarts.size == 0 || otherCarts.size >= 2){
                                    vm.gopayBatch(batchItems, requireContext())
                                }else{
                                    showCheckoutConfirmMessage()
                                }
                            }else{
                                if(tCarts.size == 0 || otherCarts.size >= 2){
                                    vm.gopayBatch(batchItems, requireContext())
                                }else {
                                    showCheckoutConfirmMessage()
                                }
                            }
                        }
                        else
                        {
                            vm.gopayBatch(batchItems, requireContext())
                        }
                    }
                    Consta.ewalletMethod -> {
                        showCheckoutConfirmMessage()
                    }
                    Consta.linkedWalletMethod -> {
                        showCheckoutConfirmMessage()
                    }
                    else -> {
                        showCheckoutConfirmMessage()
                    }
                }
            }
        }
    }

    /**
     * Clears the global added flags that handleUpSell and showBonusDialog set, so they do not
     * carry over to the next checkout.
     */
    override fun onDetach() {
        super.onDetach()
        Consta.isBonusAdded = false
        Consta.isUpsellAdded = false
    }
    
    override fun onPause() {
        super.onPause()
        // The stored timestamp is what pageView subtracts from the current time when the screen is
        // next shown.
        prefs.putLongByName(AxisnetTag.Cart_Confirm.value,System.currentTimeMillis())
    }

    private fun showCheckoutConfirmMessage(){
        Toast.makeText(
            requireContext(),
            getString(R.string.message_single_checkout_confirm),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Shows the balance and toggles the top-up hint when it is lower than the total price
    private fun checkBalance() {
        // A missing balance counts as "0". A stored value that is empty after the
        // dots are removed shows the reload toast and the warning layout instead.
        val balance = prefs.getUserBalancePulses()?.replace(".","") ?: "0"
        if (balance.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).text = getString(
                R.string.saldo_tersedia_with_count,
                AppUtils.formatBalance(balance)
            )
            // Example: balance "5000" with totalPrice 7500 shows the warning views and the reload
            // button and disables Buy. Integer.parseInt throws on text that is not a plain
            // integer.
            if (Integer.parseInt(balance) < totalPrice) {
                requireView().findViewById<AppCompatImageView>(ViewIds.ivBalanceWarning).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.tvBalanceWarning).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutBalanceWarning).visibility = View.VISIBLE
                requireView().findViewById<AppCompatButton>(ViewIds.btnReload).visibility = View.VISIBLE
                requireView().findViewById<AppCompatButton>(ViewIds.btnBuy).isEnabled = false
            } else {
                requireView().findViewById<AppCompatImageView>(ViewIds.ivBalanceWarning).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(ViewIds.tvBalanceWarning).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutBalanceWarning).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(ViewIds.btnReload).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(ViewIds.btnBuy).isEnabled = true
            }
        } else {
            // Shows the reload toast and the warning layout, but does not change the Buy button or
            // the reload button.
            showToast(requireContext(), resources.getString(R.string.silahkan_muat_ulang_pulsa))
            requireView().findViewById<ConstraintLayout>(ViewIds.layoutBalanceWarning).visibility = View.VISIBLE
        }
    }

    private fun showInsertLoading(it: Boolean) {
        showDialogLoading(true)
    }

    private fun showToastMessage(it: String) {
        Toast.makeText(
            requireContext(),
            it,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Handles both batch responses. It passes pulsa as the method, singleCheckoutType, the cart as
     * JSON and the total to the receipt. logCheckout runs after navigate and reads fields this
     * instance still holds.
     */
    private fun navigateToReceipt(e: ResponseBuyBatch) {
        showDialogLoading(false)
        val action = SingleCheckOutFragmentDirections.actionSingleCheckOutFragmentToPaymentReceiptFragment().also {
            it.setPaymentMethod(Consta.pulsaMethod)
            it.setPhoneNumber(toPhoneNum)
            it.setCheckoutType(Consta.singleCheckoutType)
            it.setCartData(Gson().toJson(cartList))
            it.setTotalPrice(totalPrice.toString())
        }
        this.navigate(action)
        logCheckout()
    }

    /**
     * joinToString uses ", " as the separator, so ids ["a", "b"] are stored as "a, b". The total
     * is stored as a decimal string, and then the same values go to the single-checkout analytics
     * event.
     */
    private fun logCheckout() {
        prefs.putStringByName(AxisnetTag.SERVICE_ID_LIST.value, serviceIds.joinToString())
        prefs.putStringByName(AxisnetTag.PACKAGE_NAME_LIST.value, packageNames.joinToString())
        prefs.putStringByName(AxisnetTag.TOTAL_PRICE_SINGLE_CHECKOUT.value, totalPrice.toString())
        firebaseHelper.logSingleCheckout(
            requireActivity(),
            CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "") == AppUtils.normalizePhoneNumber(toPhoneNum),
            CryptoTool.encryptData(AppUtils.normalizePhoneNumber(toPhoneNum)) ?: "",
            serviceIds.joinToString(),
            packageNames.joinToString(),
            totalPrice,
            Consta.pulsaMethod
        )
    }

    /**
     * The Boolean is ignored. showGopayBatchError or handleGopayBatchResponse dismisses the
     * dialog.
     */
    private fun showGopayBatchLoading(it: Boolean) {
        showDialogLoading(true)
    }

    private fun showGopayBatchError(it: String) {
        showDialogLoading(false)
        showToast(requireContext(), it)
    }

    private fun showBuyLoading(it: Boolean) {
        showDialogLoading(true)
    }

    private fun showBuyBatchLoading(it: Boolean) {
        showDialogLoading(true)
    }

    /**
     * Dismisses the dialog shown by showBuyBatchLoading and toasts the raw error message.
     */
    private fun handleBuyBatchError(it: String) {
        showDialogLoading(false)
        Toast.makeText(
            requireContext(),
            it,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showGopayLoading(it: Boolean) {
        showDialogLoading(true)
    }

    private fun showGopayError(it: String) {
        showDialogLoading(false)
        showToast(requireContext(), it)
    }

    /**
     * Disables Buy so nothing can be purchased from a list that failed to load. The next
     * successful list re-enables it.
     */
    private fun handleListError(it: String) {
        showDialogLoading(false)
        requireView().findViewById<AppCompatButton>(ViewIds.btnBuy).isEnabled = false
        AppUtils.showErrorDialog(
            requireContext(),
            getString(R.string.oops),
            getString(R.string.error_message_global),
            resources.getResourceEntryName(R.drawable.emoji_sad)
        )

    }

    private fun handleDeleteError(it: String) {
        showDialogLoading(false)
        Toast.makeText(
            context,
            getString(R.string.failed_delete_cart),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showDeleteLoading(it: Boolean) {
        showDialogLoading(true)
    }

    /**
     * The raw error text is logged and also shown in a warning snackbar on this view.
     */
    private fun handleInsertError(it: String) {
        showDialogLoading(false)
        Log.d("ERROR_INSERT",it)
        AppUtils.showWarningSnackbar(
            requireContext(),
            requireView(),
            it,
            resources.getResourceEntryName(R.drawable.emoji_sad),
            "warning"
        )
    }

    private fun logUpSellError(it: String) {
        Log.d("ERROR_UPSELL",it)
    }

    /**
     * Null or empty package lists leave the strip as it was. Otherwise the header and items are
     * set, the package that matches the first upsell cart item is preselected, and a click
     * listener is installed again on every response.
     */
    private fun handleUpSell(it: UpsellResponse) {
        if(!it.packages.isNullOrEmpty()){
            requireView().findViewById<AppCompatTextView>(ViewIds.tvUpsellHeader).text = it.wording_header
            promoBonusAdapter.setItems(it.packages)
            if (selectedCarts.isNotEmpty()) {
                for (i in 0 until it.packages.size) {
                    if (it.packages[i].id == selectedCarts.first().service_id) {
                        promoBonusAdapter.selectItem(i)
                        promoBonusAdapter.notifyItemChanged(i)
                    }
                }
            }
            promoBonusAdapter.setOnItemClickListener(object : OnPromoBonusClickListener {
                override fun onItemClick(item: UpsellPackage, position: Int, tag: Any) {
                    // A click tagged "delete" inserts the package into the cart, selects it and
                    // sets the Consta upsell flags. Any other tag deletes it by id and clears the
                    // selection. Both results reload the list.
                    if (tag == "delete") {
                        // Clearing fromFragment makes the next handlePaymentMethods take the first
                        // offered payment instead of the stored selection.
                        fromFragment = ""
                        vm.insertCartSingleCheckOut(
                            requireContext(),
                            item.id,
                            item.type.uppercase(Locale.getDefault()),
                            ""
                        )
                        promoBonusAdapter.selectItem(position)
                        promoBonusAdapter.notifyItemChanged(position)
                        Consta.isUpsellAdded = true
                        Consta.upsellPackageName = item.name
                        Consta.upsellCount = 1
                    } else {
                        fromFragment = ""
                        vm.deleteCartSingleCheckOut(requireContext(), item.id)
                        promoBonusAdapter.clearSelection()
                        promoBonusAdapter.notifyItemChanged(position)
                    }
                }
            })
        }
    }

    /**
     * Only a non-empty package list opens the bonus dialog. Null or empty responses are ignored.
     */
    private fun handleBonusResponse(it: ResponseBonus) {
        if(!it.packages.isNullOrEmpty()){
            showBonusDialog(it.packages,requireContext())
        }
    }

    private fun logBonusError(it: String) {
        Log.d("ERROR_BONUS",it)
    }

    private fun handleBuyError(it: String) {
        showDialogLoading(false)
        showToast(requireContext(), it)
    }

    /**
     * Success is a case-insensitive match of "successfully" anywhere in the response text. On
     * success the list is requested again, which reruns the full rebuild in listCartObserver.
     */
    private fun handleDeleteCartResult(s: String) {
        showDialogLoading(false)
        if (s.contains("successfully", true)){
            Toast.makeText(
                context,
                getString(R.string.succsess_delete_cart),
                Toast.LENGTH_SHORT
            ).show()
            vm.getListCartSingleCheckOut(requireContext())
        }
        else Toast.makeText(context, getString(R.string.failed_delete_cart), Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same success test as handleDeleteCartResult, with fixed toast texts, and reloads
     * the list on success.
     */
    private fun handleInsertCartResult(s: String) {
        showDialogLoading(false)
        if (s.contains("successfully", true)) {
            Toast.makeText(context, "Berhasil menambahkan paket ke keranjang", Toast.LENGTH_SHORT).show()
            vm.getListCartSingleCheckOut(requireContext())
        } else {
            Toast.makeText(context, "Gagal menambahkan paket ke keranjang", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the method response and the total as a string in Consta, and sends the target number
     * and singleCheckoutType to the activity-scoped homeViewModel before navigating.
     */
    private fun onPaymentMethodSelected(it: ResponsePaymentMethod, view: View){
        Consta.paymentMethodsResponse = it
        Consta.checkoutTotalPrice = totalPrice.toString()
        homeViewModel.setPaymentData(
            PaymentMethodParams(toPhoneNum, Consta.singleCheckoutType)
        )
        val action = SingleCheckOutFragmentDirections.actionSingleCheckOutFragmentToPaymentMethodsFragment()
        this.navigate(action)
    }
    /**
     * Empty or null method lists change nothing. Otherwise the balance text is refreshed, and the
     * change link appears only when there is more than one category.
     */
    private fun handlePaymentMethods(it: ResponsePaymentMethod) {
        Log.i("SELECT_METHOD",selectMethods.toString())
        Log.i("FromFrag",fromFragment)
        if (!it.getPayment_methods().isNullOrEmpty()) {
            userBalance = prefs.getUserBalancePulses()?.replace(".","") ?: "0"
            requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).text = getString(
                R.string.saldo_tersisa, AppUtils.formatBalance(userBalance))
            if(it.getPayment_methods().size == 1){
                requireView().findViewById<AppCompatTextView>(ViewIds.tvChangePaymentMethod).visibility = View.GONE
            }else{
                requireView().findViewById<AppCompatTextView>(ViewIds.tvChangePaymentMethod).visibility = View.VISIBLE
                // The listener captures this response, so each new response replaces the listener
                // with one that carries the latest data.
                requireView().findViewById<AppCompatTextView>(ViewIds.tvChangePaymentMethod).setOnClickListener { view ->
                    onPaymentMethodSelected(it, view)
                }
            }
            // When fromFragment is neither singleCheckoutType nor empty, the stored
            // Consta.selectedPayment is kept. The one exception is a return from the
            // payment-methods screen without paymentDetail, which takes the first payment of the
            // first category. All other cases take that first payment and redraw the label, the
            // icon and the balance. Each first() throws on an empty list.
            if(fromFragment != Consta.singleCheckoutType && fromFragment.isNotEmpty()){
                if(fromFragment == Consta.paymentMethodsSourceFragment){
                    val selectedId = SingleCheckOutFragmentArgs.fromBundle(requireArguments()).paymentDetail
                    if(selectedId.isNullOrEmpty()){
                        selectMethods =
                            it.getPayment_methods().first().getPayments().first()
                        Consta.selectedPayment = it.getPayment_methods().first().getPayments().first()
                    }else{
                        selectMethods = Consta.selectedPayment
                    }
                }else{
                    selectMethods = Consta.selectedPayment
                }
            }else{
                selectMethods =
                    it.getPayment_methods().first().getPayments().first()
                Consta.selectedPayment = it.getPayment_methods().first().getPayments().first()
                val payMethod = it.getPayment_methods().first().getPayments().first()
                // The label is the category name lowercased, with its first letter titlecased, so
                // "PULSA" becomes "Pulsa".
                requireView().findViewById<AppCompatTextView>(ViewIds.tvPaymentMethod).text = it.getPayment_methods().first().getCategory().lowercase(Locale.ROOT).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                if(payMethod.icon.isNullOrEmpty()){
                    Glide.with(requireContext()).load(R.drawable.ic_payment_pulsa)
                        .placeholder(R.drawable.ic_payment_pulsa)
                        .into(requireView().findViewById(ViewIds.ivPaymentIcon))
                }else{
                    Glide.with(requireContext()).load(payMethod.icon)
                        .placeholder(R.drawable.ic_payment_pulsa)
                        .into(requireView().findViewById(ViewIds.ivPaymentIcon))
                }
                Log.d("PAYMENT_METHOD",it.getPayment_methods().first().getPayments().first().name.uppercase(Locale.getDefault()))
                // The balance is visible only when the first payment's uppercased name equals
                // Consta.pulsaMethod. checkBalance then re-evaluates the warning against
                // totalPrice.
                if (it.getPayment_methods().first().getPayments().first().name.uppercase(Locale.getDefault()) != Consta.pulsaMethod ) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.GONE
                } else {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.VISIBLE
                }
                checkBalance()
            }
            Log.i("METODE_AKTIVASI:",selectMethods.toString())
        }
    }

    /**
     * Only reached after the single-item buyPackage call, which requires a non-empty packageCOs,
     * so cartList.first() has an element. It fills the Consta receipt fields from that first item
     * before navigating.
     */
    private fun handleBuyResponse(it: ResponseBuyPackage) {
        showDialogLoading(false)
        Consta.receiptPhoneNumber = toPhoneNum
        Consta.receiptServiceId = cartList.first().service_id
        Consta.receiptPackageName = cartList.first().name
        Consta.receiptTargetNumber = toPhoneNum
        Consta.receiptPrice = totalPrice
        val action = SingleCheckOutFragmentDirections.actionSingleCheckOutFragmentToPaymentReceiptFragment().also {
            it.setPaymentMethod(Consta.pulsaMethod)
            it.setPhoneNumber(toPhoneNum)
            it.setCheckoutType(Consta.singleCheckoutType)
            it.setCartData(Gson().toJson(cartList))
            it.setTotalPrice(totalPrice.toString())
        }
        this.navigate(action)
        logCheckout()
    }

    /**
     * Opens the returned deeplink targeting the Gojek package. The reference id and total are kept
     * in Consta for the return from that app.
     */
    private fun handleGopayBatchResponse(it: ResponseMultyPaymentBatch) {
        showDialogLoading(false)
        openAppDeeplink(
            it.deeplinkurl,
            OtherAppsPackage.GOJEK.id
        )
        Consta.gopayReferenceId = it.referenceid
        Consta.gopayAmount = totalPrice
    }

    /**
     * Saves the optional premium attributes with empty strings for missing parts, opens the
     * deeplink, and hands vm.prefsGopay a Package built from the first cart item, so cartList must
     * not be empty.
     */
    private fun handleGopayResponse(it: ResponseGopay) {
        showDialogLoading(false)
        it.premium?.let { premiumAttr ->
            prefs.setPremiumUrl(premiumAttr.url.orEmpty())
            prefs.setPremiumWording(premiumAttr.wording.orEmpty())
            prefs.setPremiumIcon(premiumAttr.icon.orEmpty())
        }
        openAppDeeplink(
            it.deeplinkurl,
            OtherAppsPackage.GOJEK.id
        )
        vm.prefsGopay(
            Package(
                "",
                "",
                cartList.first().exp,
                cartList.first().service_id,
                cartList.first().name,
                cartList.first().price,
                cartList.first().price_disc,
                cartList.first().service_type,
                cartList.first().volume,
                "",
                ""
            ),
            cartList.first().exp,
            toPhoneNum,
            it
        )
        Consta.gopayAmount = totalPrice
    }

    /**
     * The duration sent is whole seconds since the Cart_Confirm timestamp. Example: a timestamp
     * stored 12500 ms earlier gives "12".
     */
    private fun pageView(layer: String,screenId: String,activity: Activity,context: Context){
        val currentTime: Long = System.currentTimeMillis()
        val s = prefs.getLongByName(AxisnetTag.Cart_Confirm.value)
        firebaseHelper.logPageView(
            ConstaPageView.singleCheckoutScreen,
            screenId,
            layer,
            "${(currentTime - s) / 1000}",
            activity,
            context
        )
    }

    /**
     * Follows the same receipt path as handleBuyResponse and also logs a payment result. It needs
     * a non-empty cartList.
     */
    private fun handleClaimBonusResponse(it: SyncClaimBonusResponse) {
        Consta.receiptPhoneNumber = toPhoneNum
        Consta.receiptServiceId = cartList.first().service_id
        Consta.receiptPackageName = cartList.first().name
        Consta.receiptTargetNumber = toPhoneNum
        Consta.receiptPrice = totalPrice
        val action = SingleCheckOutFragmentDirections.actionSingleCheckOutFragmentToPaymentReceiptFragment().also {
            it.setPaymentMethod(Consta.pulsaMethod)
            it.setPhoneNumber(toPhoneNum)
            it.setCheckoutType(Consta.singleCheckoutType)
            it.setCartData(Gson().toJson(cartList))
            it.setTotalPrice(totalPrice.toString())
        }
        this.navigate(action)
        logCheckout()
        firebaseHelper.logPaymentResult(
            requireActivity(),
            CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getLastPrice(200),
            prefs.getPurchaseSource() ?: "",
            ((System.currentTimeMillis() - 0L) / 1000).toInt(),
            Consta.destinationType,
            prefs.getPaymentMethodName() ?: ""
        )
    }

    /**
     * Shows the error toast. When the purchase source equals "Sureprize_New`, it also logs two
     * events for the first cart item. Their price is price when it equals price_disc and
     * price_disc otherwise, and the free flag is whether price prints as "0". A payment-result
     * event and an error event follow.
     */
    private fun handleClaimError(it: String) {
        showDialogLoading(false)
        showToast(requireContext(), it)
        if (prefs.getPurchaseSource() == "Sureprize_New") {
            firebaseHelper.logSureprizeBuy(
                requireActivity(),
                CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                cartList.first().service_id,
                cartList.first().name + " " + cartList.first().volume,
                "0",
                "",
                if (cartList.first().price == cartList.first().price_disc) cartList.first().price else cartList.first().price_disc,
                cartList.first().price.toString() == "0"
            )
            firebaseHelper.logSureprizeTransaction(
                requireActivity(),
                CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
                cartList.first().service_id,
                cartList.first().name + " " + cartList.first().volume,
                "0",
                "",
                if (cartList.first().price == cartList.first().price_disc) cartList.first().price else cartList.first().price_disc,
                cartList.first().price.toString() == "0"
            )
        }
        // Asserts that the purchase source and the payment method name are stored. A null in
        // either throws here.
        firebaseHelper.logPaymentResult(
            requireActivity(),
            CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getLastPrice(200),
            prefs.getPurchaseSource()!!,
            ((System.currentTimeMillis() - 0L) / 1000).toInt(),
            it,
            prefs.getPaymentMethodName()!!
        )
        firebaseHelper.logErrorEvent(
            Consta.trackingCategory,
            Consta.trackingAction,
            Consta.trackingLabel,
            ((System.currentTimeMillis() - 0L) / 1000).toString(),
            it
        )
    }

    /**
     * Shows the balance text again and dismisses the dialog. The throwable itself is not used.
     */
    private fun showBalanceError(it: Throwable) {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.VISIBLE
        showDialogLoading(false)
    }

    /**
     * Saves the new balance first, because checkBalance reads it back from prefs to decide whether
     * the warning and the reload button appear.
     */
    private fun handleBalanceResponse(it: ResponseBalance) {
        showDialogLoading(false)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBalance).visibility = View.VISIBLE
        prefs.setUserBalancePulses(it.result.balance)
        checkBalance()
    }

    /**
     * The dialog is not cancelable, so only the close icon or picking a bonus dismisses it. A pick
     * inserts the bonus into the cart, clears fromFragment, logs the selection and sets the Consta
     * bonus flags. The insert result then reloads the list.
     */
    private fun showBonusDialog(it: List<UpsellPackage>,context: Context) {
        val builderPL = Dialog(context)
        builderPL.setContentView(R.layout.dialog_bonus_single_checkout)
        builderPL.setCancelable(false)
        builderPL.findViewById<AppCompatImageView>(ViewIds.ivCloseDialog).setOnClickListener(){
            builderPL.dismiss()
        }
        val rvBonus = builderPL.findViewById<RecyclerView>(ViewIds.rvBonus)
        rvBonus.layoutManager = LinearLayoutManager(requireContext())
        rvBonus.adapter = BonusCOAdapter(it, requireContext())
        val onClickCallback = object : BonusCOAdapter.OnBonusClickListener {
            override fun onBonusClick(item: UpsellPackage) {
                fromFragment = ""
                vm.insertCartSingleCheckOut(
                    requireContext(),
                    item.id,
                    item.type.uppercase(Locale.getDefault()),
                    ""
                )
                builderPL.dismiss()
                firebaseHelper.logBonusSelected(
                    requireActivity(),
                    CryptoTool.encryptData(AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "") ?: "") ?: "",
                    AppUtils.normalizePhoneNumber(prefs.getMsisdn() ?: "") == AppUtils.normalizePhoneNumber(toPhoneNum),
                    CryptoTool.encryptData(AppUtils.normalizePhoneNumber(toPhoneNum)) ?: "",
                    item.id,
                    item.name,
                    item.price_disc,
                    Consta.pulsaMethod
                )
                Consta.isBonusAdded = true
                Consta.bonusPackageName = item.name
            }
        }
        (builderPL.findViewById<RecyclerView>(ViewIds.rvBonus).adapter as BonusCOAdapter)
            .setOnBonusClickListener(onClickCallback)
        // window is asserted non-null. The dialog fills the screen over a transparent background,
        // so only the layout's own content is visible.
        builderPL.window!!.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        builderPL.show()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
