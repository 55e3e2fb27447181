package com.dortedex.net.ui.homePage

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.launchMaintenancePage
import com.dortedex.net.features.products.ui.activities.ProductsActivity
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.utility.DeeplinkHandler
import databinding.ActivityHomeNewBinding
import messaging.InAppMessageHandler
import state.HomeStateResult

class HomeActivity : BaseActivity() {

    private val binding by lazy { ActivityHomeNewBinding.inflate(layoutInflater) }

    private lateinit var navHost: NavHostFragment
    private lateinit var selectedPackage: Package
    private lateinit var inAppMessageHandler: InAppMessageHandler
    /**
     * Replaced before each launch so one shared launcher can handle results differently per
     * caller.
     */
    private lateinit var activityResultCallback: (ActivityResult) -> Unit

    /**
     * Registered at construction because result launchers must be registered before the activity
     * is started. The lambda reads activityResultCallback only when a result arrives, so each
     * caller must assign it before launching, or the result throws
     * UninitializedPropertyAccessException.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            activityResultCallback(result)
        }

    private lateinit var dataLiveData: LiveData<HomeStateResult>
    private lateinit var packageDetailLiveData: LiveData<ResponseDetailPackage>
    private lateinit var messageLiveData: LiveData<String>

    private fun initHomeNavigation() {
        navHost.findNavController().navigate(R.id.homeFragment)
        // Navigating straight to home bypasses the bottom menu, so its selection is cleared here.
        binding.bottomNavigationView.unselectAllMainMenus()

        if (isFirebaseHelperInitialized()) {
            val firebaseHelper = getFirebaseHelper()
            // A missing msisdn is normalized and hashed as an empty string, and a null hash falls
            // back to an empty user id. The analytics user id is the salted hash, not the raw
            // number.
            val msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(getPrefs().getMsisdn() ?: ""))
            firebaseHelper.setUserId(this, msisdn ?: "")
        }
    }

    // Registers a callback for every deeplink destination, then resets the activity intent.
    private fun deeplinkAction(deeplinkHandler: DeeplinkHandler) {
        deeplinkHandler.onHome = { bottomClickHome() }
        deeplinkHandler.onBuyPackage = { openBuyPackage(it) }
        deeplinkHandler.onLockUnlock = { autoLockUnlock() }
        deeplinkHandler.onPackageSelected = { id -> bottomClickPackages(id) }
        deeplinkHandler.onSelnovel = { openRewardsPage() }
        deeplinkHandler.onAigo = { value -> openConfirmDialog(value) }
        deeplinkHandler.onMyProfile = { openMyProfilePage() }
        deeplinkHandler.onEntertainment = { action, productCategoryName ->
            openDeeplinkEntertainment(action, productCategoryName)
        }
        deeplinkHandler.onLordenix = { navigateToNewalifting() }
        deeplinkHandler.onByop = { msisdn -> openByopServiceIti(msisdn ?: "") }
        deeplinkHandler.onVidio = { openVidioPage() }
        deeplinkHandler.onTopUpBalance = { openTopUpBalancePage() }
        deeplinkHandler.onPdp = { moveToPdp(it) }
        deeplinkHandler.onCheckQuota = { openHomeQuotaPage() }
        deeplinkHandler.onMysteryBox = { destination -> openPlaygroundPage(destination) }
        deeplinkHandler.onAxisnetGopay = { link -> openPayGopayScreen(link) }
        deeplinkHandler.onAxisnetOther = { link -> openShopeepayScreen(link) }
        deeplinkHandler.onTokenization = { link -> openTalnovikGopay(link) }
        deeplinkHandler.onHistory = { openHistoryPage() }
        deeplinkHandler.onAutoRepurchase = { openAutoRepurchasePage() }
        // The deeplink id becomes the category name and its category becomes the sub-category.
        // Either one missing is passed as an empty string.
        deeplinkHandler.onProduct = { id, category -> openProductsActivity(id ?: "", category ?: "") }
        deeplinkHandler.onTransferBalance = { refreshBalance() }
        deeplinkHandler.onSetting = { navigateToNewalifting("extra_setting") }
        deeplinkHandler.onIxlaTro = { openHomeBannerFragment() }
        deeplinkHandler.onIou = { onIouListener() }
        deeplinkHandler.onAxistalk = { openAxistalkPage() }
        deeplinkHandler.onAxistalkLeaderboard = { openLeaderboardPage() }
        deeplinkHandler.onSurePrize = { openSurePrizePage() }
        deeplinkHandler.onVolte = { openVolteCallback() }

        deeplinkHandler.onProductDetail = {
            serviceId, name, category, isBundle ->
            moveToPdp(serviceId, name, category, isBundle)
        }

        deeplinkHandler.onCare = { navigateToNewalifting("extra_care") }
        deeplinkHandler.onDigitalAigo = { openDeeplinkPulsaAigo() }

        deeplinkHandler.onMelderen = { orderId ->
            openDeeplinkMelderen(orderId)
        }

        deeplinkHandler.onDonation = { openDonationPage() }

        deeplinkHandler.onZenvaVik = { productId ->
            openDeeplinkGameDetail(productId)
        }

        // Replaces the intent with an empty one, so later reads of the intent no longer carry the
        // deeplink that was just handled.
        setIntent(Intent())
    }

    private fun openProductsActivity(categoryName: String, subCategoryName: String) {
        val intent = Intent(this, ProductsActivity::class.java).apply {
            putExtra("category_name", categoryName)
            putExtra("sub_category_name", subCategoryName)
        }
        startActivity(intent)
    }

    private fun openMaintenancePage(isMaintenance: Boolean) {
        // Any result from the maintenance page, whatever its code, finishes this activity. It is
        // assigned before launching so the callback is ready when the result comes back.
        activityResultCallback = { finish() }
        launchMaintenancePage(this, isMaintenance, activityLauncher)
    }
}
