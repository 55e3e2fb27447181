/*
 * Shows the user's single-checkout cart, lets them delete items, and starts checkout for a chosen
 * phone number. onActivityCreated connects the view model's list and delete LiveData to observers
 * and requests the cart. Each list response refills the type buckets, the analytics lists and the
 * adapter. A delete whose response reports success requests the list again, so the screen follows
 * the latest fetch. Checkout needs at least one package-type item; it fills Consta's shared fields
 * before navigating, and onPause records the timestamp that page-view durations are measured from.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.ui.homePage.buyPackage.adapters.CartAdapter
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.CartInfoFragmentDirections
import com.dortedex.net.ui.homePage.buyPackage.adapters.CartListener
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Payment
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseListSingleCheckOut
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_cart_info.*
import utils.AppUtils

class CartInfoFragment : BaseFragment() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var vm: SingleCheckOutViewModel
    private val remoteConfig by lazy { RemoteConfig }
    /**
     * Cart total from the most recent list response, sent with the checkout analytics event.
     */
    private var totalAmount = 0

    /**
     * Service ids and names of every cart item, kept only for analytics and joined with
     * joinToString's default ", " separator at checkout.
     */
    private val serviceIds: ArrayList<String> = arrayListOf()
    private val serviceNames: ArrayList<String> = arrayListOf()
    /**
     * Cart items sorted by service type in onCartListResponse; packageCarts controls whether
     * checkout is allowed and whether the add-package banner shows.
     */
    private var packageCarts: MutableList<Cart> = mutableListOf()
    private var secondaryCarts: MutableList<Cart> = mutableListOf()
    private var tertiaryCarts: MutableList<Cart> = mutableListOf()

    override fun initUI() {
    }

    override fun onActivityCreated() {
        label.text = resources.getText(R.string.keranjang)
        // These fields are assigned directly here, so every later call in this fragment uses these
        // instances.
        prefs = SharedPreferencesHelper(requireContext())
        vm = SingleCheckOutViewModel(requireActivity().application)
        val wordingSeeAll = getSeeAllWording()
        // A blank remote value skips the save, so any wording stored earlier stays in preferences.
        if (wordingSeeAll.isNotBlank()) {
            prefs.saveWordingSeeAllDetailPackage(wordingSeeAll)
        }
        vm.apply {
            // Observers are bound to viewLifecycleOwner, so they stop receiving updates once the
            // fragment's view is destroyed.
            loadingListSingleCheckOut.observe(viewLifecycleOwner, loadingListObserver)
            responseListSingleCheckOut.observe(viewLifecycleOwner, responseListObserver)
            throwableListSingleCheckOut.observe(viewLifecycleOwner, throwableListObserver)
            // The list observers are registered before this request, so its loading, result and
            // error emissions reach this fragment.
            getListCartSingleCheckOut(requireContext())
            loadingDeleteSingleCheckOut.observe(viewLifecycleOwner, loadingDeleteObserver)
            responseDeleteSingleCheckOut.observe(viewLifecycleOwner, responseDeleteObserver)
            throwableDeleteSingleCheckOut.observe(viewLifecycleOwner, throwableDeleteObserver)
        }
        ConstaPageView.apply {
            sendPageView(
                constPackageCartPath, constCartOrigin, requireActivity(), requireContext()
            )
        }
    }

    override fun initListener() {
        // The fragment itself is the click listener; onClick dispatches by comparing the clicked
        // view.
        backBtn.setOnClickListener(this)
        topUpBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            backBtn -> {
                findNavController().navigateUp()
            }

            topUpBtn -> {
                // Checkout is blocked whenever no ethernet, hotspot-wifi or SOHO item is present,
                // even if quota or VAS items are in the cart.
                if (packageCarts.size < 1) {
                    AppUtils.popUpError(
                        requireContext(),
                        layRootCartInfo,
                        getString(R.string.wording_package_null_single_co),
                        resources.getResourceEntryName(R.drawable.emoji_sad),
                        Consta.popUpErrorType
                    )
                } else if (packageCarts.size < 1 && secondaryCarts.size != 0 && tertiaryCarts.size < 1) {
                    AppUtils.popUpError(
                        requireContext(),
                        layRootCartInfo,
                        getString(R.string.wording_package_null_single_co),
                        resources.getResourceEntryName(R.drawable.emoji_sad),
                        Consta.popUpErrorType
                    )
                } else {
                    // The bottom sheet asks which number to buy for, prefilled with the stored
                    // number converted by AppUtils.format62.
                    val bottomSheetView =
                        layoutInflater.inflate(R.layout.bottom_cart_info, null)
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    bottomSheetDialog.setContentView(bottomSheetView)
                    val phoneNumberEt =
                        bottomSheetDialog.findViewById<AppCompatEditText>(R.id.phoneNumberEt)
                    val nextBottomSheetBtn =
                        bottomSheetDialog.findViewById<AppCompatButton>(R.id.nextBottomSheetBtn)
                    bottomSheetDialog.findViewById<AppCompatButton>(R.id.othersBtn)
                        ?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey))
                    phoneNumberEt?.setText(AppUtils.format62(prefs.getMsisdn() ?: ""))

                    nextBottomSheetBtn?.setOnClickListener { view ->
                        val action =
                            CartInfoFragmentDirections.actionCartInfoFragmentToSingleCheckOutFragment()
                        // The typed phone number is passed to the next screen as its service id
                        // argument.
                        action.setServiceId(phoneNumberEt?.text.toString())
                        // Checkout state goes into Consta's shared fields before navigation so the
                        // next screen can read it; mPayment starts with empty reference, token,
                        // status and detail.
                        Consta.apply {
                            mType = singleCheckoutType
                            mSaveMsisdn = phoneNumberEt?.text.toString()
                            mPayment = Payment(
                                refTrx = "",
                                paymentToken = "",
                                status = "",
                                msisdn = userMsisdn,
                                detail = emptyList()
                            )
                        }
                        navigate(action)
                        // Logs the encrypted stored number, whether the entered number equals the
                        // stored one after both are passed through format62, the encrypted entered
                        // number, the joined ids and names, and totalAmount.
                        firebaseHelper.logCartCheckout(
                            requireActivity(),
                            CryptoTool.encrypt(AppUtils.format62(prefs.getMsisdn() ?: "")) ?: "",
                            AppUtils.format62(prefs.getMsisdn() ?: "") == AppUtils.format62(phoneNumberEt?.text.toString()),
                            CryptoTool.encrypt(AppUtils.format62(phoneNumberEt?.text.toString()) ?: "") ?: "",
                            serviceIds.joinToString(),
                            serviceNames.joinToString(),
                            totalAmount
                        )
                        // The sheet is dismissed after the navigation call.
                        bottomSheetDialog.dismiss()
                        ConstaPageView.apply {
                            sendPageView(
                                constAddPackagePath,
                                constPackageCartPath,
                                requireActivity(),
                                requireContext()
                            )
                        }
                    }

                    bottomSheetDialog.show()
                }
            }
        }
    }

    private fun onDeleteCartResponse(deleteModel: String) {
        showDialogLoading(false)
        // Success is decided by a case-insensitive search for "successfully" anywhere in the
        // response text; any other text shows the failure toast.
        if (deleteModel.contains("successfully", true)) {
            Toast.makeText(
                context,
                getString(R.string.succsess_delete_cart),
                Toast.LENGTH_SHORT
            ).show()
            // Fetching the list again refreshes the adapter, totals and buckets through
            // onCartListResponse.
            vm.getListCartSingleCheckOut(requireContext())
        } else {
            Toast.makeText(
                context, getString(R.string.failed_delete_cart), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onCartListResponse(getListCart: ResponseListSingleCheckOut) {
        showDialogLoading(false)

        // A null or empty cart disables the checkout button.
        topUpBtn.isEnabled = !getListCart.cart.isNullOrEmpty()


        // Commas in the formatted number become dots, so a formatted "150,000" displays as
        // "Rp150.000".
        totalAmountCart.text = "Rp"+AppUtils.formatNumber(getListCart.totalAmount.toString()).replace(",",".")
        totalItem.text = getString(R.string._2_item, getListCart.countCart.toString())

        // Each response replaces the previous state; without clearing, every refresh after a
        // delete would duplicate entries.
        serviceIds.clear()
        serviceNames.clear()
        packageCarts.clear()
        secondaryCarts.clear()
        tertiaryCarts.clear()

        totalAmount = getListCart.totalAmount

        // An item whose type matches none of the three filters lands in no bucket but is still
        // shown and still added to the analytics lists.
        if (getListCart.cart != null && getListCart.cart.isNotEmpty()) {
            packageCarts.addAll( getListCart.cart.filter {
                it.service_type == Consta.SERVICE_TYPE_ETHERNET ||
                    it.service_type == Consta.SERVICE_TYPE_HOTSPOT_WIFI ||
                    it.service_type == Consta.SERVICE_TYPE_SOHO
            })
            secondaryCarts.addAll(getListCart.cart.filter {
                it.service_type == Consta.SERVICE_TYPE_SOHO_KUOTA
            })
            tertiaryCarts.addAll(getListCart.cart.filter {
                it.service_type == Consta.SERVICE_TYPE_VAS
            })

            for (cart in getListCart.cart) {
                serviceIds.add(cart.service_id)
                serviceNames.add(cart.name)
            }
        } else {
            // With no items the analytics fields are logged as "Empty" rather than as an empty
            // string.
            serviceIds.add("Empty")
            serviceNames.add("Empty")
        }

        // The add-package banner is hidden at 0 or 3 package items and shown at 1 or 2; with 4 or
        // more neither branch runs and the banner keeps its previous visibility.
        if (packageCarts.size == 0 || packageCarts.size == 3) {
            layoutAddPackage.visibility = View.GONE
        } else if (packageCarts.size == 1 || packageCarts.size == 2) {
            layoutAddPackage.visibility = View.VISIBLE
            tvInfoAddPackage.text =
                getString(R.string.yuk_tambahin_paketnya_lagi)
        }

        rvCartList.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // A new adapter is built from the raw response list on every refresh, so the displayed
            // order is the server's, not the bucket order.
            val adapter = CartAdapter(getListCart.cart, requireContext())
            adapter.setOnItemClickListener(object : CartListener {
                override fun onInfoClick(item: Cart, position: Int) {
                    // Opens the detail sheet for the tapped item, passing its service id, type and
                    // the item itself.
                    InfoPackageBottomSheet.newInstance(
                        item.service_id,
                        item.service_type,
                        item
                    )
                        .show(childFragmentManager, "bottom_sheet_info")
                    ConstaPageView.apply {
                        sendPageView(
                            constPackageDetailPath,
                            constCartSource,
                            requireActivity(),
                            requireContext()
                        )
                    }
                }

                override fun onDeleteClick(item: Cart, position: Int) {
                    // The result comes back through responseDeleteObserver or
                    // throwableDeleteObserver, not here.
                    vm.deleteCartSingleCheckOut(context, item.service_id)
                }
            })
            this.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    private fun onDeleteCartError(throwable: String) {
        showDialogLoading(false)
        Toast.makeText(context, getString(R.string.failed_delete_cart), Toast.LENGTH_SHORT).show()
    }

    private fun onCartListError(throwable: String) {
        showDialogLoading(false)
        // On a list error only the list is hidden; totals, buttons and buckets keep the values of
        // the last successful response.
        rvCartList.visibility = View.GONE
    }

    private fun onLoadingDeleteChanged(state: Boolean) {
        // The loading dialog is shown whenever the delete-loading LiveData emits; the delete
        // response and error handlers hide it again.
        showDialogLoading(true)
    }

    /**
     * Observers are held in fields so the same instances are passed to observe in
     * onActivityCreated.
     */
    private val responseDeleteObserver = Observer<String> { onDeleteCartResponse(it) }

    private val loadingDeleteObserver = Observer<Boolean> { onLoadingDeleteChanged(it) }

    private val throwableDeleteObserver = Observer<String> { onDeleteCartError(it) }

    private val responseListObserver =
        Observer<ResponseListSingleCheckOut> { onCartListResponse(it) }

    private val loadingListObserver = Observer<Boolean> { onLoadingListChanged(it) }

    private fun onLoadingListChanged(state: Boolean) {
        // Shows the loading dialog on each list-loading emission; onCartListResponse and
        // onCartListError hide it.
        showDialogLoading(true)
    }

    private val throwableListObserver = Observer<String> { onCartListError(it) }

    /**
     * Layout inflated for this fragment.
     */
    override fun setContentView() = R.layout.fragment_cart_info

    private fun sendPageView(
        pageName: String, sourcePage: String, activity: Activity, context: Context
    ) {
        // Seconds since the cart page was last left (stored in onPause)
        val duration =
            (System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Cart.value)) / 1000
        // The duration is sent as a string of whole seconds; for example 90500 ms since the stored
        // timestamp gives "90".
        firebaseHelper.logPageView(
            ConstaPageView.constCartSource, sourcePage, pageName, "$duration", activity, context
        )
    }

    private fun getSeeAllWording(): String {
        // Reads the remote config value; onActivityCreated stores it only when it is not blank.
        return remoteConfig.getString("wording_see_all_app_detail_package")
    }

    override fun onPause() {
        super.onPause()

        // The timestamp saved under the Cart tag is the start point that sendPageView subtracts
        // from the current time.
        prefs.putLongByName(AxisnetTag.Cart.value, System.currentTimeMillis())
    }

}
