/*
 * Activity that shows a Compose search screen for game token products. The products come from two
 * JSON lists cached in shared preferences, which are merged and handed to the view model before
 * the UI is built. onCreate injects dependencies, creates the preferences helper, derives a hashed
 * session key and the device id, seeds the view model and then sets the content. Picking an item
 * opens a detail activity and sends analytics events, and going back finishes the screen and logs
 * a page view. onPause saves a timestamp, and pageView turns a stored timestamp into seconds on
 * screen.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.ui.zenvaVik.screen.ObbeLixScreen
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import decoration.WindowDecorationHelper
import javax.inject.Inject
import analytics.AnalyticsTracker
import app.model2.CategoryProduct as GameTokenProduct
import androidx.compose.ui.graphics.Color
import com.google.gson.reflect.TypeToken

/**
 * Game Token Search Activity.
 *
 * Standalone Compose activity for searching Game Token products.
 */
class ZenvaVikSearchActivity : ComponentActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    @Inject
    lateinit var moHelper: MoEngageHelper
    
    /**
     * Stays null until onCreate runs, and every read goes through a safe call, so earlier use
     * gives empty lists and a zero timestamp.
     */
    private var preferences: SharedPreferencesHelper? = null
    /**
     * Set once in onCreate and reused by openGameDetail. pageView derives its own copies instead.
     */
    private var sessionKey: String? = null
    private var deviceId: String? = null
    
    private val viewComponent by lazy {
        (application as AxisNetApplication).viewComponent
    }
    
    /**
     * The factory lambda runs on first access, so viewModelFactory must already be injected by
     * then.
     */
    private val zenvaVikViewModel: ZenvaVikViewModel by viewModels { viewModelFactory }

    private fun initializeViewModel() {
        // Load cached game token products
        val cachedProducts = loadCachedZenvaVikProducts()
        zenvaVikViewModel.setGames(cachedProducts)
    }
    
    /**
     * Each cached list that is missing falls back to an empty list on its own. distinct keeps the
     * first of any equal elements, so voucher entries come before flash top-up entries.
     */
    private fun loadCachedZenvaVikProducts(): List<GameTokenProduct> {
        val type = object : TypeToken<List<GameTokenProduct>>() {}.type
        
        // Load from voucherList
        val voucherList: List<GameTokenProduct> = preferences?.voucherList?.let { 
            PriceFormatter.parseJsonType<List<GameTokenProduct>>(it, type)
        } ?: emptyList()
        
        // Load from flashTopUpList
        val flashTopUpList: List<GameTokenProduct> = preferences?.getFlashtoptupList()?.let { 
            PriceFormatter.parseJsonType<List<GameTokenProduct>>(it, type)
        } ?: emptyList()
        
        // Merge and return distinct products
        return (voucherList + flashTopUpList).distinct()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads zenvaVikViewModel, because its factory is the
        // injected viewModelFactory, and initializeViewModel below touches it.
        viewComponent.inject(this)
        
        // Initialize helpers
        preferences = SharedPreferencesHelper(this)
        // This replaces the injected moHelper with one built from the application, and this
        // instance is the one the screen receives.
        moHelper = MoEngageHelper(application)
        // A missing msisdn becomes an empty string, which is still normalized and hashed rather
        // than skipped.
        sessionKey = CryptoTool.hashWithSalt(Utils.normalizeToLocal(preferences?.msisdn ?: ""))
        deviceId = Utils.getDeviceId(this@ZenvaVikSearchActivity)
        
        initializeViewModel()
        
        setContent {
            AxisnetTheme {
                Surface(
                    color = Color.White
                ) {
                    // Back finishes the activity and then logs a page view with the quick menu as
                    // quicklink and zenvaVik as fragment. A game click goes to openGameDetail.
                    ObbeLixScreen(
                        viewModel = zenvaVikViewModel,
                        moHelper = moHelper,
                        onBack = {
                            finish()
                            pageView(ConstaPageView.getQuickMenu(), ConstaPageView.zenvaVik)
                        },
                        onGameClick = { zenvaVikDetailModel ->
                            openGameDetail(zenvaVikDetailModel)
                        }
                    )
                }
            }
        }

        WindowDecorationHelper.decorate(this)
    }
    
    private fun pageView(categoryQuicklink: String, categoryFragment: String) {
        val current = System.currentTimeMillis()
        val lastTS = preferences?.getZenvaVikSearch()
        // The result is whole seconds. For example, current 10_500 and lastTS 4_000 give 6500 /
        // 1000 = "6". With no stored value the baseline is 0, so the figure counts from the epoch.
        val lengthOfView = ((current - (lastTS ?: 0)) / 1000).toString()
        val deviceId = Utils.getDeviceId(this@ZenvaVikSearchActivity)
        val sessionKey = CryptoTool.hashWithSalt(Utils.normalizeToLocal(preferences?.msisdn ?: ""))

        // The first argument is always the quick menu, whichever pair of categories the caller
        // passes.
        AnalyticsTracker.trackPageView(
            ConstaPageView.getQuickMenu(),
            categoryQuicklink,
            categoryFragment,
            lengthOfView,
            deviceId,
            sessionKey ?: ""
        )
    }

    override fun onPause() {
        super.onPause()
        // Stores the time this screen was left under the ZenvaVikSearch tag.
        preferences?.putLongByName(AxisnetTag.ZenvaVikSearch.value, System.currentTimeMillis())
    }

    private fun openGameDetail(zenvaVikDetailModel: GTDetailModel) {
        val i = Intent(this, ZenvaVikDetailActivity::class.java)
        // putExtra accepts the model here only because GTDetailModel is Parcelable or
        // Serializable.
        i.putExtra("product_detail", zenvaVikDetailModel)
        startActivity(i)

        AnalyticsTracker.trackGameItem(deviceId ?: "", sessionKey ?: "", zenvaVikDetailModel.name)
        AnalyticsTracker.trackGameDetail(deviceId ?: "", sessionKey ?: "", zenvaVikDetailModel.name)

        // Only "voucher" and "topup" send an extra event. Any other key sends none.
        when (zenvaVikDetailModel.integrationKey) {
            "voucher" -> {
                AnalyticsTracker.trackVoucher(deviceId ?: "", sessionKey ?: "", zenvaVikDetailModel.id)
            }
            "topup" -> {
                AnalyticsTracker.trackTopUp(deviceId ?: "", sessionKey ?: "", zenvaVikDetailModel.id)
            }
        }

        // Two page views follow the launch: one paired with the quick menu and one with the detail
        // page.
        pageView(ConstaPageView.zenvaVik, ConstaPageView.getQuickMenu())
        pageView(ConstaPageView.zenvaVik, ConstaPageView.getZenvaVikDetail())
    }
}
