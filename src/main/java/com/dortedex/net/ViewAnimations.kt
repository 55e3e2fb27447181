package com.dortedex.net

import android.view.View
import androidx.core.text.HtmlCompat
import animation.AnimationHelper

/** Plays the animator resource on this view and calls [onEnd] when it finishes. */
fun View.animate(animatorRes: Int, onEnd: () -> Unit) = AnimationHelper.animate(this, animatorRes, onEnd)

/** An offer name for a card: "ZZ" marks a line break, as in the package descriptions. */
fun formatPrimText(text: String): CharSequence =
    HtmlCompat.fromHtml(text.replace("ZZ", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
