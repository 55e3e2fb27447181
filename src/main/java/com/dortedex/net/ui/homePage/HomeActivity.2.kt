package com.dortedex.net.ui.homePage

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.dortedex.net.BerandaDirections
import com.dortedex.net.ui.myProfile.MyProfileActivity
import navigation.openDestination

class HomeActivity : BaseActivity() {

    private lateinit var navHost: NavHostFragment
    private var navController: NavController? = null

    private val selectedPackage: Package = Package()

    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    // Routes a deep link to its screen. Intent extras win; the params map fills in blank extras.
    private fun routeDeepLink(route: String, params: Map<String, Any?>?) {
        // Every route starts from beranda, so the BerandaDirections actions used below have their
        // source destination on the stack.
        val navHostFragment = navHost.findNavController()
        navController = navHostFragment
        navController?.navigate(R.id.beranda)

        // Routes match exactly and case-sensitively, spaces included, so "Package" or "my axis"
        // fall through every branch and only the beranda navigation happens.
        if (route == "package") {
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
            val type = intent.getStringExtra("type")
                .orEmpty()
                .ifBlank { params?.get("type") as? String ?: "" }
            openDestination(this, compass.resolve(type))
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
            // This route and the next few only set Consta flags. No further navigation happens
            // here, so the screen stays on beranda from the step above.
            Consta.isSingleCheckout = true
        } else if (route == "bonus tambahan") {
            Consta.isBonusTambahan = true
        } else if (route == "favorite") {
            Consta.favorite = true
        } else if (route == "game token") {
            Consta.deeplinkZenvaVikName =
                intent.getStringExtra("type").orEmpty()
                    .ifBlank { params?.get("type") as? String ?: "" }
            Consta.isDeeplinkZenvaVik = true
            val position = intent.getStringExtra("position")
                .orEmpty()
                .ifBlank { params?.get("position") as? String ?: "" }
            // Only the exact value "front" opens the entertainment tab. A blank or any other
            // position goes to the game token list.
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
            // The `?.` means params are read only when the extra is present but blank. A missing
            // extra gives an empty string without looking at params.
            val encouragement = intent.getStringExtra("ENCOURAGEMENT_MESSAGE")
                ?.ifBlank { params?.get("ENCOURAGEMENT_MESSAGE") as? String }
                .orEmpty()
            // The form id is the text before the first "::", e.g. "42::Rate us" gives "42".
            // Without "::", formIdEncourage keeps its previous value.
            if (encouragement.contains("::")) {
                Consta.formIdEncourage = encouragement.substringBefore("::")
            }
            Consta.isInbox = true
            val action = BerandaDirections.actionActionBerandaToNotificationFragment()
            navigateToDestination(action)
        } else if (route == "detail_package") {
            val legacyServiceId = intent.getStringExtra(Consta.legacyServiceId)
                .orEmpty()
                .ifBlank { params?.get(Consta.legacyServiceId) as? String ?: "" }
            var serviceType = intent.getStringExtra("service_type")
                .orEmpty()
                .ifBlank { params?.get("service_type") as? String ?: "" }
            // A blank service type from both sources defaults to Consta.package.
            if (serviceType.isBlank()) {
                serviceType = Consta.`package`
            }
            // With no legacy service id, nothing happens: mccm is left as it was and no navigation
            // occurs.
            if (legacyServiceId.isNotBlank()) {
                Consta.mccm = serviceType == Consta.MCCM
                navigateToPaymentDetail(legacyServiceId, serviceType)
            }
        } else if (route == "transfer kuota") {
            openHelpPage()
        } else if (route == "bagi pulsa".lowercase()) {
            openBalanceInfo()
        } else if (route == "Zalbetia Form") {
            Consta.zalbetiaForm = true
            // As with the inbox message, params fill in only a present-but-blank extra. A missing
            // extra leaves the id empty.
            val zalbetia = intent.getStringExtra(Consta.zalbetiaId)
                ?.ifBlank { params?.get(Consta.zalbetiaId) as? String }
            Consta.zalbetiaFormIdintent = zalbetia ?: ""
        } else if (route == "recommended") {
            val position = intent.getStringExtra("position")
                ?.ifBlank { params?.get("position") as? String }
            // toIntOrNull gives null for a missing or non-numeric position such as "3a".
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
            // A missing or blank extra falls back to params, and the result can still be null.
            val promo = intent.getStringExtra("promo")?.takeIf { it.isNotBlank() }
                ?: params?.get("promo") as? String
            openProductsActivity(type = promo)
        } else if (route == "voucher hiburan") {
            openProductsActivity(segment = route)
        } else if (route == "playground") {
            openPlayground()
        } else if (route == "dompetku") {
            openDompetku()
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
        if (orderId.isBlank() && !prefs.getMeldeRenOrder().contains(orderId)) {
            return
        }
        val raw = prefs.getMeldeRenOrder()
        // The stored order is cleared before parsing, so it is used at most once, even when
        // parsing fails and the method returns below.
        prefs.setMeldeRenOrder("")
        val payload = Utils.fromJson(raw, MeldeRenOrderResponse::class.java) ?: return
        val navHostFragment = navHost.findNavController()
        // Returning to beranda first, only when needed, lets the BerandaDirections action start
        // from its source destination.
        if (navHostFragment.currentDestination?.id != R.id.beranda) {
            navHostFragment.navigate(R.id.beranda)
        }
        val action = BerandaDirections.actionBerandaToPayAtOutlet().apply {
            setMeldeRenOrder(payload)
        }
        navigateToDestination(action)
    }

    private fun openPlayground(tab: String? = null) {
        val navHostFragment = navHost.findNavController()
        if (navHostFragment.currentDestination?.id != R.id.beranda) {
            navHostFragment.navigate(R.id.beranda)
        }
        val action = BerandaDirections.actionBerandaToPlayground().apply {
            // A null tab is passed as an empty string.
            setTab(tab.orEmpty())
        }
        navigateToDestination(action)
    }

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

    private fun routeToPackage(type: String? = null, segment: String? = null) {
        // equals on a null type gives false, and the match ignores case, so both "Recommended" and
        // "recommended" go to recommended products.
        if (type.equals("recommended", ignoreCase = true)) {
            openRecommendedProducts()
            return
        }
        // A null or blank type opens the dashboard, and the segment is dropped in that case.
        if (!type.isNullOrBlank()) {
            openProductsActivity(type = type, segment = segment)
        } else {
            openProductDashboard()
        }
    }
}
