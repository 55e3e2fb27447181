/*
 * Runs the home screen: it owns the navigation host and bottom bar and turns each way into the app
 * into a destination in the nav graph or a separate activity. Those ways include push intents,
 * MoEngage in-app clicks, web links, Firebase dynamic links and DeeplinkHandler callbacks. Web
 * links are first mapped by handleDeepLink to a page name or code in Consta.deeplinkPage, the task
 * is restarted from SplashActivity, and initUI dispatches on that stored value. Much routing state
 * is shared through Consta fields and SharedPreferencesHelper values that other screens read, so
 * many routes only set a flag. onCreateStuff must assign navHost, prefs and deeplinkHandler before
 * any routing method runs, and most graph moves first return to the home destination so
 * navigateToDestination can find the action there.
 */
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
import app.ui.binding.HomeBinding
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
import com.dortedex.net.HomeFragmentDirections
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.utility.DeeplinkHandler
import com.moengage.inapp.MoEInAppHelper
import com.moengage.pushbase.MoEPushHelper
import state.HomeStateResult
import config.MaintenanceConfig
import responses.ReceiverParcelResponse
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.dortedex.net.BerandaDirections
import com.dortedex.net.ui.myProfile.MyProfileActivity
import navigation.startDestination
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationMainActivity
import com.dortedex.net.features.selnovel.ui.activities.SelnovelActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.features.voucher.ui.main.activities.VoucherActivity
import com.dortedex.net.ui.homePage.byop.fragments.ByopFragmentDirections
import com.dortedex.net.HomeDirections
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.SureprizeRevampActivity
import com.google.gson.Gson
import com.dortedex.net.ui.splashLogin.SplashActivity
import com.dortedex.net.extensions.launchMaintenancePage
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.databinding.ActivityHomeNewBinding
import android.text.TextUtils
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.byop.recommendation.ui.views.ByopEntryPointBottomSheet
import com.dortedex.net.features.mysteryBox.ui.main.MysteryBoxMainActivity
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity
import com.dortedex.net.ui.qrcode.QRCodeActivity
import navigation.CompassNavigator
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity
import com.dortedex.net.features.favorite.ui.activities.FavoriteActivity
import com.moengage.inapp.listeners.OnClickActionListener

/**
 * The listener objects and the activity-result launcher are built while the activity is
 * constructed. Anything that touches views, prefs or navHost must wait until onCreateStuff has
 * assigned them, because navHost is lateinit and is assigned nowhere else.
 */
class HomeActivity : BaseActivity() {

    private val _binding by lazy { HomeBinding.inflate(layoutInflater, null, false) }

    /**
     * A default Package that resetAndOpenHome hands to mvm.selectedPackage when the buy button in
     * the purchased-package dialog is pressed.
     */
    private val selectedPackage = Package()

    /**
     * Assigned in initUI. The package-detail observers and handleDynamicLink read it, so they only
     * work once initUI has run.
     */
    private lateinit var mvm: HomeViewModel

    /**
     * Assigned only in onCreateStuff. Almost every navigation method calls findNavController on
     * it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navHost: NavHostFragment
    /**
     * Written only by routeDeepLink, which stores the controller before using it; other methods
     * ask navHost directly.
     */
    private var navController: NavController? = null

    private var mainViewModel: MainViewModel? = null

    /**
     * Reassigned with a fresh SharedPreferencesHelper in onCreateStuff, initUI and handleDeepLink.
     * All instances are built from the same application object.
     */
    lateinit var prefs: SharedPreferencesHelper
    lateinit var helper: MoEngageHelper

    /**
     * Created in onCreateStuff. Until then the ?. calls in onResume and openDeeplinkOrLogin do
     * nothing.
     */
    private var deeplinkHandler: DeeplinkHandler? = null

    /**
     * Holds what to do with the next result from activityLauncher. openMaintenancePage sets it to
     * finish(); while it is null, results are ignored.
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * When quota checking is under maintenance, the maintenance page opens and this activity
     * finishes once that page returns. Otherwise MyPackageDetailActivity starts.
     */
    private fun openPackageDetail() {
        if (MaintenanceConfig.isCheckQuotaMaintenanceMode) {
            openMaintenancePage(isMaintenance = true)
        } else {
            val intent = Intent(this, MyPackageDetailActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Logged-in users get every DeeplinkHandler callback wired up, and the current intent is then
     * cleared inside deeplinkAction. Anyone else is sent to login, and no callbacks are assigned.
     */
    private fun openDeeplinkOrLogin() {
        if (prefs.isLogin()) {
            deeplinkHandler?.let(::deeplinkAction)
        } else {
            Utils.moveToLogin(this)
        }
    }

    private fun openDigitalVoucher() {
        val intent = Intent(this, DigitalVoucherActivity::class.java)
        startActivity(intent)
    }

    /**
     * Moves to berandaMenu first unless already there, because the entertainment action belongs to
     * that destination and navigateToDestination silently skips actions the current destination
     * lacks. Consta.fromBottomNav is set to true on every call. A null category becomes "" in
     * categoryArgs, so a call such as navigateToEntertainment("hiburan") opens the entertainment
     * screen with no category.
     */
    private fun navigateToEntertainment(source: String, category: String? = null) {
        val currentDestination = navHost.findNavController().currentDestination
        val beranda = currentDestination != null && currentDestination.id == R.id.berandaMenu
        if (!beranda) {
            navHost.findNavController().navigate(R.id.berandaMenu)
        }
        Consta.fromBottomNav = true
        // Only this exact source string marks the unlimited-gaming flag in prefs; every other
        // route leaves it untouched.
        if (source == "activated_unlimited_gaming") {
            prefs.setSelvaNexActivated(true)
        }
        val action = HomeFragmentDirections.actionBerandaToEntertainment().apply {
            this.categoryArgs = category.orEmpty()
        }
        navigateToDestination(action)
    }

    /**
     * Builds a GTDetailModel from the product code plus two empty strings and passes it as the
     * "product_detail" extra.
     */
    private fun openZenvaVikDetail(productCode: String) {
        val detail = GTDetailModel(productCode, "", "")
        val intent = Intent(this, ZenvaVikDetailActivity::class.java)
        intent.putExtra("product_detail", detail)
        startActivity(intent)
    }

    private fun navigateToHome() {
        navHost.findNavController().navigate(R.id.berandaMenu)
    }

    /**
     * Returns true only when the click carried a String under "action" or "Action", the lowercase
     * key being tried first. In that case the in-app click counter is raised and the route is
     * followed. Any other click returns false, so it is not reported as handled here.
     */
    private fun handleInAppClick(clickData: com.moengage.inapp.model.ClickData): Boolean {
        // A click whose action is not a CustomAction gives a null payload and an empty map, so
        // action is null and the method returns false.
        val payload = clickData.action as? app.action.CustomAction
        val extras = payload?.keyValuePairs ?: emptyMap()
        val action = extras["action"] ?: extras["Action"]
        if (action !is String) return false
        incrementVisitCount()
        // The whole key-value map is passed on, so routeDeepLink can fill blank intent extras from
        // it; for example a "type" pair in the campaign reaches the "package" branch.
        routeDeepLink(action, extras)
        return true
    }

    private fun openIouMain() {
        prefs.setIOUSource("home")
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

    /**
     * With a Consta.action extra present, the app goes home, the click is logged with MoEngage,
     * the push-received counter rises, the route runs and the push-clicked counter rises, in that
     * order. With no extra, a call from initUI does nothing at all.
     */
    private fun handlePushIntent(intent: Intent?, fromOnNewIntent: Boolean) {
        val deepLink = intent?.getStringExtra(Consta.action)
        if (deepLink != null) {
            navHost.findNavController().navigate(R.id.berandaMenu)
            MoEPushHelper.getInstance().logNotificationClick(applicationContext, intent)
            incrementRenewalCount()
            routeDeepLink(deepLink)
            incrementPaymentCount()
        }
        // When called from onNewIntent without a deep link, the renewal count goes up here
        // instead of above.
        if (fromOnNewIntent && deepLink == null) {
            incrementRenewalCount()
        }
    }

    /**
     * Runs on every onStart. The self-handled callback is empty, and showInApp asks MoEngage to
     * show any campaign due for this activity.
     */
    private fun registerInAppMessages() {
        MoEInAppHelper.getInstance().getSelfHandledInApp(this) { }
        MoEInAppHelper.getInstance().showInApp(this)
    }

    /**
     * Added in initUI and removed in onDestroy, so it only hears campaigns shown while this
     * activity exists.
     */
    private val inAppListener = object : com.moengage.inapp.listeners.InAppLifeCycleListener {
        override fun onShown(inAppData: com.moengage.inapp.model.InAppData) {
        }

        override fun onDismiss(inAppData: com.moengage.inapp.model.InAppData) {
            handleMeldeRenOrder("")
        }
    }

    /**
     * Installed as MoEngage's click handler in initUI and replaced with null in onDestroy; every
     * click is delegated to handleInAppClick.
     */
    private val analytics = object : com.moengage.inapp.listeners.OnClickActionListener {
        override fun onClick(clickData: com.moengage.inapp.model.ClickData): Boolean {
            return handleInAppClick(clickData)
        }
    }

    private val dataLiveData: Observer<HomeStateResult> = Observer { }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity starts. The callback reads activityResultCallback at result time, so the value
     * set most recently decides what happens.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            activityResultCallback?.invoke(result)
        }
    )

    private val REQUEST_CODE = 101
    /**
     * Observes mvm.dataProductDetail. It is attached by handleDynamicLink and by initUI, and each
     * new value builds and shows a fresh dialog describing the package.
     */
    private val packageDetailLiveData: Observer<ResponseDetailPackage> =
        object : Observer<ResponseDetailPackage> {
            // Close button: dismisses the dialog and empties Consta.serviceID so no later flow
            // reuses the id.
            private fun dismissAndClearServiceId(dialog: Dialog, it: View) {
                dialog.dismiss()
                Consta.serviceID = ""
            }

            // Buy button: Consta.serviceID is read by navigateToPaymentDetail before it is
            // cleared, so swapping those two lines would send an empty id. The three prefs values
            // then record position "0", screen "Home_Page" and source "Deeplink" for the purchase
            // that follows.
            private fun resetAndOpenHome(dialog: Dialog, it: View) {
                dialog.dismiss()
                mvm.selectedPackage = selectedPackage
                navigateToPaymentDetail(Consta.serviceID)
                Consta.serviceID = ""

                prefs.setPositionPurchase("0")
                prefs.setScreenName("Home_Page")
                prefs.setSourcePage("Deeplink")
            }

            // Any exception while building or showing the dialog, or while sending the event,
            // clears Consta.serviceID and is printed instead of crashing the activity.
            override fun onChanged(responseDetailPackage: ResponseDetailPackage) {
                try {
                    val dialog = Dialog(this@HomeActivity)
                    dialog.setContentView(R.layout.dialog_package_purchased_detail)
                    // The text is formatted from the header in this order: nama_paket, durasi,
                    // harga_promo, total_quota. The tracking event below reuses the same formatted
                    // text as its status.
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
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()

                    // The MSISDN is normalized, then hashed with salt, and it becomes "" when
                    // hashing returns null. The serviceId field is Consta.package directly
                    // followed by Consta.getPROMO(), with no separator.
                    firebaseHelper.sendPackageDetailEvent(
                        context = this@HomeActivity,
                        msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                        screenName = Consta.screenName,
                        serviceId = "${Consta.`package`}${Consta.getPROMO()}",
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
                    Consta.serviceID = ""
                    e.printStackTrace()
                }
            }
        }

    /**
     * Observes mainVM.receiverParcelResponse. Each response copies six fields into the
     * receiver-gift action, which is used only if the current destination offers that action.
     */
    private val balanceLiveData: Observer<ReceiverParcelResponse> =
        object : Observer<ReceiverParcelResponse> {
            override fun onChanged(value: ReceiverParcelResponse) {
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

    // Routes a deep link to its screen. Intent extras win; the params map fills in blank extras.
    private fun routeDeepLink(route: String, params: Map<String, Any?>? = null) {
        // Every call, matched or not, stores the controller in navController and navigates to
        // R.id.beranda first. A route string that matches no branch therefore still ends on the
        // home destination.
        val navHostFragment = navHost.findNavController()
        navController = navHostFragment
        navController?.navigate(R.id.beranda)

        // Route names are compared exactly and case-sensitively. For example, "Package" matches
        // nothing and only the move to R.id.beranda happens.
        if (route == "package") {
            // If the intent has no type extra and params holds type "internet", type becomes
            // "internet" and routeToPackage opens ProductsActivity. If both are missing, type is
            // "" and the product dashboard opens instead.
            val type = intent.getStringExtra(Consta.type).orEmpty()
                .ifBlank { params?.get(Consta.type) as? String ?: "" }
            val category = intent.getStringExtra(Consta.category).orEmpty()
                .ifBlank { params?.get(Consta.category) as? String ?: "" }
            routeToPackage(type, category)
        } else if (route == "hiburan") {
            navigateToEntertainment(route)
        } else if (route == "sureprize") {
            openPlayground("sureprize")
        } else if (route == "topup sureprize") {
            openPlayground("topup_sureprize")
        } else if (route == "my_axis") {
            navController?.navigate(R.id.nav_my_axis)
        } else if (route == "isi_aigo") {
            openAigoPage(true)
        } else if (route == "check_aigo") {
            openAigoPage(false)
        } else if (route == "isi_pulsa") {
            openTopUpBalance()
        } else if (route == "profile") {
            startActivity(Intent(this, MyProfileActivity::class.java))
        } else if (route == "notification") {
            // This branch uses the literal key "type" rather than Consta.type, both for the extra
            // and for the params fallback.
            val type = intent.getStringExtra("type")
                .orEmpty()
                .ifBlank { params?.get("type") as? String ?: "" }
            startDestination(compass.openNotification(type))
        } else if (route == "history") {
            openHistoryPage()
        } else if (route == "chat") {
            startActivity(Intent(this, HelpActivity::class.java))
        } else if (route == "my_package") {
            openPackageDetail()
        } else if (route == "auto_repurchase") {
            navController?.navigate(R.id.autoRepurchase)
        } else if (route == "home") {
            navController?.navigate(R.id.beranda)
        } else if (route == "byop") {
            startActivity(Intent(this, ByopCustomActivity::class.java))
        } else if (route == "lock button") {
            openLockUnlock()
        } else if (route == "Single Check Out") {
            // These three branches only set a Consta flag for other screens to read; no screen
            // opens here beyond the home destination.
            Consta.isSingleCheckout = true
        } else if (route == "bonus tambahan") {
            Consta.isBonusTambahan = true
        } else if (route == "favorite") {
            Consta.favorite = true
        } else if (route == "game token") {
            // The token name comes from "type". Only a position of exactly "front" opens
            // entertainment on the "game_token" category; any other value, blank included, opens
            // the token list activity.
            Consta.deeplinkZenvaVikName =
                intent.getStringExtra("type").orEmpty()
                    .ifBlank { params?.get("type") as? String ?: "" }
            Consta.isDeeplinkZenvaVik = true
            val position = intent.getStringExtra("position")
                .orEmpty()
                .ifBlank { params?.get("position") as? String ?: "" }
            if (position == "front") {
                navigateToEntertainment(route, "game_token")
            } else {
                openZenvaVikList()
            }
        } else if (route == "free fire") {
            navigateToEntertainment(route)
        } else if (route in setOf("sushiroll", "genflix", "viu", "vidio", "vision+", "klikfilm")) {
            Consta.isDeeplinkPaketNonton = true
            Consta.deeplinkPaketNontonName = route
            val category = intent.getStringExtra(Consta.category)
                .orEmpty()
                .ifBlank { params?.get(Consta.category) as? String ?: "" }
            Consta.deeplinkPaketNontonCategory = category
            navigateToEntertainment(route, "paket_nonton")
        } else if (route == "udemy" || route == "gtunes" || route == "joox") {
            Consta.isDeeplinkPaketPremium = true
            Consta.deeplinkPaketPremiumName = route
            navigateToEntertainment(route, "paket_premium")
        } else if (route == "home.inbox") {
            val encouragement = intent.getStringExtra("ENCOURAGEMENT_MESSAGE")
                ?.ifBlank { params?.get("ENCOURAGEMENT_MESSAGE") as? String }
                .orEmpty()
            // For "abc::xyz", formIdEncourage becomes "abc". A message without "::" leaves the
            // previous formIdEncourage in place.
            if (encouragement.contains("::")) {
                Consta.formIdEncourage = encouragement.substringBefore("::")
            }
            Consta.isInbox = true
            val action = BerandaDirections.actionActionBerandaToNotificationFragment()
            navigateToDestination(action)
        } else if (route == "detail_package") {
            // The service id is read under the key returned by Consta.getLegacyServiceId(). A
            // blank service type falls back to Consta.package, and Consta.isMccm becomes true only
            // when the type equals Consta.MCCM. A blank id makes this branch do nothing beyond the
            // move to home.
            val legacyServiceId = intent.getStringExtra(Consta.getLegacyServiceId())
                .orEmpty()
                .ifBlank { params?.get(Consta.getLegacyServiceId()) as? String ?: "" }
            var serviceType = intent.getStringExtra("service_type")
                .orEmpty()
                .ifBlank { params?.get("service_type") as? String ?: "" }
            if (serviceType.isBlank()) {
                serviceType = Consta.`package`
            }
            if (legacyServiceId.isNotBlank()) {
                Consta.isMccm = serviceType == Consta.MCCM
                navigateToPaymentDetail(legacyServiceId, serviceType)
            }
        } else if (route == "transfer kuota") {
            openHelpPage()
        } else if (route == "bagi pulsa".lowercase()) {
            openBalanceInfo()
        } else if (route == "Zalbetia Form") {
            Consta.zalbetiaForm = true
            val zalbetia = intent.getStringExtra(Consta.getZalbetiaId())
                ?.ifBlank { params?.get(Consta.getZalbetiaId()) as? String }
            // A missing form id is stored as "", and Consta.zalbetiaForm is set to true even then.
            Consta.zalbetiaFormIdintent = zalbetia ?: ""
        } else if (route == "recommended") {
            val position = intent.getStringExtra("position")
                ?.ifBlank { params?.get("position") as? String }
            // A missing or non-numeric position gives toIntOrNull a null, which goes through
            // PriceFormatter.orZero; "3" is passed on as 3.
            Consta.positionRecommended = PriceFormatter.orZero(position?.toIntOrNull())
            Consta.isRecommendedClick = true
        } else if (route == "paket nonton") {
            navigateToEntertainment(route, "paket_nonton")
        } else if (route == "paket premium") {
            navigateToEntertainment(route, "paket_premium")
        } else if (route == "limited offer") {
            Consta.isLimitedOffer = true
        } else if (route == "selnovel") {
            openSelnovel()
        } else if (route == "maya") {
            startActivity(Intent(this, HelpActivity::class.java))
        } else if (route == "voucherku") {
            openProductsActivity()
        } else if (route == "voucher promo") {
            // takeIf treats a missing and a blank extra alike, so either falls back to params.
            // When both are absent, promo is null and ProductsActivity receives "" as its
            // category.
            val promo = intent.getStringExtra("promo")?.takeIf { it.isNotBlank() }
                ?: params?.get("promo") as? String
            openProductsActivity(type = promo)
        } else if (route == "voucher hiburan") {
            openProductsActivity(segment = route)
        } else if (route == "playground") {
            openPlayground()
        } else if (route == "dompetku") {
            openTalnovik()
        } else if (route == "iou") {
            openIouMain()
        } else if (route == "mystery") {
            openMysteryBox()
        } else if (route == "bonus extra") {
            openPlayground("bonus_extra")
        } else if (route == "voucher_digital") {
            openDigitalVoucher()
        } else if (route == "axistalk_leaderboard") {
            openAxisTalkLeaderboard()
        } else if (route == "axis_story") {
            openAxisTalkStory()
        } else if (route == "kata_axis") {
            navigateHomeAndMarkSeen()
        } else if (route == "donasi_kuota") {
            openQuotaDonation()
        }
    }
    private fun openMyProfile() {
        startActivity(Intent(this, MyProfileActivity::class.java))
    }
    // Opens the pay-at-outlet screen for the stored MeldeRen order and clears it afterwards.
    private fun handleMeldeRenOrder(orderId: String) {
        // The order id only has to appear somewhere in the stored JSON text. For example, "A1"
        // passes when the stored order contains "A12", and a blank id always returns at once.
        if (orderId.isBlank() || !prefs.getDataMelderen().contains(orderId)) {
            return
        }
        val raw = prefs.getDataMelderen()
        // The stored order is cleared before parsing, so a value that fails to parse is dropped
        // rather than tried again on a later call.
        prefs.setDataMelderen("")
        val payload = Utils.fromJsonClass(raw, MeldeRenOrderResponse::class.java) ?: return
        val navHostFragment = navHost.findNavController()
        if (navHostFragment.currentDestination?.id != R.id.beranda) {
            navHostFragment.navigate(R.id.beranda)
        }
        val action = BerandaDirections.actionBerandaToPayAtOutlet().apply {
            // The parsed order is turned back into JSON with Gson and passed as a string argument
            // to the pay-at-outlet destination.
            setMeldeRenOrder(Gson().toJson(payload))
        }
        navigateToDestination(action)
    }
    /**
     * Ensures the home destination, where the playground action is defined. A null tab becomes "".
     * Callers in this class pass "sureprize", "topup_sureprize", "bonus_extra", the mystery-box
     * destination or nothing.
     */
    private fun openPlayground(tab: String? = null) {
        val navHostFragment = navHost.findNavController()
        if (navHostFragment.currentDestination?.id != R.id.beranda) {
            navHostFragment.navigate(R.id.beranda)
        }
        val action = BerandaDirections.actionBerandaToPlayground().apply {
            setTab(tab.orEmpty())
        }
        navigateToDestination(action)
    }
    /**
     * Ensures the home destination, then opens the premium success screen with
     * AxisnetTag.CheckVidio.value as its type.
     */
    private fun openPremiumSuccess() {
        val navHostFragment = navHost.findNavController()
        if (navHostFragment.currentDestination?.id != R.id.beranda) {
            navHostFragment.navigate(R.id.beranda)
        }
        val action = BerandaDirections.actionBerandaToPremiumSuccess().apply {
            setType(AxisnetTag.CheckVidio.value)
        }
        navigateToDestination(action)
    }
    /**
     * The "recommended" check ignores case and is false for null. A non-blank type opens
     * ProductsActivity with the segment, and a null or blank type opens the dashboard. Segment is
     * ignored in the recommended and dashboard cases.
     */
    private fun routeToPackage(type: String? = null, segment: String? = null) {
        if (type.equals("recommended", ignoreCase = true)) {
            openRecommendedProducts()
            return
        }
        if (!type.isNullOrBlank()) {
            openProductsActivity(type = type, segment = segment)
        } else {
            openProductDashboard()
        }
    }
    private fun openQuotaDonation() {
        startActivity(Intent(this, QuotaDonationMainActivity::class.java))
    }
    private fun openSelnovel() {
        startActivity(Intent(this, SelnovelActivity::class.java))
    }
    /**
     * Starts the system data roaming settings screen through its action string. If no activity can
     * take the intent, the exception is printed and nothing opens.
     */
    private fun openDataRoamingSettings() {
        try {
            val action = "android.settings.DATA_ROAMING_SETTINGS"
            startActivity(Intent(action))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun openSureprize() {
        startActivity(Intent(this, SureprizeRevampActivity::class.java))
    }
    /**
     * A null activation link is sent as "", so TalnovikMainActivity always receives a non-null
     * "activation_link" string.
     */
    private fun openTalnovik(activationLink: String? = null) {
        startActivity(
            Intent(this, TalnovikMainActivity::class.java)
                .putExtra("activation_link", activationLink ?: "")
        )
    }
    /**
     * Only delegates to openBalanceInfo, so it respects the balance maintenance flag.
     */
    private fun handleQuotaRefresh() {
        openBalanceInfo()
    }
    /**
     * voucher_code defaults to "", while "deeplink" is put as given and may be null.
     * deeplinkAction passes only the first argument.
     */
    private fun openVoucher(voucherCode: String? = null, deeplink: String? = null) {
        startActivity(
            Intent(this, VoucherActivity::class.java).apply {
                putExtra("voucher_code", voucherCode ?: "")
                putExtra("deeplink", deeplink)
            }
        )
    }
    /**
     * The BYOP wallet types are checked before the status string, so for them the status is never
     * read. Every other type needs a status containing "success"; null counts as "" and fails.
     */
    private fun handlePaymentResult(paymentStatus: String?) {

        if (Consta.gopayType == Consta.GOPAY_BYOP || Consta.gopayType == Consta.GOPAY_BYOP_MCCM) {
            if (Consta.gopayByopRefId.isNotBlank()) {
                openReceiptActivity(Consta.gopayByopRefId)
                return
            } else {
                // Without a reference, this navigates to the receipt and returns before the
                // status check below.
                val currentDest = navHost.findNavController().currentDestination
                // A destination with no label turns into the string "null", which never equals the
                // confirmation label, so the HomeDirections action is used.
                val currentName = currentDest?.label.toString()

                if (currentName == "ByopConfirmationFragment") {
                    val act = ByopFragmentDirections
                        .actionByopConfirmationFragmentToPaymentReceiptFragment()

                    act.gopay = Consta.gopay
                    act.msisdn = Utils.normalizeToLocal(prefs.getMsisdn() ?: "") ?: ""
                    // The flow is "NEW_MCCM_BYOP" only for GOPAY_BYOP_MCCM and "BYOP" for plain
                    // GOPAY_BYOP. Both receipt actions carry the same four arguments.
                    act.paymentFlow = if (Consta.gopayType == Consta.GOPAY_BYOP_MCCM)
                        "NEW_MCCM_BYOP"
                    else
                        "BYOP"
                    // The payload is the Gson JSON of Consta.listPackagesAllByop at the moment of
                    // the call.
                    act.payload = Gson().toJson(Consta.listPackagesAllByop)

                    navigateToDestination(act)
                } else {
                    val act = HomeDirections
                        .actionActionBerandaToPaymentReceiptFragment()

                    act.gopay = Consta.gopay
                    act.msisdn = Utils.normalizeToLocal(prefs.getMsisdn() ?: "") ?: ""
                    act.paymentFlow = if (Consta.gopayType == Consta.GOPAY_BYOP_MCCM)
                        "NEW_MCCM_BYOP"
                    else
                        "BYOP"
                    act.payload = Gson().toJson(Consta.listPackagesAllByop)

                    navigateToDestination(act)
                }
                return
            }
        }

        // The check is case-sensitive: "payment_success" passes, while "SUCCESS" shows the failure
        // toast and closes this activity.
        if (!paymentStatus.orEmpty().contains("success")) {
            showToast(this, getString(R.string.pembayaran_gagal_coba_lagi))
            finish()
            return
        }

        // After a success, a stored wallet reference opens the receipt, and the four stored wallet
        // values are blanked first. Without a stored reference, the activity just finishes.
        val fromGopayRefId = prefs.getStoredString(AxisnetTag.FROM_GOPAY_REFID.value).orEmpty()

        if (fromGopayRefId.isNotBlank()) {
            prefs.saveGopayData("", "", "", "")
            openReceiptActivity(fromGopayRefId)
            return
        }

        finish()
    }
    private fun handleShopeePayResult(redirectUrl: String) {
        // The link must contain the configured redirect URL followed by "/". An empty link fails,
        // so the user sees the failure toast and the activity closes.
        if (!redirectUrl.contains("${getString(R.string.shopee_pay_redirect_url)}/")) {
            showToast(this, getString(R.string.pembayaran_gagal_coba_lagi))
            finish()
            return
        }

        val fromShopeePayRefId = prefs.getStoredString(AxisnetTag.FROM_SHOPEEPAY_REFID.value).orEmpty()

        // A matching link without a stored reference id does nothing, and the activity stays open.
        if (fromShopeePayRefId.isNotBlank()) {
            prefs.saveShopeepayData("", "", "", "")
            openReceiptActivity(fromShopeePayRefId)
        }
    }
    // Maps the last path segment of an incoming link to a package or page code,
    // stores it and restarts the app from the splash screen.
    private fun handleDeepLink() {
        prefs = SharedPreferencesHelper(application)

        // Runs from onCreateStuff and from every onResume. Once deeplinkAction has replaced the
        // intent with an empty one, intent.data is null and this method does nothing.
        val viewData = intent.data

        when {
            viewData != null -> {
                // Links whose text contains either configured string resource are left alone here:
                // no page is stored and no restart happens.
                if (!viewData.toString().contains(getString(R.string.go_axisnet)) &&
                    !viewData.toString().contains(getString(R.string.axisnet_schemas))
                ) {
                    val deepLinkSegments = viewData.pathSegments
                    // Only the last path segment counts, so "/promo/cekaigo" and "/cekaigo" both
                    // give "cekaigo". A link without a path gives "".
                    val deepLinkString = deepLinkSegments.lastOrNull() ?: ""

                    // Matching is exact and case-sensitive, and several segments share one value.
                    // Page names map to themselves, such as "cekaigo" to "cekaigo", and any
                    // segment not listed becomes "".
                    val position: String = when (deepLinkString) {

                        "obegular3" -> "3214428"

                        "beliPulsa" -> "beliPulsa"
                        "belipaket" -> "belipaket"
                        "cekaigo" -> "cekaigo"
                        "cekquotapp" -> "cekquotapp"
                        "detailpaket" -> "detailpaket"
                        "favoritePackage" -> "favoritePackage"
                        "zenvavik" -> "zenvavik"

                        "kgnvoice10mnt" -> "1210766"
                        "kgnvoice30mnt" -> "1210767"
                        "kgnvoice100mnt" -> "1210768"
                        "homepage" -> "homepage"
                        "myProfile" -> "myProfile"
                        "myaxis" -> "myaxis"
                        "qrcode" -> "qrcode"
                        "raffle" -> "raffle"
                        "receiverRamadhan" -> "receiverRamadhan"
                        "recommended" -> "recommended"
                        "rmgaxispass1hr" -> "3110140"
                        "rmgaxispass3hr" -> "3110141"
                        "rmgaxispass7hr" -> "3110142"
                        "rmgintmabrur10hr" -> "3110132"
                        "rmgintmabrur20hr" -> "3110133"
                        "rmgintmabrur40hr" -> "3110134"
                        "sukaSuka" -> "sukaSuka"
                        "transferPulsa" -> "transferPulsa"
                        "ixlaTro" -> "ixlaTro"
                        "umb" -> "umb"


                        "chtvoice1000mnt1hr" -> "1110163"
                        "chtvoice10000mnt7hr" -> "1110164"
                        "chtvoice20mnt1hr" -> "1210656"

                        "combomabrur1" -> "3110129"
                        "combomabrur2" -> "3110130"
                        "combomabrur3" -> "3110131"

                        "mabrurtelpsms1" -> "1110166"
                        "mabrurtelpsms2" -> "1110167"
                        "mabrurtelpsms3" -> "1110168"

                        "masaaktif1" -> "9110002"
                        "masaaktif2" -> "9110003"
                        "masaaktif3" -> "9110004"
                        "masaaktif4" -> "9110005"

                        "4gowsem1" -> "3212523"
                        "4gowsem2" -> "3212524"
                        "4gowsem3" -> "3212525"
                        "4gowsem4" -> "3212526"

                        "oborregular1" -> "3214426"
                        "oborregular2" -> "3214427"

                        "ketupat1" -> "3214433"
                        "ketupat2" -> "3214434"
                        "ketupat3" -> "3214435"
                        "ketupat4" -> "3214436"

                        "aovfreefire1" -> "3212388"
                        "aovfreefire2" -> "3212389"
                        "aovfreefire3" -> "3212390"

                        "bedug" -> "3212970"
                        "sahur" -> "3212968"
                        "boostr1" -> "3212732"
                        "boostr2" -> "3212733"
                        "boostr3" -> "3212734"
                        "boostr4" -> "3212729"
                        "boostr5" -> "3212730"
                        "boostr6" -> "3212731"

                        "boostrgames1" -> "3213040"
                        "boostrgames2" -> "3213041"
                        "boostrgames3" -> "3213052"
                        "boostrgames4" -> "3213067"
                        "boostrgames5" -> "3213092"
                        "boostrgames6" -> "3213093"

                        "boostrmusik1" -> "3213034"
                        "boostrmusik2" -> "3213035"
                        "boostrmusik3" -> "3213036"
                        "boostrmusik4" -> "3213065"
                        "boostrmusik5" -> "3213050"
                        "boostrmusik6" -> "3213051"

                        "boostrsosmed1" -> "3213037"
                        "boostrsosmed2" -> "3212980"
                        "boostrsosmed3" -> "3213038"
                        "boostrsosmed4" -> "3213066"
                        "boostrsosmed5" -> "3212981"
                        "boostrsosmed6" -> "3213039"

                        "boostrvideo1" -> "3213032"
                        "boostrvideo2" -> "3212966"
                        "boostrvideo3" -> "3213033"
                        "boostrvideo4" -> "3213064"
                        "boostrvideo5" -> "3212967"
                        "boostrvideo6" -> "3213049"

                        "boostrsunset1" -> "3213070"
                        "boostrsunset2" -> "3213071"
                        "boostrsunset3" -> "3213072"
                        "boostrsunset4" -> "3213073"
                        "boostrsunset5" -> "3213074"
                        "boostrsunset6" -> "3213075"

                        "boostrsunday1" -> "3212729"
                        "boostrsunday2" -> "3212730"
                        "boostrsunday3" -> "3212731"
                        "boostrsunday4" -> "3213091"
                        "boostrsunday5" -> "3213108"

                        "boostrgames500mb1hari" -> "3213149"
                        "boostrgames1gb30hari" -> "3214120"
                        "boostrgames2gb30hari" -> "3214121"
                        "boostrgames5gb30hari" -> "3214122"

                        "boostredu2gb1hari" -> "3213972"
                        "boostredu5gb7hari" -> "3213973"
                        "boostredu15gb7hari" -> "3213974"

                        "boostrvid500mb1hari" -> "3213907"
                        "boostrvid2gb30hari" -> "3214072"
                        "boostrvid1gb30hari" -> "3214071"
                        "boostrvid5gb30hari" -> "3214073"

                        "boostrconference2gb1hari" -> "3213969"
                        "boostrconference5gb7hari" -> "3213970"
                        "boostrconference15gb7hari" -> "3213971"
                        "conference" -> "3213969"

                        "boostrmusik500mb1hari" -> "3213141"
                        "boostrmusik1gb30hari" -> "3214117"
                        "boostrmusik2gb30hari" -> "3214118"
                        "boostrmusik5gb30hari" -> "3214119"

                        "boostrsosmed500mb1hari" -> "3213910"
                        "boostrsosmed1gb30hari" -> "3214074"
                        "boostrsosmed2gb30hari" -> "3214075"
                        "boostrsosmed5gb30hari" -> "3214076"
                        "boostrsunset500mb1hari" -> "3213155"
                        "boostrsunset1gb1hari" -> "3213071"
                        "boostrsunset1gb7hari" -> "3213073"
                        "boostrsunset2gb1hari" -> "3213072"
                        "boostrsunset2gb7hari" -> "3213074"
                        "boostrsunset3gb7hari" -> "3213075"

                        "boostrsaturday1" -> "3212732"
                        "boostrsaturday2" -> "3212733"
                        "boostrsaturday3" -> "3212734"
                        "boostrsaturday4" -> "3212729"
                        "boostrsaturday5" -> "3212730"
                        "boostrsaturday6" -> "3212731"

                        "joox500mb1hari" -> "3213913"
                        "joox2gb5hari" -> "3213914"

                        "sushiroll" -> "3213824"
                        "sushiroll500mb1hari" -> "3213915"
                        "sushiroll2gb7hari" -> "3213916"
                        "sushiroll3gb30hari" -> "3213917"
                        "sushiroll500mb1harisec" -> "3213951"
                        "sushiroll2gb7harisec" -> "3213952"
                        "sushiroll3gb30harisec" -> "3213953"

                        "obr2GB3hr" -> "3212850"
                        "obr8GB7hr" -> "3212851"
                        "obr14GB10hr" -> "3212852"
                        "obr5GB30hr" -> "3210599"
                        "obr10GB30hr" -> "3210600"
                        "obr15GB30hr" -> "3210601"

                        "bro24jam500mb1hr" -> "3213163"
                        "bro24jam1_5GB7hr" -> "3213169"
                        "bro24jam1GB1hr" -> "3213552"
                        "bro24jam1GB7hr" -> "3213060"
                        "bro24jam8GB" -> "3213046"
                        "bro5gb7hari" -> "3214222"
                        "bro8gb7hari" -> "3214223"
                        "bro5gb30hari" -> "3213087"
                        "bro8gb30hari" -> "3213088"
                        "bro10gb30hari" -> "3213089"
                        "bro16gb60hari" -> "3213091"
                        "bronetloc6" -> "3213047"
                        "bronetloc7" -> "3213048"
                        "bronetloc8" -> "3213091"
                        "bro24jam1GB" -> "3213042"
                        "bro24jam2GB" -> "3213043"
                        "bro24jam3GB" -> "3213044"
                        "bro24jam5GB" -> "3213045"
                        "eduudemy4gb7hari" -> "3213554"
                        "eduudemy8gb7hari" -> "3213556"
                        "edukasi" -> "3213972"
                        "bro24jam2GB1hr" -> "3213165"
                        "bro24jam3GB1hr" -> "3213166"
                        "bro24jam2GB7hr" -> "3213061"
                        "bro24jam3GB7hr" -> "3213062"
                        "bro24jam5GB7hr" -> "3213063"
                        "bro24jam8GB7hr" -> "3213553"
                        "bro24jam10GB" -> "3213047"
                        "bro24jam12GB" -> "3213048"
                        "bro16GB" -> "3213091"
                        "bro24jam1500mb7hari" -> "3214178"
                        "bro24jam1gb7hari" -> "3214177"
                        "bro24jam2gb7hari" -> "3214179"
                        "bro24jam3gb7hari" -> "3214180"
                        "bro24jam5gb7hari" -> "3214181"
                        "bro24jam8gb7hari" -> "3214182"
                        "bronet24jam8GB7hr" -> "3213777"
                        "bro3gb7hari" -> "3214221"
                        "bro3gb30hari" -> "3213086"

                        "kzlchat1" -> "3211547"
                        "kzlchat2" -> "3211548"
                        "kzlchat3" -> "3211549"
                        "kzlsocmed1" -> "3211550"
                        "kzlsocmed2" -> "3211551"
                        "kzlsocmed3" -> "3211552"
                        "kzlchatsocmed1" -> "3211553"
                        "kzlchatsocmed2" -> "3211554"
                        "kzlchatsocmed3" -> "3211555"
                        "instamed1" -> "3211550"
                        "instamed2" -> "3211551"
                        "instamed3" -> "3211552"

                        "donasirakyat1" -> "3213936"
                        "donasirakyat2" -> "3213937"
                        "donasirakyat3" -> "3213938"
                        "donasi1" -> "3213936"
                        "donasi2" -> "3213937"
                        "donasi3" -> "3213938"
                        "donasigempasulbar1" -> "3214294"
                        "donasigempasulbar2" -> "3214295"
                        "donasigempasulbar3" -> "3214296"

                        "donasisafetykit1" -> "3213939"
                        "donasisafetykit2" -> "3213940"
                        "donasisafetykit3" -> "3213941"
                        "donasiapd1" -> "3213863"
                        "donasiapd2" -> "3213864"
                        "donasiapd3" -> "3213865"
                        "donasibanjirkalsel1" -> "3214291"
                        "donasibanjirkalsel2" -> "3214292"
                        "donasibanjirkalsel3" -> "3214293"
                        "raburawit1" -> "3213091"
                        "raburawit2" -> "3213089"
                        "raburawit3" -> "3213089"
                        "raburawit4" -> "3213087"
                        "raburawit5" -> "3213086"

                        "warnet1" -> "3214437"
                        "warnet2" -> "3214438"
                        "warnet3" -> "3214439"
                        "warnet4" -> "3214440"
                        "warnet01" -> "3213768"
                        "warnet02" -> "3213774"
                        "warnet03" -> "3213775"
                        "warnet04" -> "3213776"
                        "owsem1" -> "3214449"
                        "owsem2" -> "3214450"
                        "owsem3" -> "3214451"
                        "owsem4" -> "3214452"
                        "owsem5" -> "3214453"
                        "owsemgames1" -> "3212961"
                        "owsemgames2" -> "3212962"
                        "owsemgames3" -> "3212963"
                        "owsemgames4" -> "3212964"
                        "owsemgames5" -> "3212965"
                        "owsemgames6" -> "3214289"
                        "owsemgames7" -> "3214290"
                        "owsemgames8" -> "3214300"
                        "owsemgames9" -> "3214301"
                        "owsemgames10" -> "3214302"
                        "gmaps1" -> "3214184"
                        "gmaps2" -> "3214185"
                        "gmaps3" -> "3214186"
                        "gmaps4" -> "3214187"

                        "bronetloc1" -> "3214127"
                        "bronetloc2" -> "3214128"
                        "bronetloc3" -> "3214129"
                        "bronetloc4" -> "3214130"
                        "bronetloc5" -> "3214131"
                        "bronetlokal1" -> "3214445"
                        "bronetlokal2" -> "3214446"
                        "bronetlokal3" -> "3214447"
                        "bronetlokal4" -> "3214448"

                        "iflix" -> "3213810"
                        "iflix500mb1hari" -> "3213177"
                        "iflix3gb7hari" -> "3213178"
                        "tinder3gb7hari" -> "3214069"
                        "fantasytown1gb" -> "3214033"

                        "genflix500mb1hari" -> "3214024"
                        "genflix2gb7hari" -> "3214025"
                        "genflix3gb30hari" -> "3214026"

                        "owsem30hari" -> "3213108"

                        "tinder24" -> "3213571"
                        "entertainment" -> "entertainment"

                        "vidio2gb7hariplatinum" -> "3213888"
                        "vidio2gb7harigold" -> "3213886"
                        "vainglory1" -> "3212399"
                        "vainglory2" -> "3212400"
                        "vainglory3" -> "3212401"

                        "NEW1519778R" -> "3214259"
                        "NEW1519788R" -> "3214260"
                        "NEW1512538R" -> "3214261"

                        "inetbrol1" -> "3214476"
                        "inetbrol2" -> "3214477"
                        "inetbrol3" -> "3214478"

                        "TINDER3GB7HARI" -> "3214069"

                        "promobronet1" -> "3210371"
                        "promobronet2" -> "3212196"
                        "promobronet3" -> "3212265"
                        "promobronet4" -> "3212266"
                        "promobronet5" -> "3212452"

                        "BRO1566188R" -> "3214380"
                        "BRO1566198R" -> "3214381"
                        "BRO1566278R" -> "3214379"
                        "BRO1566288R" -> "3214378"
                        "BRO1566298R" -> "3214382"
                        "BRO1566308R" -> "3214383"

                        "OWS2561598R" -> "3214352"
                        "OWS2561668R" -> "3214351"
                        "OWS2562108R" -> "3214353"
                        "OWS2562188R" -> "3214354"
                        "OWS2562118R" -> "3214355"
                        "BRONET24JAM1" -> "3214357"
                        "BRONET24JAM2" -> "3214358"
                        "bronet24jam1" -> "3212890"
                        "bronet24jam2" -> "3212891"
                        "bronet24jam3" -> "3212892"
                        "bronet24jam4" -> "3212893"
                        "bronet24jam5" -> "3212894"
                        "bronet24jam6" -> "3212895"
                        "bronet24jam7" -> "3212896"

                        "BSTV552378R" -> "3214530"
                        "BSTV552388R" -> "3214529"
                        "BSTV552398R" -> "3214528"
                        "BSTV513528R" -> "3214525"
                        "BSTV519008R" -> "3214523"
                        "BSTV519148R" -> "3214522"
                        "BSTV519678R" -> "3214524"
                        "BSTV519728R" -> "3214526"
                        "BSTV519868R" -> "3214527"

                        "WKE496528R" -> "3214325"
                        "WKE496588R" -> "3214323"
                        "WKE496598R" -> "3214324"
                        "internetboostr1" -> "3214323"
                        "internetboostr2" -> "3214324"
                        "internetboostr3" -> "3214325"

                        "AKM1565418R" -> "3214567"
                        "AKM1565428R" -> "3214565"
                        "AKM1565438R" -> "3214564"
                        "AKM1565448R" -> "3214563"
                        "AKM1565548R" -> "3214566"
                        "AKM1565558R" -> "3214562"
                        "AKM1565568R" -> "3214560"
                        "AKM1565658R" -> "3214561"
                        "AKM1565668R" -> "3214559"

                        "vidio3gb30hariplatinum" -> "3213948"
                        "vidio3gb30hari" -> "3213889"
                        "vidio3gb30harigold" -> "3213887"
                        "vidio" -> "3213825"

                        "gtunes1gb7hari" -> "3214271"

                        "NEW1552678R" -> "3214257"
                        "NEW1552688R" -> "3214258"
                        "NEW1552768R" -> "3214255"
                        "NEW1552898R" -> "3214256"

                        "obor1" -> "3214454"
                        "obor2" -> "3214455"
                        "obor3" -> "3214456"

                        "broxgopay1" -> "3214255"
                        "broxgopay2" -> "3214256"
                        "broxgopay3" -> "3214257"
                        "broxgopay4" -> "3214258"
                        "broxgopay5" -> "3214259"
                        "broxgopay6" -> "3214260"
                        "broxgopay7" -> "3214261"
                        "broxgopay8" -> "3214262"
                        "broxgopay9" -> "3214263"
                        "broxgopay10" -> "3214264"
                        "broxgopay11" -> "3214265"
                        "broxgopay12" -> "3214266"
                        "broxgopay13" -> "3214267"
                        "broxgopay14" -> "3214268"
                        "broxgopay15" -> "3214269"

                        "boostrkomik1" -> "3214369"
                        "boostrkomik2" -> "3214370"
                        "boostrkomik3" -> "3214371"
                        "boostrkomik4" -> "3214372"
                        "boostrkomik5" -> "3214373"
                        "boostrkomik6" -> "3214374"
                        "boostrkomik7" -> "3214375"
                        "boostrkomik8" -> "3214376"
                        "boostrkomik9" -> "3214377"
                        "BOOSTRKOMIK1" -> "3214559"
                        "BOOSTRKOMIK2" -> "3214560"
                        "BOOSTRKOMIK3" -> "3214561"
                        "BOOSTRKOMIK4" -> "3214562"
                        "BOOSTRKOMIK5" -> "3214563"
                        "BOOSTRKOMIK6" -> "3214564"
                        "BOOSTRKOMIK7" -> "3214565"
                        "BOOSTRKOMIK8" -> "3214566"
                        "BOOSTRKOMIK9" -> "3214567"

                        "profilesection" -> "profilesection"
                        "redeemaigo" -> "redeemaigo"
                        "autorepurchase" -> "autorepurchase"

                        "viu2gb1hari" -> "3213483"
                        "viu2gb5hari" -> "3213484"

                        else -> ""
                    }

                    // Segments naming games are passed on unchanged.
                    val removePrefix = if (!deepLinkString.contains("games")) {
                        // Any segment containing "games" skips the table and is stored as written.
                        // For example "boostrgames1" is stored as "boostrgames1", not "3213040".
                        // So every table entry whose key contains "games" never has its code
                        // stored. "zenvavik" does not contain "games", so it still goes through
                        // the table. The check is case-sensitive, so a segment with "GAMES" in
                        // capitals uses the table.
                        position
                    } else {
                        deepLinkString
                    }
                    // An unmapped segment stores "", and initUI then does nothing with it because
                    // every branch there first requires a non-empty page.
                    Consta.deeplinkPage = removePrefix

                    // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears the
                    // whole task, so the splash screen starts in a fresh task, and finish ends
                    // this instance as well.
                    val intent2 = Intent(this, SplashActivity::class.java)

                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent2)
                    finish()
                }
            }

        }
    }
    /**
     * Inflated on first use, which is setContentView in onCreateStuff. Every bottom-bar call in
     * this class reaches that same inflated layout.
     */
    private val binding by lazy { ActivityHomeNewBinding.inflate(layoutInflater) }
    /**
     * The default start when no flag or link picked a screen. The user ID is set only when the
     * helper reports it is initialized, and it is the salted hash of the normalized MSISDN, or ""
     * when the hash is null.
     */
    private fun initHomeNavigation() {
        navHost.findNavController().navigate(R.id.homeFragment)
        binding.bottomNavigationView.unselectAllMainMenus()

        if (isFirebaseHelperInitialized()) {
            val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: ""))
            firebaseHelper.setUserId(this, msisdn ?: "")
        }
    }
    // Registers a callback for every deeplink destination, then resets the activity intent.
    private fun deeplinkAction(deeplinkHandler: DeeplinkHandler) {
        // Each assignment replaces the handler's earlier callback, so calling this again on every
        // onResume leaves one set of callbacks, not duplicates.
        deeplinkHandler.onHome = { navigateToHome() }
        deeplinkHandler.onVoucher = { openVoucher(it) }
        deeplinkHandler.onLockUnlock = { openLockUnlock() }
        // An id of 0 to 3 selects a product screen in handleHomeAction; any other value does
        // nothing.
        deeplinkHandler.onPackageSelected = { id -> handleHomeAction(id) }
        deeplinkHandler.onSelnovel = { openSelnovel() }
        deeplinkHandler.onAigo = { value -> openAigoPage(value) }
        deeplinkHandler.onMyProfile = { openMyProfile() }
        deeplinkHandler.onEntertainment = { action, productCategoryName ->
            navigateToEntertainment(action, productCategoryName)
        }
        deeplinkHandler.onLordenix = { navigateToNewalifting() }
        deeplinkHandler.onByop = { type -> handleByopDeeplink(type) }
        deeplinkHandler.onVidio = { openPremiumSuccess() }
        deeplinkHandler.onTopUpBalance = { openTopUpBalance() }
        deeplinkHandler.onPdp = { navigateToPaymentDetail(it) }
        deeplinkHandler.onCheckQuota = { openPackageDetail() }
        deeplinkHandler.onMysteryBox = { destination -> openPlayground(destination) }
        deeplinkHandler.onAxisnetGopayResult = { status -> handlePaymentResult(status) }
        deeplinkHandler.onAxisnetOtherResult = { link -> handleShopeePayResult(link.orEmpty()) }
        deeplinkHandler.onTokenization = { link -> openTalnovik(link) }
        deeplinkHandler.onHistory = { openHistoryPage() }
        deeplinkHandler.onAutoRepurchase = { openAutoRepurchase() }
        // A null id or category is turned into "" before it reaches openProductsActivity, where
        // the id becomes the category and the category becomes the subcategory.
        deeplinkHandler.onProduct = { id, category -> openProductsActivity(id ?: "", category ?: "") }
        deeplinkHandler.onTransferBalance = { handleQuotaRefresh() }
        deeplinkHandler.onSetting = { navigateToNewalifting("extra_setting") }
        deeplinkHandler.onIxlaTro = { startDestination(compass.openIxlaTro()) }
        deeplinkHandler.onIou = { openIouMain() }
        deeplinkHandler.onAxistalk = { openAxisTalkStory() }
        deeplinkHandler.onAxistalkLeaderboard = { openAxisTalkLeaderboard() }
        deeplinkHandler.onSurePrize = { openSureprize() }
        deeplinkHandler.onVolte = { openDataRoamingSettings() }

        deeplinkHandler.onProductDetail = {
            serviceId, name, category, isBundle ->
            navigateToPaymentDetail(serviceId, name, category, isBundle)
        }

        deeplinkHandler.onCare = { navigateToNewalifting("extra_care") }
        deeplinkHandler.onDigitalAigo = { openDigitalVoucher() }

        deeplinkHandler.onMelderen = { orderId ->
            handleMeldeRenOrder(orderId)
        }

        deeplinkHandler.onQuotaDonation = { openQuotaDonation() }

        deeplinkHandler.onZenvaVik = { productId ->
            openZenvaVikDetail(productId)
        }

        // Replacing the intent with an empty one means later reads of intent in this activity find
        // no data or extras, so the same link is not handled again on the next resume.
        setIntent(Intent())
    }
    /**
     * Null type or segment arrive as "" under "category_name" and "sub_category_name".
     */
    private fun openProductsActivity(type: String? = null, segment: String? = null) {
        val intent = Intent(this, ProductsActivity::class.java).apply {
            putExtra("category_name", type.orEmpty())
            putExtra("sub_category_name", segment.orEmpty())
        }
        startActivity(intent)
    }
    /**
     * The callback is set before launching, so when the maintenance page returns any result, this
     * activity finishes.
     */
    private fun openMaintenancePage(isMaintenance: Boolean) {
        activityResultCallback = { finish() }
        launchMaintenancePage(this, isMaintenance, activityLauncher)
    }
    /**
     * Assigned in initUI; handleDynamicLink and the "receiverRamadhan" page call receiverParcel on
     * it inside try blocks.
     */
    private lateinit var mainVM: MainViewModel
    /**
     * The lookup is asynchronous, and both listeners are registered with this activity, so the
     * Tasks API removes them when the activity stops.
     */
    private fun handleDynamicLink() {
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) {
                var deepLink = ""
                try {
                    // Branches are checked in order, so a link containing both "package" and
                    // "qrcode" goes to product detail. With no pending link, deepLink is "" and
                    // the last branch runs with null data.
                    deepLink = it?.link?.toString().orEmpty()
                    if (deepLink.contains("package")) {
                        // The observers are attached before loadProductDetail starts the request,
                        // so its result reaches packageDetailLiveData and the dialog.
                        mvm.dataProductDetail.observe(this, packageDetailLiveData)
                        mvm.progressProductDetail.observe(this, dataLiveData)
                        // For ".../package/ABC", the service id is "ABC". A link containing
                        // "package" but not "package/" keeps the whole link, because
                        // substringAfter returns the original text when the delimiter is missing.
                        Consta.serviceID = deepLink.substringAfter("package/")
                        mvm.loadProductDetail(
                            Utils.getAppVersionName(this@HomeActivity),
                            deepLink.substringAfter("package/")
                        )
                    } else if (deepLink.contains("qrcode")) {
                        val i = Intent(this, QRCodeActivity::class.java)
                        startActivity(i)
                    }
                    else if (deepLink.contains("ramadhan")) {
                        try {
                            mainVM.receiverParcel(this@HomeActivity)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else if (deepLink.contains("boostr")) {
                        // The tab position is stored before navigating so the booster screen can
                        // read it; the action runs only if the current destination offers it.
                        Consta.positionTab = 2
                        val directions = HomeDirections.actionBerandaToBooster()
                        navigateToDestination(directions)
                    } else {
                        val deepLinkIntent = Intent()
                        deepLinkIntent.data = it?.link
                        // Any other link is handed to the nav graph's own deep-link matching,
                        // which opens whichever destination declares that URI.
                        navHost.findNavController().handleDeepLink(deepLinkIntent)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            .addOnFailureListener(this) { e -> e.printStackTrace() }
    }
    private fun openMysteryBox() {
        val intent = Intent(this, MysteryBoxMainActivity::class.java)
        startActivity(intent)
    }
    /**
     * Returns at once when already on R.id.beli. Otherwise it moves to the home destination first,
     * because the dashboard action is looked up on the current destination.
     */
    private fun openProductDashboard() {
        if (navHost.findNavController().currentDestination?.id == R.id.beli) return

        if (navHost.findNavController().currentDestination?.id != R.id.beranda) {
            navHost.findNavController().navigate(R.id.beranda)
        }

        val directions = HomeDirections.actionBerandaToProductDashboard()
        navigateToDestination(directions)
    }
    private fun openByopCustom() {
        val intent = Intent(this, ByopCustomActivity::class.java)
        startActivity(intent)
    }
    private fun navigateToPaymentDetail(
        serviceId: String?,
        packageCategory: String? = null,
        packageDataType: String? = null,
        packageFlexQuota: Boolean? = null,
    ) {
        // TextUtils.isDigitsOnly also returns true for "", because it finds no non-digit
        // character. So both "12345" and an empty id show the not-found dialog, while "ABC1"
        // continues.
        if (TextUtils.isDigitsOnly(serviceId)) {
            showPackageNotFoundDialog()
        } else {
            // A blank category falls back to Consta.package. A null packageFlexQuota goes through
            // PriceFormatter.orFalse to set isMccm, and a null data type becomes an empty offer
            // location.
            val category = packageCategory.orEmpty().ifBlank { Consta.`package` }
            val paymentData = PDDataModel(
                serviceId = serviceId.orEmpty(),
                type = category,
                offerLocation = packageDataType.orEmpty(),
                isMccm = PriceFormatter.orFalse(packageFlexQuota)
            )
            PaymentDetailNavigator.navigateToDetail(this, paymentData)
        }
    }
    /**
     * true opens the redeem flow and false the check flow; the chosen AxisnetTag value travels as
     * "aigo_type".
     */
    private fun openAigoPage(isRedeemAigo: Boolean) {
        val type = if (isRedeemAigo) {
            AxisnetTag.REDEEM_AIGO.value
        } else {
            AxisnetTag.CHECK_AIGO.value
        }
        val intent = Intent(this, AigoActivity::class.java).apply {
            putExtra("aigo_type", type)
        }
        startActivity(intent)
    }
    private fun openHistoryPage() {
        CompassNavigator.navigate(
            host = this,
            destination = compass.openHistory()
        )
    }
    /**
     * The value goes out as "reference_id"; callers pass wallet reference ids.
     */
    private fun openReceiptActivity(serviceId: String) {
        val intent = Intent(this, OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", serviceId)
        startActivity(intent)
    }
    /**
     * Under balance maintenance, only the maintenance page opens and nothing is tracked. Otherwise
     * the top-up is tracked only when the analytics helper is initialized, using the salted hash
     * of the normalized MSISDN, or "" when the hash is null.
     */
    private fun openTopUpBalance() {
        if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
            openMaintenancePage(isMaintenance = true)
        } else {
            CompassNavigator.navigate(
                host = this,
                destination = compass.openTopUpBalance()
            )
            if (isFirebaseHelperInitialized()) {
                firebaseHelper.trackTopUp(
                    context = this,
                    id = CryptoTool.hashWithSalt(
                    Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())
                    ).orEmpty()
                )
            }
        }

    }
    /**
     * Returns when already on R.id.lifting, so a referral code passed while on that screen is
     * dropped. The argument is set only when the code is not blank, as with "extra_setting" or
     * "extra_care".
     */
    private fun navigateToNewalifting(referralCode: String = "") {
        if (navHost.findNavController().currentDestination?.id == R.id.lifting) return

        if (navHost.findNavController().currentDestination?.id != R.id.beranda) {
            navHost.findNavController().navigate(R.id.beranda)
        }

        val directions = HomeDirections.actionBerandaToNewalifting()

        if (referralCode.isNotBlank())
            directions.setArgument(referralCode)

        navigateToDestination(directions)
    }
    private fun openRecommendedProducts() {
        val intent = Intent(this, ProductsRecommendedActivity::class.java).apply {
            putExtra("category_name", "recommended")
        }
        startActivity(intent)
    }
    /**
     * Shares the balance maintenance flag with openTopUpBalance; when it is set, the maintenance
     * page opens instead of the transfer screen.
     */
    private fun openBalanceInfo() {
        if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
            openMaintenancePage(isMaintenance = true)
        } else {
            startDestination(compass.openTransferBalance())
        }
    }
    private fun openAutoRepurchase() {
        val intent = Intent(this, AutoRepurchaseActivity::class.java)
        startActivity(intent)
    }
    /**
     * Each option opens its screen and then closes the sheet with dismissAllowingStateLoss, which
     * does not throw if the activity state has already been saved by the time the click lands.
     */
    private fun showByopEntryPoint() {
        val bottomSheet = ByopEntryPointBottomSheet.newInstance()

        bottomSheet.setOnByopCustomClickListener {
            openByopCustom()
            bottomSheet.dismissAllowingStateLoss()
        }

        bottomSheet.setOnByopRecommendationClickListener {
            openByopPersona()
            bottomSheet.dismissAllowingStateLoss()
        }

        bottomSheet.show(supportFragmentManager, "byop_entry_point_bottom_sheet")
    }
    private fun openHelpPage() {
        startActivity(Intent(this, HelpActivity::class.java))
    }
    /**
     * Only stores a prefs flag after reaching home; the home screen is the one that reads it.
     */
    private fun navigateHomeAndMarkSeen() {
        if (navHost.findNavController().currentDestination?.id != R.id.beranda) {
            navHost.findNavController().navigate(R.id.beranda)
        }

        prefs.setDeeplinkAxistalkHome(true)
    }
    /**
     * The in-app click total is read, increased by one and written back, and the new total is
     * reported; for example, 4 becomes 5 and 5 is sent.
     */
    private fun incrementVisitCount() {
        prefs.setTotalInAppClicked(prefs.getTotalInAppClicked() + 1)
        MoeUserAttributes.trackInAppClicked(prefs.getTotalInAppClicked())
    }
    private fun openAxisTalkLeaderboard() {
        val intent = Intent(this, AxisTalkLeaderboardActivity::class.java)
        startActivity(intent)
    }
    /**
     * Same read-increase-report pattern for the in-app received total.
     */
    private fun incrementPurchaseCount() {
        prefs.setTotalInAppReceived(prefs.getTotalInAppReceived() + 1)
        MoeUserAttributes.trackInAppReceived(prefs.getTotalInAppReceived())
    }
    private fun openAxisTalkStory() {
        val intent = Intent(this, AxisTalkStoryActivity::class.java)
        startActivity(intent)
    }
    /**
     * Same pattern for the push-clicked total; handlePushIntent calls it after routing a push deep
     * link.
     */
    private fun incrementPaymentCount() {
        prefs.setTotalPushClicked(prefs.getTotalPushClicked() + 1)
        MoeUserAttributes.trackPushClicked(prefs.getTotalPushClicked())
    }
    /**
     * 0 opens the dashboard; 1, 2 and 3 pass Consta.getCATEGORY_INTERNET() as the type, with no
     * segment, Consta.WARNET or Consta.LIFESTYLE. Null or any other number does nothing.
     */
    private fun handleHomeAction(action: Int?) {
        when (action) {
            0 -> openProductDashboard()
            1 -> {
                routeToPackage(Consta.getCATEGORY_INTERNET())
            }
            2 -> {
                routeToPackage(
                    Consta.getCATEGORY_INTERNET(),
                    Consta.WARNET
                )
            }
            3 -> {
                routeToPackage(
                    Consta.getCATEGORY_INTERNET(),
                    Consta.LIFESTYLE
                )
            }
        }
    }
    /**
     * Same pattern for the push-received total; handlePushIntent calls it once per push intent,
     * whether or not it carries a deep link.
     */
    private fun incrementRenewalCount() {
        prefs.setTotalPushReceived(prefs.getTotalPushReceived() + 1)
        MoeUserAttributes.trackPushReceived(prefs.getTotalPushReceived())
    }
    /**
     * setupWithNavController keeps the checked item in step with destination changes. The listener
     * set right after replaces the one it installed, so taps go through these explicit navigate
     * calls.
     */
    private fun setupBottomNavigation() {
        androidx.navigation.ui.NavigationUI.setupWithNavController(binding.bottomNavigationView.getHomeBottomNav(), navHost.navController)
        // Returning true marks the tapped item as selected; an item id not listed returns false
        // and the selection stays as it was.
        binding.bottomNavigationView.getHomeBottomNav().setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.beranda -> {
                    navHost.findNavController().navigate(R.id.beranda)
                    true
                }
                R.id.riwayat -> {
                    navHost.findNavController().navigate(R.id.riwayat)
                    true
                }
                R.id.lifting -> {
                    navHost.findNavController().navigate(R.id.lifting)
                    true
                }
                R.id.akun -> {
                    navHost.findNavController().navigate(R.id.akun)
                    true
                }
                R.id.beli -> {
                    navHost.findNavController().navigate(R.id.beli)
                    true
                }
                else -> false
            }
        }

    }
    /**
     * Only these two exact strings select the landing sheet or the persona screen; null or any
     * other type opens the custom builder.
     */
    private fun handleByopDeeplink(type: String?) {
        when(type) {
            "byop-landing" -> {
                showByopEntryPoint()
            }
            "byop-persona" -> {
                openByopPersona()
            }
            else -> {
                openByopCustom()
            }
        }
    }
    /**
     * The first callback sends the user to the product dashboard, and the second does nothing.
     */
    private fun showPackageNotFoundDialog() {
        Utils.showCustomDialog(
            this,
            Consta.SINGLE,
            getString(R.string.package_not_available),
            getString(R.string.package_not_found),
            "",
            resources.getResourceEntryName(R.drawable.graphic_warning),
            getString(R.string.check_other_package),
            "",
            { openProductDashboard() },
            {}
        )
    }
    private fun openByopPersona() {
        startActivity(Intent(this, ByopPersonaActivity::class.java))
    }
    override fun initListener() {
        // The package menu opens the dashboard, which does nothing when the user is already on it.
        binding.bottomNavigationView.onClickPackageMenu {
            openProductDashboard()
        }
    }
    override fun initUI() {
        // The view models and helpers are set up before the observers below are attached. Those
        // observers must exist before receiverParcel can be triggered further down.
        mvm = ViewModelProvider(this).get(HomeViewModel::class.java)
        mainVM = ViewModelProvider(this).get(MainViewModel::class.java)
        prefs = SharedPreferencesHelper(application)
        moHelper = MoEngageHelper(application)
        mainVM.receiverParcelResponse.observe(this, balanceLiveData)
        mainVM.throwableReceiverParcel.observe(this, messageLiveData)

        val activation = intent.getStringExtra("aktifasi")
        // Both activation checks can match on one intent, in which case openProductDashboard is
        // asked twice.
        if (activation != null && activation == "aktifa") {
            openProductDashboard()
            binding.bottomNavigationView.unselectAllMainMenus()
        }
        val page = intent.getStringExtra(Consta.keyPage)
        if (page != null && page == Consta.pageActivation) {
            openProductDashboard()
            binding.bottomNavigationView.unselectAllMainMenus()
        }
        // Passing false means a push without a deep link changes no counter here.
        handlePushIntent(intent, false)
        MoEInAppHelper.getInstance().addInAppLifeCycleListener(inAppListener)
        MoEInAppHelper.getInstance().setClickActionListener(analytics)

        // Pages without a dedicated branch below are resolved through the package detail request
        if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && (Consta.deeplinkPage != "entertainment"
                    && Consta.deeplinkPage != "raffle" && Consta.deeplinkPage != "sureprize"
                    && Consta.deeplinkPage != "myaxis" && Consta.deeplinkPage != "homepage"
                    && Consta.deeplinkPage != "belipaket" && Consta.deeplinkPage != "detailpaket"
                    && Consta.deeplinkPage != "autorepurchase" && Consta.deeplinkPage != "zenvavik"
                    && Consta.deeplinkPage != "profilesection" && Consta.deeplinkPage != "redeemaigo"
                    && Consta.deeplinkPage != "cekaigo" && Consta.deeplinkPage != "cekquotapp"
                    && Consta.deeplinkPage != "qrcode" && Consta.deeplinkPage != "umb"
                    && Consta.deeplinkPage != "receiverRamadhan" && Consta.deeplinkPage != "myProfile"
                    && Consta.deeplinkPage != "sukaSuka" && Consta.deeplinkPage != "favoritePackage")
            && Consta.deeplinkPage != "ixlaTro" && (Consta.deeplinkPage != "beliPulsa"
                    && (Consta.deeplinkPage != "transferPulsa" && !Consta.deeplinkPage.contains("games")))
        ) {
            // Only pages with no branch of their own get here; "ixlaTro", "beliPulsa",
            // "transferPulsa" and anything containing "games" are also kept out. The excluded
            // names "entertainment", "raffle", "sureprize", "detailpaket", "umb" and "myProfile"
            // match no branch below, so this method does nothing for them.
            mvm.dataProductDetail.observe(this, packageDetailLiveData)
            // The stored page value is sent as the product id. Its response reaches
            // packageDetailLiveData, and this method does not reset Consta.deeplinkPage, so a
            // later initUI sees the same value.
            mvm.progressProductDetail.observe(this, dataLiveData)
            mvm.loadProductDetail(Utils.getAppVersionName(this), Consta.deeplinkPage)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "myaxis") {
            // "myaxis" and "profilesection" both use R.id.action_to_my_axis, which must exist on
            // the current destination at that moment.
            navHost.findNavController().navigate(R.id.action_to_my_axis)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "homepage") {
            // Already on the home page
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "belipaket") {
            openProductDashboard()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "autorepurchase") {
            navHost.findNavController().navigate(R.id.action_to_auto_repurchase)
            // Navigation and tracking both happen; the MSISDN is normalized and hashed the same
            // way as elsewhere.
            firebaseHelper.trackAutoRepurchase(
                this,
                CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: ""
            )
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "zenvavik") {
            openZenvaVikList()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "profilesection") {
            navHost.findNavController().navigate(R.id.action_to_my_axis)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "redeemaigo") {
            openAigoPage(true)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "cekaigo") {
            openAigoPage(false)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "cekquotapp") {
            openPackageDetail()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "qrcode") {
            startActivity(Intent(this, QRCodeActivity::class.java))
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "receiverRamadhan") {
            try {
                // A successful response reaches balanceLiveData, which was attached above and
                // opens the gift receiver screen.
                mainVM.receiverParcel(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "sukaSuka") {
            try {
                openByopCustom()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "favoritePackage") {
            try {
                startActivity(Intent(this, FavoriteActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "ixlaTro") {
            try {
                startDestination(compass.openIxlaTro())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "transferPulsa") {
            try {
                openBalanceInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin() && Consta.deeplinkPage == "beliPulsa") {
            openTopUpBalance()
        }

        // The bar is chosen by destination label. Buy-package shows the package bar, the six
        // listed labels show the main bar, and any other label, or a missing one read as "null",
        // hides it. The hide is posted to the main looper, so it runs after this listener returns
        // rather than inside the navigation call.
        navHost.navController.addOnDestinationChangedListener { _, _, _ ->
            when (navHost.navController.currentDestination!!.label.toString()) {
                "fragment_buy_package_jetpack" -> binding.bottomNavigationView.showBottomMenuPackage()
                "fragment_entertainment_jetpack" -> binding.bottomNavigationView.showBottomMenuMain()
                "fragment_main" -> binding.bottomNavigationView.showBottomMenuMain()
                "entertainmentControlFragment" -> binding.bottomNavigationView.showBottomMenuMain()
                "fragment_playground_jetpack" -> binding.bottomNavigationView.showBottomMenuMain()
                "fragment_my_axis_jetpack" -> binding.bottomNavigationView.showBottomMenuMain()
                "entertainmentVariantFragment" -> binding.bottomNavigationView.showBottomMenuMain()
                else -> Handler(Looper.getMainLooper()).post {
                    binding.bottomNavigationView.hideBottomMenu()
                }
            }
        }

        // The history screen opens only when the Type extra equals Consta.typeHistory; any other
        // value is ignored.
        if (intent.extras?.getString(AxisnetTag.Type.value) != null) {
            val type = intent.extras?.getSerializable(AxisnetTag.Type.value) as String
            if (type == Consta.typeHistory) {
                openHistoryPage()
            }
        }
        setupBottomNavigation()
        // Runs last, after the observers, bottom bar and destination listener above are in place.
        handleDynamicLink()
    }
    override fun onClick(view: View?) {
    }
    override fun onCreateStuff() {
        // Setting the content view inflates the layout that holds R.id.nav_host_fragment; the
        // lookup below would find nothing without it.
        setContentView(binding.root)
        prefs = SharedPreferencesHelper(application)
        // The cast throws if no NavHostFragment sits under that id.
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        deeplinkHandler = DeeplinkHandler(this)
        val isOpenBuyPackage = intent.getBooleanExtra("is_open_buy_package", false)
        val isHistory = intent.getBooleanExtra("is_history", false)
        val isTopUp = intent.getBooleanExtra("ISI PULSA", false)
        // PriceFormatter.isOnelink receives null when the intent has no data string, and true or
        // false from the "onelink" check otherwise.
        if (PriceFormatter.isOnelink(intent.dataString?.contains("onelink"))) {
            openDeeplinkOrLogin()
        }
        // Only one branch runs, in this order of priority: buy package, history, operator web
        // link, top-up, then plain home. An intent with both "is_history" and "ISI PULSA" only
        // opens history.
        if (isOpenBuyPackage) {
            openProductDashboard()
        } else if (isHistory) {
            openHistoryPage()
        } else if (intent.data?.toString().orEmpty().contains("dp.operator.example")) {
            handleDeepLink()
        } else if (isTopUp) {
            openTopUpBalance()
        } else {
            initHomeNavigation()
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the onResume that follows read this new intent rather than the one the
        // activity started with.
        setIntent(intent)
        handlePushIntent(intent,  true)
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume. The handler's intent methods run before openDeeplinkOrLogin
        // assigns the callbacks in deeplinkAction and clears the intent.
        handleDeepLink()
        deeplinkHandler?.let { deepLinkHandler ->
            deepLinkHandler.startAppsFlyer()
            deepLinkHandler.handleSchemeIntent(intent)
            deepLinkHandler.handleDeeplinkIntent(intent)
        }
        openDeeplinkOrLogin()
        // For a logged-in user, openDeeplinkOrLogin has just replaced the intent with an empty
        // one, so these two checks read that empty intent.
        val activation = intent.getStringExtra("aktifasi")
        if (activation != null && activation == "aktifa") {
            openProductDashboard()
            binding.bottomNavigationView.unselectAllMainMenus()
        }
        val page = intent.getStringExtra(Consta.keyPage)
        if (page != null && page == Consta.pageActivation) {
            openProductDashboard()
            binding.bottomNavigationView.unselectAllMainMenus()
        }
    }
    override fun onStart() {
        super.onStart()
        // Runs on every start, so a campaign due for this screen can show each time the activity
        // returns to the foreground.
        registerInAppMessages()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Undoes initUI's registrations: removes the lifecycle listener and clears the click
        // handler, so MoEngage keeps no reference to this activity.
        MoEInAppHelper.getInstance().run {
            removeInAppLifeCycleListener(inAppListener)
            setClickActionListener(null)
            resetInAppContext()
        }
    }
    lateinit var moHelper: MoEngageHelper
    override fun getContext(): Context = this
    /**
     * Navigates only if the current destination defines the action's id. It returns Unit when it
     * navigated and null when it skipped; for example, from a screen without that action nothing
     * happens, which is why callers move to the home destination first.
     */
    fun navigateToDestination(destination: NavDirections): Unit? {
        val navController = navHost.findNavController()
        val currentDestination = navController.currentDestination
        if (currentDestination?.getAction(destination.actionId) != null) {
            return navController.run {
                navigate(destination)
            }
        }
        return null
    }
}
