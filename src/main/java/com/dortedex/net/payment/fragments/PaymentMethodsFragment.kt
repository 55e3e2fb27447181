/*
 * Shows payment methods as one flat list and routes each tap to PaymentMethodAdapterLambda.
 * onActivityCreated takes the phone, product type, package and id from the activity-scoped
 * HomeViewModel. It flattens the methods Consta holds across all categories and, only when that
 * gives nothing, fetches them and swaps in a second adapter. The many small public getters and
 * setters serve classes that receive this fragment, such as PaymentSelectionHandler and the
 * adapter lambda. selectMethods collects the chosen category, code and number. The parse and
 * sanitize helpers turn display strings into numbers and event keys.
 */
package com.dortedex.net.payment.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics5.EventTracker
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.databinding.FragmentPaymentMethodBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.PaymentMethod
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.google.gson.Gson
import common.PaymentMethodParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import payment.model.RequestPaymentMethod
import requests.PaymentRequest

/**
 * Lists the payment methods the checkout screen left in Consta (or, when none did, those the operator offers for
 * the product) and hands the chosen one to [PaymentSelectionHandler]; balance products keep the choice on this screen.
 */
class PaymentMethodsFragment : BaseBindingFragment<FragmentPaymentMethodBinding>(FragmentPaymentMethodBinding::inflate) {
    lateinit var prefs: SharedPreferencesHelper
    private val homeViewModel: HomeViewModel by activityViewModels()
    val paketDetailViewModel: PaketDetailViewModel by viewModels()
    /**
     * Lazy because the arguments exist only once the fragment is attached; getPackageType is its
     * only reader, and requireArguments throws if no arguments were set.
     */
    private val args by lazy { PaymentMethodsFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Built up by the setters below, which reuse its fields: name holds the category or e-wallet
     * name, desc the payment code and icon the payment number.
     */
    var selectMethods = Payment("", "", "", "")
    var phoneNumber = ""
    var productType = ""
    var productId = ""
    var dataPaket = Package()
    /**
     * Recomputed on every read, so it always follows the current phoneNumber.
     */
    val encryptedPhone get() = CryptoTool.hashWithSalt(Utils.normalizeToLocal(phoneNumber)).orEmpty()
    val productLabel get() = dataPaket.name
    val currentPrice get() = dataPaket.price_disc
    /**
     * Set by setDisplayName; while it is empty, setSelectedCategory shows the category itself.
     */
    private var displayName = ""

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        val params = homeViewModel.paymentMethodData as? PaymentMethodParams
        val page = homeViewModel.paymentPageData
        // The params' phone wins; otherwise the page's phone is used, else an empty string.
        phoneNumber = params?.phoneNumber ?: page?.phone.orEmpty()
        // The order differs from the phone's: the page's type, then its code, then the params'
        // source.
        productType = page?.type ?: page?.code ?: params?.source.orEmpty()
        // The package picked in Home comes first, then the page's dataPackage, then its
        // packageData.
        dataPaket = homeViewModel.selectedPackage ?: page?.dataPackage ?: page?.packageData ?: Package()
        productId = page?.productId?.toString() ?: dataPaket.id
        // paymentMethodData wins over paymentMethodsResponse. A group with a null payments list
        // adds nothing, so groups holding 2 and 3 payments give 5 rows.
        val methods = (Consta.paymentMethodData ?: Consta.paymentMethodsResponse)?.payment_methods.orEmpty()
            .flatMap { it.payments.orEmpty() }
        binding?.rvPaymentMethods?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvPaymentMethods?.adapter = MethodAdapter(methods)
        // Launched on the view's lifecycle, so the fetch stops when the view is destroyed. The
        // first, empty adapter stays in place until the fetch ends.
        if (methods.isEmpty()) viewLifecycleOwner.lifecycleScope.launch { binding?.rvPaymentMethods?.adapter = MethodAdapter(loadMethods()) }
        paketDetailViewModel.throwableSaveRedis.observe(viewLifecycleOwner) { showToast(requireContext(), it) }
    }

    /** No checkout page cached its methods (a game token from the entertainment hub): those the operator offers for the product. */
    private suspend fun loadMethods(): List<Payment> = runCatching {
        // A game token's product id from the page wins over productId.
        val request = RequestPaymentMethod(homeViewModel.paymentPageData?.zenvaVik?.productId?.toString() ?: productId, productType)
        val reply = homeViewModel.paymentAS.fetchPaymentMethod(Utils.getVersionName(), prefs.getConstaL3Value().orEmpty(), request.encryptJson())
        // A missing body gives null data, the chain then throws, and runCatching sends that to
        // onFailure. There a CancellationException is rethrown so that leaving the screen cancels
        // quietly; any other error toasts and yields an empty list.
        Gson().fromJson(reply.body()?.data, PaymentMethod::class.java).payment_methods.orEmpty().flatMap { it.payments.orEmpty() }
    }.onFailure { if (it is CancellationException) throw it; onPaymentNotAvailable() }.getOrDefault(emptyList())

    fun onPaymentNotAvailable() = showToast(requireContext(), getString(R.string.payment_method_not_available))

    /** Balance pays only when the stored balance covers the price. */
    fun handleBalancePayment(item: Payment?) {
        // parseBalance keeps only the digits, so an unreadable or empty balance counts as 0 and
        // blocks any positive price. For example, "Rp 5.000" gives 5000, which is below a price of
        // 10000, so the toast shows.
        if ((parseBalance(prefs.getBalance().orEmpty()) ?: 0) < currentPrice) {
            showToast(requireContext(), getString(R.string.pulsa_tidak_cukup))
        } else {
            handleCheckoutPayment(item)
        }
    }

    /** The handler takes the stored balance (empty until Home has loaded it), as the BYOP confirmation reads it. */
    fun handleCheckoutPayment(item: Payment?) = PaymentSelectionHandler(this, prefs.getBalance().orEmpty()).invoke(item)

    fun onOtherPaymentSelected(payment: Payment?) {
        // A null payment only toasts. Otherwise the method and product go to HomeViewModel as a
        // PaymentRequest, and the screen closes with that request left for the previous screen.
        if (payment == null) return onPaymentNotAvailable()
        homeViewModel.updatePaymentRequest(PaymentRequest(productType = productType, msisdn = phoneNumber, dataPackage = dataPaket,
            iconUrl = payment.icon, paymentName = payment.name, packageType = getPackageType(), paymentDesc = payment.desc,
            productId = productId, endpoint = payment.endpoint))
        goBack()
    }

    fun setDisplayName(name: String) { displayName = name }
    fun setSelectedCategory(category: String) {
        // setEwalletName writes the same field, so whichever of the two runs last wins.
        selectMethods = selectMethods.copy(name = category)
        binding?.tvSelectedPayment?.text = displayName.ifEmpty { category }
    }
    fun setPaymentCode(code: String) { selectMethods = selectMethods.copy(desc = code) }
    fun setPaymentNumber(number: String) { selectMethods = selectMethods.copy(icon = number) }
    fun setEwalletName(name: String) { selectMethods = selectMethods.copy(name = name) }

    fun isRecommendedFlow() = Consta.isRecommended
    fun getRecommendedAbTest() = RemoteConfig.getString("recommended_abtest")
    fun getSwipedTabName() = Consta.currentCategoryName
    fun getHomeVm() = homeViewModel
    fun getInquiryData() = homeViewModel.paymentPageData?.dataIxlaTro.orEmpty()
    /**
     * Requires the user's agreement and a price from 1 up to the stored denomination, inclusive. A
     * price of 0 never passes; a price of 25000 against a limit of 50000 does.
     */
    fun isIouEligible() = prefs.isAgreedIou() && currentPrice in 1..prefs.getIOUEligibleDenom()
    /**
     * The navigation argument wins; an empty argument falls back to Consta.packageType.
     */
    fun getPackageType() = args.typePackage.ifEmpty { Consta.packageType }
    fun isFromEntertainment() = getPackageType() == Consta.ENTERTAINMENT_SUB
    fun goBack() = findNavController().popBackStack()
    fun getOperatorName() = prefs.getBrandName().orEmpty()
    /**
     * Both numbers go through the same normalizeToLocal step before the comparison, so any
     * formatting that step removes does not matter.
     */
    fun isSameNumber() = Utils.normalizeToLocal(phoneNumber) == Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())
    fun getEncryptedMsisdn() = CryptoTool.encrypt(Utils.normalizeToLocal(phoneNumber)).orEmpty()

    /** "Rp 10.000" gives 10000. */
    fun parseBalance(balance: String) = balance.filter(Char::isDigit).toIntOrNull()

    /** "30 Hari" gives 30. */
    fun parseValidityDays(exp: String) = Regex("\\d+").find(exp)?.value?.toIntOrNull()

    /** "Free Fire" gives "free_fire", the form event attributes take. */
    fun sanitizeStringFor(text: String?) = text.orEmpty().trim().lowercase().replace(Regex("[^a-z0-9]+"), "_")

    /**
     * The productType parameter shadows the field of the same name, so the caller's value is the
     * one tracked.
     */
    fun trackPaymentSelected(productType: String, method: String) =
        EventTracker.trackEventAll("payment_method_selected", mapOf("product_type" to productType, "payment_method" to method))

    /**
     * Initialized when the fragment is constructed, before onActivityCreated builds any adapter;
     * every row tap goes through it.
     */
    private val onItemClick = PaymentMethodAdapterLambda(this)

    /**
     * Declared inner so that rows can reach the fragment's layoutInflater, getString and
     * onItemClick.
     */
    private inner class MethodAdapter(private val items: List<Payment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each row is the platform's simple_list_item_1, a single TextView, which onBindViewHolder
        // casts to.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Without a balance the row shows desc, falling back to name when desc is null or
            // empty.
            val item = items[position]
            // The balance reads as the subscriber's credit ("Pulsa kamu Rp50.000"), not as the method's code name.
            (holder.itemView as TextView).text = item.balance?.let { getString(R.string.balance_saldo, Utils.formatRupiahPrefixed(it.toString())) }
                ?: (item.desc as String?).orEmpty().ifEmpty { item.name }
            // The tap passes the item captured at bind time, not a position.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        override fun getItemCount() = items.size
    }
}
