package com.dortedex.net.ui.homePage

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaActivity
import com.dortedex.net.features.favorite.ui.activities.FavoriteActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.ui.qrcode.QRCodeActivity
import com.dortedex.net.utility.DeeplinkHandler
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.listeners.OnClickActionListener
import parcel.ReceiverParcelResponse
import state.HomeStateResult

class HomeActivity : BaseActivity() {
    private lateinit var mvm: HomeViewModel
    private lateinit var navHost: NavHostFragment
    private lateinit var mainVM: MainViewModel
    private var deeplinkHandler: DeeplinkHandler? = null
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null

    private fun showPackageNotFoundDialog() {
        // Confirming opens the main page; dismissing does nothing.
        Utils.showConfirmDialog(
            this,
            Consta.single,
            getString(R.string.package_not_available),
            getString(R.string.package_not_found),
            "",
            resources.getResourceEntryName(R.drawable.graphic_warning),
            getString(R.string.check_other_package),
            "",
            { openMainPage() },
            {}
        )
    }

    private fun openByopPersona() {
        startActivity(Intent(this, ByopPersonaActivity::class.java))
    }

    override fun initListener() {
        viewBinding.bottomMenu.onClickPackageMenu {
            onPackageMenuClick()
        }
    }

    override fun initUI() {
        mvm = ViewModelProvider(this).get(HomeViewModel::class.java)
        mainVM = ViewModelProvider(this).get(MainViewModel::class.java)
        prefs = SharedPreferencesHelper(application)
        moHelper = MoEngageHelper(application)
        mainVM.receiverParcelResponse.observe(this, balanceLiveData)
        mainVM.throwableReceiverParcel.observe(this, messageLiveData)

        // The same two activation checks run again in onResume.
        val activation = intent.getStringExtra("aktifasi")
        if (activation != null && activation == "aktifa") {
            openPackagePage()
            viewBinding.bottomMenu.unselectAllMainMenus()
        }
        val page = intent.getStringExtra(Consta.keyPage)
        if (page != null && page == Consta.pageActivation) {
            openPackagePage()
            viewBinding.bottomMenu.unselectAllMainMenus()
        }
        handlePushIntent(intent, false)
        // The listener and analytics passed here are handed back to the same helper in onDestroy.
        MoEInAppHelper.getInstance().addInAppLifeCycleListener(inAppListener)
        MoEInAppHelper.getInstance().setClickActionListener(analytics)

        // Pages without a dedicated branch below are resolved through the package detail request
        if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && (Consta.deeplinkPage != "entertainment"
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
            mvm.detailPackageResponse.observe(this, packageDetailLiveData)
            mvm.detailPackageState.observe(this, dataLiveData)
            mvm.fetchDetailPackage(Utils.getRequestHeader(this), Consta.deeplinkPage)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "myaxis") {
            navHost.findNavController().navigate(R.id.action_to_my_axis)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "homepage") {
            // Already on the home page
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "belipaket") {
            openPackagePage()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "autorepurchase") {
            navHost.findNavController().navigate(R.id.action_to_auto_repurchase)
            // A missing user number is passed as an empty string, as is a null result from
            // decrypt.
            firebaseHelper.trackAutoRepurchase(
                this,
                CryptoTool.decrypt(Utils.cleanString(prefs.getUserNumber() ?: "")) ?: ""
            )
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "zenvavik") {
            openZenvaVik()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "profilesection") {
            navHost.findNavController().navigate(R.id.action_to_my_axis)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "redeemaigo") {
            openAigo(true)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "cekaigo") {
            openAigo(false)
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "cekquotapp") {
            openCheckQuota()
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "qrcode") {
            startActivity(Intent(this, QRCodeActivity::class.java))
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "receiverRamadhan") {
            // The result comes back through the receiverParcelResponse and throwableReceiverParcel
            // observers registered above. Exceptions are only printed, so the page stays as it is.
            try {
                mainVM.receiverParcel(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "sukaSuka") {
            try {
                openSukaSuka()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "favoritePackage") {
            try {
                startActivity(Intent(this, FavoriteActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "ixlaTro") {
            try {
                openIxlaTro()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "transferPulsa") {
            try {
                openTransferBalance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Consta.deeplinkPage.isNotEmpty() && prefs.isLogin && Consta.deeplinkPage == "beliPulsa") {
            openTopUpBalance()
        }

        // The labels must match the navigation graph labels exactly; any other label hides the
        // bottom menu. currentDestination!! throws if the listener fires with no current
        // destination.
        navHost.navController.addOnDestinationChangedListener { _, _, _ ->
            when (navHost.navController.currentDestination!!.label.toString()) {
                "fragment_buy_package_jetpack" -> viewBinding.bottomMenu.showBottomMenuPackage()
                "fragment_entertainment_jetpack" -> viewBinding.bottomMenu.showBottomMenuMain()
                "fragment_main" -> viewBinding.bottomMenu.showBottomMenuMain()
                "entertainmentControlFragment" -> viewBinding.bottomMenu.showBottomMenuMain()
                "fragment_playground_jetpack" -> viewBinding.bottomMenu.showBottomMenuMain()
                "fragment_my_axis_jetpack" -> viewBinding.bottomMenu.showBottomMenuMain()
                "entertainmentVariantFragment" -> viewBinding.bottomMenu.showBottomMenuMain()
                else -> Handler(Looper.getMainLooper()).post {
                    viewBinding.bottomMenu.hideBottomMenu()
                }
            }
        }

        if (intent.extras?.getString(AxisnetTag.Type.value) != null) {
            // getString returned non-null just above, so the extra is a String and this cast
            // holds.
            val type = intent.extras?.getSerializable(AxisnetTag.Type.value) as String
            if (type == Consta.typeHistory) {
                openHistoryPage()
            }
        }
        completeInitUI()
    }

    override fun onClick(view: View?) {
    }

    override fun onCreateStuff() {
        setContentView(viewBinding.root)
        prefs = SharedPreferencesHelper(application)
        // navHost is lateinit. Any use before this assignment, in initUI or navigateToDestination,
        // throws UninitializedPropertyAccessException.
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        deeplinkHandler = DeeplinkHandler(this)
        val isOpenBuyPackage = intent.getBooleanExtra("is_open_buy_package", false)
        val isHistory = intent.getBooleanExtra("is_history", false)
        val isTopUp = intent.getBooleanExtra("ISI PULSA", false)
        // This check is separate from the chain below, so a onelink intent can also open one of
        // the pages chosen there.
        if (PriceFormatter.isOnelink(intent.dataString?.contains("onelink"))) {
            openDeeplinkOrLogin()
        }
        // Only the first matching flag is acted on: buy package, then history, then the dp link,
        // then top up. The default page opens only when none match.
        if (isOpenBuyPackage) {
            openBuyPackage()
        } else if (isHistory) {
            openHistoryPage()
        } else if (intent.data.toString().contains("dp.operator.example")) {
            handleDpLink()
        } else if (isTopUp) {
            openTopUpBalance()
        } else {
            openDefaultPage()
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent keeps returning the launch intent, and the deep link and
        // activation checks in onResume would read stale extras.
        setIntent(intent)
        handlePushIntent(intent,  true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. An intent still carrying the activation extras reopens the
        // package page each time the activity comes back to the front.
        handleDpLink()
        deeplinkHandler?.let { deepLinkHandler ->
            deepLinkHandler.startAppsFlyer()
            deepLinkHandler.handleSchemeIntent(intent)
            deepLinkHandler.handleDeeplinkIntent(intent)
        }
        openDeeplinkOrLogin()
        val activation = intent.getStringExtra("aktifasi")
        if (activation != null && activation == "aktifa") {
            openPackagePage()
            viewBinding.bottomMenu.unselectAllMainMenus()
        }
        val page = intent.getStringExtra(Consta.keyPage)
        if (page != null && page == Consta.pageActivation) {
            openPackagePage()
            viewBinding.bottomMenu.unselectAllMainMenus()
        }
    }

    override fun onStart() {
        super.onStart()
        initOnStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on the process-wide helper instance, so the destroyed activity's listener is not
        // left registered with it.
        MoEInAppHelper.getInstance().run {
            h(inAppListener)
            l(null)
            j()
        }
    }

    private val packageDetailLiveData: Observer<ResponseDetailPackage>
    private val balanceLiveData: Observer<ReceiverParcelResponse?>
    private val dataLiveData: Observer<HomeStateResult>
    private val messageLiveData: Observer<String?>
    lateinit var prefs: SharedPreferencesHelper

    lateinit var moHelper: MoEngageHelper

    private val selectedPackage: Package
    private val analytics: OnClickActionListener
    private val REQUEST_CODE: Int

    companion object

    override val context: Context
        get() = this

    private val inAppListener: InAppListener

    /**
     * Navigates only when the current destination defines the action. Otherwise it returns null
     * instead of calling navigate, which throws IllegalArgumentException for an unknown action.
     * Returns Unit when navigation happened.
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
