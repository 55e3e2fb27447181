/*
 * Builds one onboarding page in code. withPage stores the title, description and image in the
 * fragment's arguments, and onCreateView reads them back into an image above two text lines.
 */
package com.dortedex.net.ui.boarding

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** One onboarding page: its picture, title and description. */
open class SliderFragment : Fragment() {

    companion object {
        fun newInstance(title: String, desc: String, image: Int) = SliderFragment().withPage(title, desc, image)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments an empty bundle is used, giving image resource 0 and null texts
        // instead of a crash.
        val args = arguments ?: Bundle()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { setImageResource(args.getInt("image")) })
            addView(TextView(context).apply { text = args.getString("title") })
            addView(TextView(context).apply { text = args.getString("desc") })
        }
    }
}

/**
 * Keeps the values in the arguments, so they survive the framework recreating the fragment. It
 * returns the receiver, so PermissionFragment keeps its own type.
 */
internal fun <T : Fragment> T.withPage(title: String, desc: String, image: Int): T = apply {
    arguments = Bundle().apply {
        putString("title", title)
        putString("desc", desc)
        putInt("image", image)
    }
}
