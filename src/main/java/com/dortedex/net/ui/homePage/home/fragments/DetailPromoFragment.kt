/*
 * Shows the promo held in Consta.banner and sends the user onward when its detail button is
 * pressed. On open it fills the image, title and HTML content from that banner, records analytics
 * and wires both buttons. Every later decision also reads the banner, so it must hold the chosen
 * promo before this fragment is shown. A detail press opens payment detail, moves to a section
 * matched in the banner URL, or opens that URL in a web view, and then logs a promo click. Page
 * time is reported as seconds since prefs.highlightsPromoTime, and onPause writes the current time
 * under the HighlightsPromo key.
 */
package com.dortedex.net.ui.homePage.home.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.FragmentDetailPromoBinding

class DetailPromoFragment : BaseBindingFragment<FragmentDetailPromoBinding>(
    FragmentDetailPromoBinding::inflate
) {
    /**
     * Created in onActivityCreated. The click handlers, trackPageView and onPause all read it, so
     * they need that step to have run.
     */
    lateinit var prefs: SharedPreferencesHelper

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        binding?.apply {
            Glide
                .with(requireContext())
                .load(Consta.banner.image)
                .into(imgPromo)

            tvTitle.text = Consta.banner.title
            tvContent.text = HtmlCompat.fromHtml(Consta.banner.content, HtmlCompat.FROM_HTML_MODE_LEGACY)

            tvContent.text =
                HtmlCompat.fromHtml(Consta.banner.content, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Use FirebaseHelper
            firebaseHelper.logScreenView(requireActivity())
            // The user property is a salted hash of the locally normalized MSISDN rather than the
            // number itself.
            firebaseHelper.setUserProperty(
                requireActivity(),
                CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty()
            )

            // Logs the opening view under the buy-package page name, with elapsed time computed by
            // trackPageView.
            trackPageView(
                ConstaPageView.getBuyPackage(),
                requireActivity(),
                requireContext()
            )

            // Both buttons use lambdas here, so the empty onClick and initListener take no part in
            // click handling.
            btnBack.setOnClickListener { onBackClick(it) }
            btnDetail.setOnClickListener { onDetailClick(it) }
        }
    }

    override fun initUI() {}

    override fun initListener() {}

    override fun onClick(v: View?) {
        // Intentionally empty
    }

    // --- Click Handlers ---

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onDetailClick(view: View) {
        handlePromoClick()
    }

    private fun goBack() {
        requireActivity().dispatchBackPressed()
    }

    private fun handlePromoClick() {
        // Branches are checked in order and the first URL match wins. Only this first check is
        // case-sensitive. In every matched branch, detail_package takes priority: it opens the
        // payment detail for service_id and marks the purchase source as a promo deeplink.
        when {
            // In the package branch without detail_package, this navigates to the package graph
            // and then logs another buy-package page view.
            Consta.banner.url.contains(requireContext().getString(R.string.package_fragment)) ->
                if (Consta.banner.detail_package) navigateToDetail(
                    Consta.banner.service_id,
                    Consta.`package`
                ).also { prefs.purchaseSource = getString(R.string.deeplink_promo) }
                else findNavController().navigate(R.id.action_nav_graph_home_to_nav_graph_package)
                    .also {
                        trackPageView(
                            ConstaPageView.getBuyPackage(),
                            requireActivity(),
                            requireContext()
                        )
                    }

            Consta.banner.url.contains(getString(R.string.entertainment), ignoreCase = true) ->
                if (Consta.banner.detail_package) navigateToDetail(
                    Consta.banner.service_id,
                    Consta.`package`
                ).also { prefs.purchaseSource = getString(R.string.deeplink_promo) }
                else findNavController().navigate(R.id.action_nav_graph_home_to_nav_graph_reward)

            // The sureprize branch clears the from-tab flag in prefs before opening the
            // transaction graph.
            Consta.banner.url.contains(getString(R.string.sureprize), ignoreCase = true) ->
                if (Consta.banner.detail_package) navigateToDetail(
                    Consta.banner.service_id,
                    Consta.`package`
                ).also { prefs.purchaseSource = getString(R.string.deeplink_promo) }
                else {
                    prefs.setFromTab(false)
                    findNavController().navigate(R.id.action_nav_graph_home_to_nav_graph_transaksi)
                }

            Consta.banner.url.contains(getString(R.string.myaxis), ignoreCase = true) ->
                if (Consta.banner.detail_package) navigateToDetail(
                    Consta.banner.service_id,
                    Consta.`package`
                ).also { prefs.purchaseSource = getString(R.string.deeplink_promo) }
                else findNavController().navigate(R.id.action_nav_graph_home_to_nav_graph_setting)

            else -> {
                // This is the fallback for URLs that match none of the sections. Without package
                // detail, the raw banner URL opens in the WebView activity, and the page view is
                // logged under the banner title instead of a fixed page name.
                if (Consta.banner.detail_package) {
                    navigateToDetail(Consta.banner.service_id, Consta.`package`)
                    prefs.purchaseSource = getString(R.string.deeplink_promo)
                } else {
                    val intent = Intent(requireContext(), WebView::class.java).apply {
                        putExtra("url", Consta.banner.url)
                        putExtra("page", "webViewDetailPromo " + Consta.banner.title)
                        putExtra("previousPage", "detailPromo")
                    }
                    startActivity(intent)
                    trackPageView(
                        Consta.banner.title,
                        requireActivity(),
                        requireContext()
                    )
                }
            }
        }

        // Runs after whichever branch was taken, so the user id is set on every detail press.
        firebaseHelper.setUserId(
            requireActivity(),
            CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(
                    prefs.msisdn.orEmpty()
                )
            ).orEmpty()
        )

        val title = when {
            Consta.banner.title.isEmpty() && Consta.banner.title.isEmpty() -> Consta.banner.title
            // Titles of 11 or more characters are cut to their first 11 for the click event. For
            // example, "Ramadhan Sale Big" becomes "Ramadhan Sa", while shorter titles pass
            // through whole.
            Consta.banner.title.length >= 11 -> Consta.banner.title.substring(0, 11)
            else -> Consta.banner.title
        }

        firebaseHelper.logPromoClick(
            requireActivity(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty(),
            title
        )
    }

    /**
     * Every caller passes the banner's service_id and Consta.`package`, and both are wrapped into
     * one PDDataModel for the payment detail screen.
     */
    private fun navigateToDetail(packageId: String, packageType: String) {
        PaymentDetailNavigator.navigateToDetail(
            requireContext(),
            PDDataModel(
                packageId,
                packageType
            )
        )
    }

    // --- Utility Functions ---

    private fun trackPageView(title: String, activity: Activity, context: Context) {
        // Elapsed time uses Long division, so it truncates: 4500 ms since the stored time is
        // reported as "4".
        val timeSpentInSeconds =
            (System.currentTimeMillis() - prefs.highlightsPromoTime) / 1000
        // Featured promo and home are fixed as the two page names; only the title and the elapsed
        // seconds vary from call to call.
        firebaseHelper.logPageTime(
            ConstaPageView.getFeaturedPromo(),
            ConstaPageView.getHome(),
            title,
            "$timeSpentInSeconds",
            activity,
            context
        )
    }

    // --- Lifecycle ---

    override fun onPause() {
        super.onPause()
        // Saves the leave time under the HighlightsPromo key each time the fragment pauses.
        prefs.putLongByName(
            AxisnetTag.HighlightsPromo.value,
            System.currentTimeMillis()
        )
    }
}
