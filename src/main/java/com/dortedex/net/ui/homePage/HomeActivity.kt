package com.dortedex.net.ui.homePage

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import binding.HomeBinding
import com.dortedex.net.R
import com.dortedex.net.features.digitalVoucher.ui.DigitalVoucherActivity
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.features.iou.ui.IouMainActivity
import com.dortedex.net.features.lockUnlock.ui.LockUnlockActivity
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.zenvaVik.fragments.ListZenvaVikActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.home.HomeFragmentDirections
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.utility.DeeplinkHandler
import com.moengage.inapp.MoEInAppHelper
import com.moengage.pushbase.MoEPushHelper
import homestate.HomeStateResult
import maintenance.MaintenanceConfig
import receiver.ReceiverParcelResponse

class HomeActivity : BaseActivity() {

    /**
     * Inflated on first access, not at construction.
     */
    private val _binding by lazy { HomeBinding.inflate(layoutInflater) }

    private val selectedPackage = Package()

    private lateinit var mvm: HomeViewModel

    private lateinit var navHost: NavHostFragment
    private var navController: NavController? = null

    private var mainViewModel: MainViewModel? = null

    lateinit var prefs: SharedPreferencesHelper
    lateinit var helper: MoEngageHelper

    private var deeplinkHandler: DeeplinkHandler? = null

    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    private fun openPackageDetail() {
        // In quota maintenance mode, the maintenance page opens instead of the package detail.
        if (MaintenanceConfig.isCheckQuotaMaintenanceMode) {
            openMaintenancePage(extraRevendor = true)
        } else {
            val intent = Intent(this, MyPackageDetailActivity::class.java)
            startActivity(intent)
        }
    }

    private fun openDeeplinkOrLogin() {
        // Deep link actions are only registered for a logged-in user, and only when a handler
        // exists. Otherwise the unauthorised dialog is shown.
        if (prefs.isLogin) {
            deeplinkHandler?.let(::registerDeeplinkActions)
        } else {
            Utils.showUnauthorizedDialog(this)
        }
    }

    private fun openDigitalVoucher() {
        val intent = Intent(this, DigitalVoucherActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToEntertainment(source: String, category: String? = null) {
        val currentDestination = navHost.findNavController().currentDestination
        val beranda = currentDestination != null && currentDestination.id == R.id.berandaMenu
        // Only navigates to home when not already there, because the entertainment action starts
        // from the home destination.
        if (!beranda) {
            navHost.findNavController().navigate(R.id.berandaMenu)
        }
        Consta.fromBottomNav = true
        if (source == "activated_unlimited_gaming") {
            prefs.selvaNexActivated = true
        }
        val action = HomeFragmentDirections.actionBerandaToEntertainment().apply {
            // A null category is passed as an empty string.
            this.category = category.orEmpty()
        }
        navigateToDestination(action)
    }

    private fun openZenvaVikDetail(productCode: String) {
        // Only the product code is known here, so the other two fields are left empty.
        val detail = GTDetailModel(productCode, "", "")
        val intent = Intent(this, ZenvaVikDetailActivity::class.java)
        intent.putExtra("product_detail", detail)
        startActivity(intent)
    }

    private fun navigateToHome() {
        navHost.findNavController().navigate(R.id.berandaMenu)
    }

    private fun handleInAppClick(clickData: com.moengage.inapp.model.ClickData): Boolean {
        val payload = clickData.action as? app.action.CustomAction
        val extras = payload?.keyValuePairs ?: emptyMap()
        // Checks the lowercase key first and falls back to the capitalised one. A missing or
        // non-String value returns false, which the click listener passes on to report the click
        // as unhandled.
        val action = extras["action"] ?: extras["Action"]
        if (action !is String) return false
        // The visit count only goes up for clicks that carry a usable action.
        incrementVisitCount()
        routeDeepLink(action, extras)
        return true
    }

    private fun openIouMain() {
        // Records the entry point before the IOU screen opens.
        prefs.iouSource = "home"
        val intent = Intent(this, IouMainActivity::class.java)
        startActivity(intent)
    }

    private fun openZenvaVikList() {
        val intent = Intent(this, ListZenvaVikActivity::class.java)
        startActivity(intent)
    }

    private fun openLockUnlock() {
        val intent = Intent(this, LockUnlockActivity::class.java)
        startActivity(intent)
    }

    private fun handlePushIntent(intent: Intent?, fromOnNewIntent: Boolean) {
        val deepLink = intent?.getStringExtra(Consta.action)
        if (deepLink != null) {
            // Routing always starts from the home destination so the deep link resolves from a
            // known screen.
            navHost.findNavController().navigate(R.id.berandaMenu)
            MoEPushHelper.getInstance().logNotificationClick(applicationContext, intent)
            incrementRenewalCount()
            routeDeepLink(deepLink)
            incrementPaymentCount()
        }
        // When called from onNewIntent with a deep link, the renewal count goes up twice: once
        // above and once here.
        if (fromOnNewIntent) {
            incrementRenewalCount()
        }
    }

    private fun registerInAppMessages() {
        MoEInAppHelper.getInstance().getSelfHandledInApp(this) { }
        MoEInAppHelper.getInstance().showInApp(this)
    }

    private val inAppListener = object : com.moengage.inapp.listeners.InAppLifeCycleListener {
        override fun onShown(inAppData: com.moengage.inapp.model.InAppData) {
        }

        override fun onDismiss(inAppData: com.moengage.inapp.model.InAppData) {
            launchSettlementCheck()
        }
    }

    private val analytics = object : com.moengage.inapp.listeners.OnClickActionListener {
        override fun onClick(clickData: com.moengage.inapp.model.ClickData): Boolean {
            return handleInAppClick(clickData)
        }
    }

    private val dataLiveData: Observer<HomeStateResult> = Observer { }

    /**
     * This registration happens in a field initializer, so it takes place before the activity is
     * started. Results go to whatever activityResultCallback holds when they arrive. If it is
     * null, the result is dropped.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            activityResultCallback?.invoke(result)
        }
    )

    private val REQUEST_CODE = 101
    private val packageDetailLiveData: Observer<ResponseDetailPackage> =
        object : Observer<ResponseDetailPackage> {
            private fun dismissAndClearServiceId(dialog: Dialog, it: View) {
                dialog.dismiss()
                Consta.serviceID = ""
            }

            private fun resetAndOpenHome(dialog: Dialog, it: View) {
                dialog.dismiss()
                // mvm is lateinit and must be initialised before this observer fires, or this
                // throws UninitializedPropertyAccessException.
                mvm.selectedPackage = selectedPackage
                // navigateToPaymentDetail reads Consta.serviceID, so it must run before the id is
                // cleared on the next line.
                navigateToPaymentDetail(Consta.serviceID)
                Consta.serviceID = ""

                prefs.positionPurchase = "0"
                prefs.screenName = "Home_Page"
                prefs.sourcePage = "Deeplink"
            }

            override fun onChanged(responseDetailPackage: ResponseDetailPackage) {
                try {
                    val dialog = Dialog(this@HomeActivity)
                    dialog.setContentView(R.layout.dialog_package_purchased_detail)
                    dialog.findViewById<AppCompatTextView>(R.id.tv_package_detail)?.text =
                        this@HomeActivity.getString(
                            R.string.package_purchased_detail_dialog,
                            responseDetailPackage.header.nama_paket,
                            responseDetailPackage.header.durasi,
                            responseDetailPackage.header.harga_promo,
                            responseDetailPackage.header.total_quota
                        )
                    dialog.findViewById<AppCompatButton>(R.id.btn_close_popup)?.setOnClickListener {
                        dismissAndClearServiceId(
                            dialog,
                            it
                        )
                    }
                    dialog.findViewById<AppCompatButton>(R.id.buyVoucherButton)
                        ?.setOnClickListener { resetAndOpenHome(dialog, it) }
                    val window = dialog.window
                    // The transparent background lets the dialog layout's own shape show instead
                    // of the default window frame. A null window throws here, and the catch below
                    // handles it like any other failure.
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()

                    firebaseHelper.sendPackageDetailEvent(
                        context = this@HomeActivity,
                        msisdn = CryptoTool.hashPhoneNumber(Utils.normalizeToLocal(prefs.msisdn ?: "")) ?: "",
                        screenName = Consta.screenName,
                        serviceId = "${Consta.`package`}${Consta.promo}",
                        segmentName = "",
                        namaPaket = responseDetailPackage.header.nama_paket,
                        durasi = responseDetailPackage.header.durasi,
                        status = this@HomeActivity.getString(
                            R.string.package_purchased_detail_dialog,
                            responseDetailPackage.header.nama_paket,
                            responseDetailPackage.header.durasi,
                            responseDetailPackage.header.harga_promo,
                            responseDetailPackage.header.total_quota
                        )
                    )
                } catch (e: Exception) {
                    // Any failure while building or showing the dialog clears the service id, the
                    // same as the close button does, so it does not carry over to a later
                    // purchase.
                    Consta.serviceID = ""
                    e.printStackTrace()
                }
            }
        }

    private val balanceLiveData: Observer<ReceiverParcelResponse> =
        object : Observer<ReceiverParcelResponse> {
            override fun onChanged(value: ReceiverParcelResponse) {
                // Copies every field of the response into the navigation arguments for the gift
                // screen.
                val action = HomeFragmentDirections.actionBerandaToReceiverRamadhanGiftFragment().apply {
                    senderNumber = value.sender_number
                    wordingHeader = value.wording_header
                    wordingDetail = value.wording_detail
                    images = value.images
                    tgl = value.tgl
                    message = value.message
                }
                navigateToDestination(action)
            }
        }

    private val messageLiveData: Observer<String> = Observer { }

    companion object
}
