package com.dortedex.net.ui.playinfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The "Cara Main" page of the info screen, for the info type it is made with. */
class HowToPlayFragment : Fragment() {

    companion object {
        fun newInstance(type: PlayInfoActivity.InfoType) =
            HowToPlayFragment().apply { arguments = Bundle().apply { putSerializable("type", type) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Cara Main ${arguments?.getSerializable("type") ?: ""}".trim() }
}
