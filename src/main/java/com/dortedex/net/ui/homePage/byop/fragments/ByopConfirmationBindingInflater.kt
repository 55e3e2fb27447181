/*
 * Wraps FragmentSingleCheckoutBinding.inflate as a three-argument function, passing the inflater,
 * optional parent and attach flag straight through to code that expects a binding factory.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentSingleCheckoutBinding

internal object ByopConfirmationBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSingleCheckoutBinding>
{
    override fun invoke(inflater : LayoutInflater, parent : ViewGroup?, attachToParent : Boolean) : FragmentSingleCheckoutBinding = FragmentSingleCheckoutBinding.inflate(inflater, parent, attachToParent)
}
