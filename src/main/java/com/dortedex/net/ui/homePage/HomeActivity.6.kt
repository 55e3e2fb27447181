package com.dortedex.net.ui.homePage

import android.content.Intent
import android.text.TextUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.BooleanExtension
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkLeaderboardActivity
import com.dortedex.net.features.axistalk.activity.AxisTalkStoryActivity
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.features.byop.recommendation.ui.views.ByopEntryPointBottomSheet
import com.dortedex.net.features.mysteryBox.ui.main.MysteryBoxMainActivity
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.products.ui.activities.ProductsRecommendedActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.aigo.aigoCheck.AigoActivity
import com.dortedex.net.ui.homePage.home.HomeDirections
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.ui.qrcode.QRCodeActivity
import compass.CompassNavigator
import maintenance.MaintenanceConfig

class HomeActivity : BaseActivity() {

    private lateinit var navHost: NavHostFragment
    private lateinit var mainVM: MainViewModel
    private lateinit var mvm: HomeViewModel
    lateinit var prefs: SharedPreferencesHelper
    lateinit var helper: MoEngageHelper

    companion object

    private fun handleDynamicLink() {
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) {
                // A null result leaves deepLink empty, which matches no keyword and falls through
                // to the nav-graph branch.
                var deepLink = ""
                try {
                    deepLink = it?.link?.toString().orEmpty()
                    // Keywords are tested in this order, so a link containing both "package" and
                    // "qrcode" takes the package branch.
                    if (deepLink.contains("package")) {
                        // These observers are attached only on the package branch, before the
                        // product detail is requested.
                        mvm.dataLiveData.observe(this, packageDetailLiveData)
                        mvm.progressLiveData.observe(this, progressObserver)
                        // The id is everything after "package/", e.g. ".../package/ABC123" gives
                        // "ABC123". If "package" appears without "package/", substringAfter
                        // returns the whole link.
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
                        Consta.positionTab = 2
                        val directions = HomeDirections.actionBerandaToBooster()
                        navigateToDestination(directions)
                    } else {
                        // Any link that matches no keyword goes to the navigation graph's own
                        // deep-link matching.
                        val deepLinkIntent = Intent()
                        deepLinkIntent.data = it?.b()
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

    private fun openProductDashboard() {
        // This returns early when beli is already showing. Otherwise the controller first moves to
        // beranda, because the generated action starts from beranda.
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
        // An all-digit id shows the not-found dialog, and so does an empty one, since
        // isDigitsOnly("") is true. Only ids with a non-digit character reach payment detail.
        if (TextUtils.isDigitsOnly(serviceId)) {
            showPackageNotFoundDialog()
        } else {
            // A null or blank category falls back to Consta.`package`.
            val category = packageCategory.orEmpty().ifBlank { Consta.`package` }
            val paymentData = PDDataModel(
                packageName = serviceId,
                packageCategory = category,
                packagePrice = packageDataType.orEmpty(),
                isFlexQuota = BooleanExtension.orFalse(packageFlexQuota)
            )
            PaymentDetailNavigator.navigateToDetail(this, paymentData)
        }
    }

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
            destination = getCompass().history()
        )
    }

    private fun openReceiptActivity(serviceId: String) {
        val intent = Intent(this, OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", serviceId)
        startActivity(intent)
    }

    private fun openTopUpBalance() {
        // In balance maintenance mode this opens the maintenance page instead. Neither the
        // navigation nor the top-up tracking happens.
        if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
            openMaintenancePage(getBalanceConnectionError = true)
        } else {
            CompassNavigator.navigate(
                host = this,
                destination = getCompass().topUpBalance()
            )
            // Tracking runs only when the Firebase helper is ready. The msisdn is normalised
            // before hashing, so the event carries the salted hash rather than the raw number.
            if (isFirebaseHelperInitialized()) {
                getFirebaseHelper().trackTopUp(
                    context = this,
                    id = CryptoTool.hashWithSalt(
                    Utils.normalizeToLocal(prefs.msisdn.orEmpty())
                    ).orEmpty()
                )
            }
        }

    }

    private fun navigateToNewalifting(referralCode: String = "") {
        // This skips navigation when lifting is already current, and otherwise resets to beranda,
        // where the generated action starts.
        if (navHost.findNavController().currentDestination?.id == R.id.lifting) return

        if (navHost.findNavController().currentDestination?.id != R.id.beranda) {
            navHost.findNavController().navigate(R.id.beranda)
        }

        val directions = HomeDirections.actionBerandaToNewalifting()

        // A blank referral code is not set, so the action keeps its default argument.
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

    private fun openBalanceInfo() {
        // In balance maintenance mode this shows the maintenance page instead of balance info.
        if (MaintenanceConfig.isGetBalanceMaintenanceMode()) {
            openMaintenancePage(getBalanceConnectionError = true)
        } else {
            CompassNavigator.navigate(
                host = this,
                destination = getCompass().balanceInfo()
            )
        }
    }

    private fun openAutoRepurchase() {
        val intent = Intent(this, AutoRepurchaseActivity::class.java)
        startActivity(intent)
    }

    private fun showByopEntryPoint() {
        val bottomSheet = ByopEntryPointBottomSheet.newInstance()

        bottomSheet.setOnByopCustomClickListener {
            openByopCustom()
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws once
            // state is saved, which can happen after another activity has been started.
            bottomSheet.dismissAllowingStateLoss()
        }

        bottomSheet.setOnByopRecommendationClickListener {
            openByopPersona()
            bottomSheet.dismissAllowingStateLoss()
        }

        bottomSheet.show(supportFragmentManager, "byop_entry_point_bottom_sheet")
    }

    private fun openHelpPage() {
        CompassNavigator.navigate(
            host = this,
            destination = getCompass().help()
        )
    }

    private fun navigateHomeAndMarkSeen() {
        // Navigation to beranda happens only when it is not already current. The AxisTalk flag is
        // set either way.
        if (navHost.findNavController().currentDestination?.id != R.id.beranda) {
            navHost.findNavController().navigate(R.id.beranda)
        }

        prefs.setDeeplinkAxistalkHome(true)
    }

    private fun incrementVisitCount() {
        // This is a read, increment and write. The attribute sent is the re-read stored value,
        // e.g. a stored 4 becomes 5 and 5 is tracked.
        prefs.setTotalInAppClicked(prefs.totalInAppClicked + 1)
        MoeUserAttributes.trackInAppClicked(prefs.totalInAppClicked)
    }

    private fun openAxisTalkLeaderboard() {
        val intent = Intent(this, AxisTalkLeaderboardActivity::class.java)
        startActivity(intent)
    }

    private fun incrementPurchaseCount() {
        // Same read, increment and write as the other counters: a stored 2 becomes 3, and 3 is
        // tracked.
        prefs.setTotalInAppReceived(prefs.totalInAppReceived + 1)
        MoeUserAttributes.trackInAppReceived(prefs.totalInAppReceived)
    }

    private fun openAxisTalkStory() {
        val intent = Intent(this, AxisTalkStoryActivity::class.java)
        startActivity(intent)
    }

    private fun incrementPaymentCount() {
        prefs.setTotalPushClicked(prefs.totalPushClicked + 1)
        MoeUserAttributes.trackPushClicked(prefs.totalPushClicked)
    }

    private fun handleHomeAction(action: Int?) {
        // A null action or a value outside 0..3 does nothing.
        when (action) {
            0 -> openProductDashboard()
            1 -> {
                routeToPackage(Consta.categoryInternet)
            }
            2 -> {
                routeToPackage(
                    Consta.categoryInternet,
                    Consta.warnet
                )
            }
            3 -> {
                routeToPackage(
                    Consta.categoryInternet,
                    Consta.lifestyle
                )
            }
        }
    }

    private fun incrementRenewalCount() {
        prefs.setTotalPushReceived(prefs.totalPushReceived + 1)
        MoeUserAttributes.trackPushReceived(prefs.totalPushReceived)
    }

    private fun setupBottomNavigation() {
        androidx.navigation.ui.NavigationUI.setupWithNavController(binding.bottomNavLayout.homeBottomNav, navHost.navController)
        // Each menu item id is also a destination id in the graph. Returning true marks the item
        // as selected; unknown ids return false and stay unselected.
        binding.bottomNavLayout.homeBottomNav.setOnItemSelectedListener { item ->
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

    private fun handleByopDeeplink(type: String?) {
        // A null or unrecognised type opens the custom builder.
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

}
