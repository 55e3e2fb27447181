/*
 * Inflates the music content layout binding for the fragment's base class, passing the inflater,
 * container and attach flag straight through to the generated binding.
 */
package com.dortedex.net.ui.homePage.axisSantai.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.ActivitySelnovelWebViewContentBinding

internal object MusicContentFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivitySelnovelWebViewContentBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        ActivitySelnovelWebViewContentBinding.inflate(inflater, container, attachToRoot)
}
