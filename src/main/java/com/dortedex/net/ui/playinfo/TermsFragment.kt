package com.dortedex.net.ui.playinfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The "Syarat Ketentuan" page of the info screen, for the info type it is made with. */
class TermsFragment : Fragment() {

    companion object {
        fun newInstance(type: PlayInfoActivity.InfoType) =
            TermsFragment().apply { arguments = Bundle().apply { putSerializable("type", type) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Syarat Ketentuan ${arguments?.getSerializable("type") ?: ""}".trim() }
}
