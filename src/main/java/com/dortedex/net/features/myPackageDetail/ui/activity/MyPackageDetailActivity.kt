/*
 * Shows package details in two tabs, one for the package fragment and one for the bonus fragment,
 * with swiping turned off. The base-class hook initUI injects prefs and then builds the pager and
 * the auto-repurchase banner. initListener wires the back button. Each resume pushes device and
 * telephony values to the survey SDK as custom parameters. Each pause stores the current time in
 * prefs. Opening auto-repurchase fires an analytics event followed by a page-view event.
 */
package com.dortedex.net.features.myPackageDetail.ui.activity

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import com.dortedex.net.features.myPackageDetail.ui.adapter.MyPackagePagerAdapter
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyBonusPackageFragment
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.dortedex.net.databinding.ActivityMyPackageDetailBinding
import decoration.WindowDecorationHelper
import javax.inject.Inject
import permission.ContactPermissionChecker
import helpers.MedalliaParams

class MyPackageDetailActivity : BaseActivity() {
    /**
     * This is set only by setupInjection. If viewComponent is null or injection has not run yet,
     * any read throws UninitializedPropertyAccessException, and openAutoRepurchase, trackPageView
     * and onPause all read it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    private var telephonyManager: TelephonyManager? = null


    /**
     * The first access inflates the layout. After that, setContentView and every later view lookup
     * share this single instance.
     */
    private val binding: ActivityMyPackageDetailBinding by lazy {
        ActivityMyPackageDetailBinding.inflate(layoutInflater)
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    /**
     * The link opens first and the events are reported afterwards. A null msisdn becomes an empty
     * string before normalising and hashing, and a null hash is sent as an empty string.
     */
    private fun openAutoRepurchase() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.AUTO_REPURCHASE.link)))
        val cryptoMsisdn =
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty()
        AnalyticsTracker.trackOpenSettingAutoRepurchase(
            cryptoMsisdn,
            Utils.getDeviceId(this),
            MyPackageDetailActivity::class.java.simpleName,
        )
        trackPageView()
    }

    private fun setAutoRepurchaseBanner() {
        binding.autoRepurchaseBanner.setOnItemListener { openAutoRepurchase() }
    }

    private fun setCustomParameterZalbetia(){
        try {
            // When the permission is denied, no parameter is set on this resume.
            if (!ContactPermissionChecker.getInstance().isPermissionDenied(this)){
                // A safe cast returns null if the service is not a TelephonyManager. The let block
                // then skips the three telephony parameters, but the four purchase keys below are
                // still set.
                telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
                telephonyManager?.let { telephonyManager ->
                    ZalbetiaDigital.setCustomParameter(
                        MedalliaParams.cellInfoKey(),
                        Utils.getSignalStrengthAndLAC(this, telephonyManager).firstOrNull()
                    )
                    ZalbetiaDigital.setCustomParameter(
                        MedalliaParams.deviceInfoKey(),
                        Utils.getDeviceInfo(this, this)
                    )
                    ZalbetiaDigital.setCustomParameter(
                        MedalliaParams.operatorKey(),
                        Utils.getOperatorName(telephonyManager)
                    )
                }
                // These four keys are reset to empty on every qualifying resume.
                ZalbetiaDigital.setCustomParameter(MedalliaParams.packageNameKey(), "")
                ZalbetiaDigital.setCustomParameter(MedalliaParams.packagePriceKey(), "")
                ZalbetiaDigital.setCustomParameter(MedalliaParams.paymentMethodKey(), "")
                ZalbetiaDigital.setCustomParameter(MedalliaParams.transactionKey(), "")
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    private fun setViewPager() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        val pagerAdapter = MyPackagePagerAdapter(this)
        pagerAdapter.addFragment(MyPackageFragment())
        pagerAdapter.addFragment(MyBonusPackageFragment())
        viewPager.adapter = pagerAdapter
        // With swiping off, pages change only when the user taps a tab through the mediator.
        viewPager.isUserInputEnabled = false

        // The position indexes titles in the order fragments were added: 0 is MyPackageFragment
        // and 1 is MyBonusPackageFragment. Adding a fragment without adding a title would throw
        // ArrayIndexOutOfBoundsException here.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    private fun setupInjection() {
        viewComponent?.inject(this)
    }

    private fun setupUI() {
        setViewPager()
        setAutoRepurchaseBanner()
        WindowDecorationHelper.applySystemBarInsets(this)
    }

    private fun trackPageView() {
        val myType = ConstaPageView.myPackagePage()
        AnalyticsTracker.trackPageView(
            prefs.quotaTime,
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            Utils.getDeviceId(this),
            myType,
        )
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
    }

    override fun initUI() {
        // Injection comes first, so prefs is set before the banner listener created in setupUI can
        // fire.
        setupInjection()
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume refreshes the SDK values after the user comes back to this
        // screen.
        setCustomParameterZalbetia()
    }

    override fun onClick(v: View?) {
            // Only the back button is handled; clicks from any other view are ignored.
            if (v == binding.backButton)finish()
    }

    companion object {
        private const val TITLE_MY_PACKAGE = "Paket Saya"
        private const val TITLE_ADDITIONAL_BONUS = "Bonus Pasti"
        /**
         * The order of this array must match the order of addFragment calls in setViewPager.
         */
        val titles = arrayOf(TITLE_MY_PACKAGE, TITLE_ADDITIONAL_BONUS)
    }

    override fun onPause() {
        super.onPause()
        // Saves the pause time in milliseconds under the Quota tag, overwriting any earlier value.
        prefs.putLongByName(AxisnetTag.Quota.value,System.currentTimeMillis())
    }
}
