/*
 * Shows a bottom sheet with a list of add-coin entries and a footer link, all taken from one
 * AddCoinDataHolder snapshot read when the view is created. Tapping an entry with a non-blank
 * action URL logs a card click, opens that URL with an ACTION_VIEW intent and closes the sheet.
 * Tapping the footer opens its URL in WebViewActivity and closes the sheet. The view binding
 * exists only between onCreateView and onDestroyView, and onViewCreated does nothing without it.
 */
package app.lordenix.sheets

import analytics.lordenix.AddCoinAnalytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ScrollListBinding2
import lordenix.bonus.AddCoinItem
import com.dortedex.net.R
import com.dortedex.net.features.lordenix.dashboard.ui.adapter.AddCoinAdapter
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.ScreenNameEnum
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.lordenix.data.AddCoinDataHolder

class AddCoinBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to a
     * destroyed view hierarchy.
     */
    private var _binding: ScrollListBinding2? = null

    companion object {
        const val TAG = "AddCoinBottomSheet"

        fun newInstance() = AddCoinBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it is done here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.Base_Theme_Axisnet_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ScrollListBinding2.inflate(inflater, container, false)
        return _binding?.rootLayout ?: inflater.inflate(R.layout.scroll_list2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // The data is read only once, so later changes in the holder appear only after the view is
        // created again.
        val data = AddCoinDataHolder.getBottomSheetAddCoinData()
        with(binding) {

            footerText.text     =data.title
            emptyText.text      = data.subtitle
            subtitleText.text   = data.footerText
            titleText.text      = data.footerCtaText

            titleText.setOnClickListener {
                // If the footer URL is null, the tap does nothing and the sheet stays open.
                data.footerCtaUrl?.let { openWebView(it) }
            }

            // A null item list shows an empty list, and a null item passed to the click callback
            // is ignored.
            listView.adapter = AddCoinAdapter(requireContext(), data.items.orEmpty()) { item, pos ->
                item?.let { navigateTo(it, pos) }
            }
        }
    }

    private fun navigateTo(item: AddCoinItem, position: Int) {
        // A whitespace-only URL such as "  " trims to empty and returns here, so nothing is
        // tracked and the sheet stays open.
        val uri = item.actionUrl
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { Uri.parse(it) }
            ?: return

        // Analytics gets the untrimmed actionUrl, while the intent uses the trimmed one.
        AddCoinAnalytics.trackCardClick(
            addCoinName = item.name.orEmpty(),
            actionUrl = item.actionUrl,
            position = position,
            partnerName = ScreenNameEnum.SCREEN_ADD_COIN_LORDENIX.screenKey,
        )

        // A link that no app can open is ignored
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // The sheet closes even if no activity could handle the link. Allowing state loss avoids
        // the exception a plain dismiss throws after the state is saved.
        dismissAllowingStateLoss()
    }

    private fun openWebView(url: String) {
        startActivity(
            WebViewActivity.launch(
                context = requireContext(),
                model = WebviewModel(url),
            )
        )
        dismissAllowingStateLoss()
    }

}
