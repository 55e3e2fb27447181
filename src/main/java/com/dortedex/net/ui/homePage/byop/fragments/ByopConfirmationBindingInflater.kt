package com.dortedex.net.ui.homePage.byop.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentSingleCheckoutBinding

/**
 * Forwards to the generated binding's inflate, so it fits wherever a three-argument inflater is
 * expected.
 */
internal object ByopConfirmationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSingleCheckoutBinding>
{
    override fun invoke(p0 : LayoutInflater, p1 : ViewGroup?, p2 : Boolean) : FragmentSingleCheckoutBinding = FragmentSingleCheckoutBinding.inflate(p0, p1, p2)
}
