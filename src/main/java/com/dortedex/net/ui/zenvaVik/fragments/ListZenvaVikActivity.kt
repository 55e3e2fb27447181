/*
 * Hosts a Compose product-list screen and wires its back, search, info and product-click callbacks
 * to navigation and analytics events. render runs inside lifecycleScope under
 * repeatOnLifecycle(CREATED). It injects dependencies, creates the preferences helper, derives a
 * hashed session key from the stored msisdn, and reads the device id. It then sets the screen
 * content and sends the opening page event. Every callback reads those shared fields, falling back
 * to empty strings through orEmpty while they are still null. onPause stores a timestamp that
 * sendPageEvent subtracts from the current time to report a duration in seconds.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityZenvaVikBinding
import com.dortedex.net.extensions.ValueConverter as NumberExt
import com.dortedex.net.extensions.showMaintenance
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.zenvaVik.screen.ZenvaVikScreen
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import decoration.WindowDecorationHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import config.MaintenanceConfig
import analytics.Analytics
import app.model2.CategoryProduct as GameTokenProduct
import androidx.compose.ui.graphics.Color

class ListZenvaVikActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * Resolved lazily through the injected factory, so the first access must happen after
     * viewComponent.inject in render; the composition inside render is that first access.
     */
    private val viewModel: ZenvaVikViewModel by viewModels { viewModelFactory }

    val binding by viewBinding(ActivityZenvaVikBinding::inflate)
    /**
     * These three fields stay null until render fills them.
     */
    private var preferences: SharedPreferencesHelper? = null
    private var sessionKey: String? = null
    private var deviceId: String? = null

    /**
     * Stores the pause time under the ZenvaVik key; sendPageEvent later reads it back through
     * preferences.zenvaVik as the start of its duration.
     */
    override fun onPause() {
        super.onPause()
        preferences?.putLongByName(AxisnetTag.ZenvaVik.value, System.currentTimeMillis())
    }

    override fun render() = lifecycleScope.launch {
        // Injection has to come first in this block, because viewModelFactory and moHelper are
        // lateinit and are read right after.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewComponent.inject(this@ListZenvaVikActivity)
            preferences = SharedPreferencesHelper(this@ListZenvaVikActivity)
            // This replaces the injected instance, so the screen receives this freshly built
            // helper rather than the one injection supplied.
            moHelper = MoEngageHelper(application)
            // The msisdn is normalized and then hashed with a salt; with no stored msisdn, the
            // empty string is what gets hashed.
            sessionKey = CryptoTool.hashWithSalt(Utils.normalizeToLocal(
                preferences?.getMsisdn().orEmpty()
            ))
            deviceId = Utils.getDeviceId(this@ListZenvaVikActivity)

            binding.composeView.setContent {
                AxisnetTheme {
                    Surface(
                        color = Color.White
                    ) {
                        ZenvaVikScreen(
                            zenvaVikViewModel = viewModel,
                            helper = preferences,
                            moeHelper = moHelper,
                            backAction = ::backAction,
                            searchAction = ::searchAction,
                            infoAction = ::infoAction,
                            isMaintenance = {
                                openZenvaVikDetail(it)
                            },
                            pair = Pair(sessionKey.orEmpty(), deviceId.orEmpty())
                        )
                    }
                }
            }

            // This opening event measures its duration from the timestamp onPause last stored.
            sendPageEvent(
                ConstaPageView.zenvaVik,
                ConstaPageView.hiburan,
                ConstaPageView.getZenvaVikDetail()
            )

            WindowDecorationHelper.decorate(this@ListZenvaVikActivity)
            Analytics.trackScreenOpen()
            Analytics.trackScreenLoad(sessionKey = sessionKey.orEmpty(), deviceId = deviceId.orEmpty())
        }
    }

    /**
     * The maintenance flag is checked at click time. When it is off, the product id is turned into
     * a string for GTDetailModel, navigation starts, and three analytics calls follow that share
     * the same session key and device id.
     */
    private fun openZenvaVikDetail(product: GameTokenProduct) {
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            showMaintenance(true)
        } else {
            ZenvaVikDetailActivity.navigateToDetail(
                this,
                GTDetailModel(
                    id = product.id.toString(),
                    name = product.name,
                    integrationKey = product.integrationKey,
                    discountPrice = product.discountedPrice,
                    isFlashSale = product.isFlashSale
                )
            )
            Analytics.trackProductClick(
                sessionKey = sessionKey.orEmpty(),
                deviceId = deviceId.orEmpty(),
                productId = product.id.toString()
            )
            Analytics.trackDetailOpen(
                sessionKey = sessionKey.orEmpty(),
                deviceId = deviceId.orEmpty()
            )
            Analytics.trackProductName(
                sessionKey = sessionKey.orEmpty(),
                deviceId = deviceId.orEmpty(),
                productName = product.name
            )
        }
    }

    /**
     * deviceId and sessionKey are recomputed here and shadow the fields of the same name, so this
     * works even before render has set them.
     */
    private fun sendPageEvent(screenName: String, fromScreen: String, eventName: String) {
        val curTime = System.currentTimeMillis()
        // NumberExt.orZero is applied to the stored pause timestamp to get a non-nullable start
        // time.
        val startTime: Long = NumberExt.orZero(preferences?.zenvaVik)
        val durationMS: Long = curTime - startTime
        // Integer division truncates the result; a pause stored at 1,000,000 ms with now at
        // 1,045,500 ms gives 45,500 ms, which is sent as "45".
        val durationSec: Long = durationMS / 1000
        val compareTimeDuration: String = durationSec.toString()

        val deviceId = Utils.getDeviceId(this@ListZenvaVikActivity)
        val sessionKey =
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(preferences?.getMsisdn().orEmpty()))

        // The duration is sent as a seconds string in the timeStamp parameter.
        Analytics.trackEvent(
            screenName = screenName,
            fromScreen = fromScreen,
            eventName = eventName,
            timeStamp = compareTimeDuration,
            deviceId = deviceId,
            sessionKey = sessionKey ?: ""
        )
    }

    private fun infoAction() {
        val model = WebviewModel(
            url = "https://www.operator.example/app" +
                    "?utm_source=mobile_app&utm_medium=info_button_Game_Token" +
                    "&utm_campaign=in_app" +
                    "&user_type=app_user",
            toolbar = "Info Game Token"
        )

        val intent = Intent(this@ListZenvaVikActivity, WebViewActivity::class.java).apply {
            // The model is passed under the "faq" extra key.
            putExtra("faq", model)
        }
        startActivity(intent)
        // deviceId is passed positionally here and sessionKey by name.
        Analytics.trackInfoClick(deviceId.orEmpty(), sessionKey = sessionKey.orEmpty())
        // The source and target screen are the same here, since the info page opens on top of this
        // list.
        sendPageEvent(
            ConstaPageView.zenvaVik,
            ConstaPageView.zenvaVik,
            ConstaPageView.getZenvaVikInfo()
        )
    }

    private fun searchAction() {
        // Search is blocked by the same maintenance flag as product clicks, so neither navigation
        // nor analytics happen while it is on.
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            showMaintenance(true)
        } else {
            val intent = Intent(
                this@ListZenvaVikActivity,
                ZenvaVikSearchActivity::class.java
            )
            startActivity(intent)

            Analytics.trackSearch(sessionKey.orEmpty(), deviceId.orEmpty())
            sendPageEvent(
                ConstaPageView.zenvaVik,
                ConstaPageView.zenvaVik,
                ConstaPageView.getZenvaVikSearch()
            )
        }
    }

    private fun backAction() {
        // finish only schedules the activity to close, so the page event below is still sent.
        finish()
        sendPageEvent(
            ConstaPageView.zenvaVik, ConstaPageView.zenvaVik, ConstaPageView.hiburan
        )
    }

}
