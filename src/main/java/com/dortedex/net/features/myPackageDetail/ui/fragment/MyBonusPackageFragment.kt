/*
 * Shows the subscriber's bonus quota list. On render it observes the view model's bonus UI state
 * and starts the fetch. It then switches among a loading card, an error view with a retry button,
 * an empty card that opens the buy-package link, and a list whose rows open a detail bottom sheet.
 * Analytics events fire on render and on each row tap. Each carries the device id and a salted
 * hash of the locally normalized phone number. Dependencies are injected in onAttach, so they must
 * be in place before render or any tracking runs.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.databinding.FragmentMyBonusPackageBinding
import com.dortedex.net.features.myPackageDetail.ui.adapter.MyBonusPackageAdapter
import com.dortedex.net.features.myPackageDetail.ui.views.InformationBonusBottomSheet
import com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.features.myPackageDetail.models.QuotaBonus

class MyBonusPackageFragment :
    CoreFragment<FragmentMyBonusPackageBinding>(FragmentMyBonusPackageBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily from the injected factory, so it must not be read before
     * onAttach has run the injection, or the lateinit factory throws.
     */
    internal val viewModel: MyPackageViewModel by viewModels { viewModelFactory }

    private fun openBuyPackage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link))
        startActivity(intent)
    }

    private fun pageView() {
        val quotaTime = prefs.getQuotaTime()
        // A missing phone number becomes an empty string before normalizing, and a null hash
        // result is sent as an empty string.
        val phoneNumber = prefs.getMsisdn() ?: ""
        val hashedMsisdn = CryptoTool.hashWithSalt(
            Utils.normalizeToLocal(phoneNumber)
        ) ?: ""

        AnalyticsTracker.trackPageView(
            quotaTime,
            hashedMsisdn,
            Utils.getDeviceId(requireActivity()),
            ConstaPageView.getMyBonusPackagePage()
        )
    }

    /**
     * Shows the empty card and wires its button to the buy-package deep link. It does nothing when
     * the binding is gone, and it does not hide the error view.
     */
    private fun setEmptyState() = getBinding()?.let { binding ->
        binding.myPackageEmptyCv.apply {
            show()

            val actionButtonName = getString(R.string.lbl_button_by_package)
            setOnBtnClickListener(actionButtonName) {
                openBuyPackage()
            }
        }
    }

    /**
     * The retry button hides the error view and calls getMyQuotaBonus again. The new states reach
     * the screen through the observer registered in setupObserver.
     */
    private fun setErrorState(error: String) = getBinding()?.let { binding ->
        binding.errorView.apply {
            show()

            val actionTitle = getString(R.string.title_error_my_quota)
            setErrorTitle(actionTitle)

            val actionButtonName = getString(R.string.cobalagi)
            setButton(actionButtonName) {
                hide()
                viewModel.getMyQuotaBonus()
            }

            setErrorMessage(error)
            setErrorImage(R.drawable.ic_net_quota)
            setErrorColors(R.color.netBlack)
        }

        // Hides the list, the empty card and the loader so that only the error view stays visible.
        binding.rvPackageDetail.hide()
        binding.myPackageEmptyCv.hide()
        setLoading(false)
    }

    /**
     * Keeps the card's visibility and its loading animation in step: it is visible and animating
     * while loading, and gone and stopped otherwise.
     */
    private fun setLoading(isLoading: Boolean) = getBinding()?.let { binding1 ->
        binding1.myPackageLoadingCv.apply {
            visibility = if(isLoading)  View.VISIBLE else View.GONE

            if(isLoading) startLoading()
            else stopLoading()
        }
    }

    private fun setSuccessState(data: List<QuotaBonus>) {
        setLoading(false)

        // An empty result shows the empty card and skips the list analytics event.
        if(data.isEmpty()) setEmptyState()
        else {
            AnalyticsTracker.trackListBonus(data)

            getBinding()?.rvPackageDetail?.apply {
                show()
                layoutManager = LinearLayoutManager(context)
                // A new layout manager and adapter are set on every success. Tapping a row passes
                // that bonus's name, information and icon to the detail sheet.
                adapter = MyBonusPackageAdapter(context, data) { bonus ->
                    showInformationBonusDialog(
                        name = bonus.name,
                        information = bonus.information,
                        icon = bonus.icon
                    )
                }
            }
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed. The
     * fetch is started only after the observer is registered.
     */
    private fun setupObserver() = viewModel.let { vm ->
        vm.myQuotaBonusUIState.observe(viewLifecycleOwner) {
            when(it) {
                // Null data is treated as an empty list, which leads to the empty state. A null
                // error pair gives an empty message.
                UIState.SUCCESS -> setSuccessState(vm.myQuotaBonusData ?: listOf())
                UIState.ERROR -> setErrorState(vm.myQuotaBonusErrorResponse?.second ?:"")
                // Any state other than SUCCESS, ERROR or LOADING just hides the loader.
                UIState.LOADING -> setLoading(true)
                else -> setLoading(false)
            }
        }

        vm.getMyQuotaBonus()
    }

    private fun showInformationBonusDialog(name: String, information: String, icon: String) {
        val modalBottomSheet = InformationBonusBottomSheet.newInstance(
            titleText = name,
            descText = information,
            icon = icon
        )
        modalBottomSheet.show(childFragmentManager, "")

        // isClickDetail true marks a row tap, as opposed to the screen-open event sent with false.
        AnalyticsTracker.trackBonusPackage(
            msisdnHashed= CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
            ) ?: "",
            deviceID = Utils.getDeviceId(requireActivity()),
            isClickDetail = true,
            packageName = javaClass.simpleName
        )
    }

    /**
     * Sends the page view, the on-screen event and the bonus-package event. Each recomputes the
     * hashed number from preferences.
     */
    private fun trackMyBonusPackage() {
        pageView()

        AnalyticsTracker.trackOnScreenMyPackage(
            deviceID = Utils.getDeviceId(requireActivity()),
            msisdnHashed= CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
            ) ?: ""
        )

        AnalyticsTracker.trackBonusPackage(
            msisdnHashed= CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
            ) ?: "",
            deviceID = Utils.getDeviceId(requireActivity()),
            isClickDetail = false,
            packageName = javaClass.simpleName
        )
    }

    /**
     * Runs on the main dispatcher because LiveData observe must be called on the main thread.
     * Observation is set up before tracking.
     */
    override fun render() = launch(Dispatchers.Main) {
        setupObserver()
        trackMyBonusPackage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When viewComponent is null, injection is skipped and later reads of prefs or the factory
        // throw.
        viewComponent?.inject(this)
    }

    override fun onPause() {
        super.onPause()

        // Store the time this quota screen was left
        prefs.putLongByName(
            name = AxisnetTag.Quota.value,
            value = System.currentTimeMillis())
    }
}
