package com.dortedex.net.ui.playinfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The "FAQ" page of the info screen, for the info type it is made with. */
class FaqFragment : Fragment() {

    companion object {
        fun newInstance(type: PlayInfoActivity.InfoType) =
            FaqFragment().apply { arguments = Bundle().apply { putSerializable("type", type) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "FAQ ${arguments?.getSerializable("type") ?: ""}".trim() }
}
