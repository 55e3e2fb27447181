/*
 * A bottom-sheet dialog that shows a title, a subtitle and a list of strings, all read from its
 * arguments, with a close button that dismisses it. newInstance packs the values. onViewCreated
 * reads them back after onCreateView has inflated the binding.
 */
package com.dortedex.net.features.entertainment.views

import app.ui.entertainment.ImageListAdapter as WordsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.UnlimitedGamingBottomSheetBinding
import app.toggle2.ToggleBanner as FreeQuotaToggleBanners

class SelvaNexBottomSheet : BottomSheetDialogFragment() {

    /**
     * The list and the two words are kept in the arguments, so the sheet Android builds again
     * (after a rotation or a process restore) through the no-argument constructor shows them too.
     */
    private val list: List<String>? get() = arguments?.getStringArrayList("list")

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment does not
     * keep the destroyed views.
     */
    private var binding: UnlimitedGamingBottomSheetBinding? = null

    companion object {
        fun newInstance(list: List<String>?, words: FreeQuotaToggleBanners?) =
            SelvaNexBottomSheet().apply {
                // The list is copied into an ArrayList because the bundle stores a string array
                // list. A null list or null words store null entries, which later show as empty
                // texts and an empty list.
                arguments = bundleOf("list" to list?.let { ArrayList(it) }, "title" to words?.wording3, "subtitle" to words?.wording4)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.SemiDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment.
        binding = UnlimitedGamingBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.closeButton.setOnClickListener { dismiss() }
            binding.titleText.text = arguments?.getString("title")
            binding.subtitleText.text = arguments?.getString("subtitle")
            // A missing list gives the adapter an empty list instead of null.
            binding.wordsList.adapter = WordsAdapter(list.orEmpty())
        }
    }
}
