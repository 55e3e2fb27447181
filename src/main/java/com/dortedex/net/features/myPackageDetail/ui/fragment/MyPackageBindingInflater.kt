/*
 * Function object that inflates FragmentMyPackageBinding, so code expecting a three-argument
 * inflate lambda can use the generated binding.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dortedex.net.databinding.FragmentMyPackageBinding

internal object MyPackageBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyPackageBinding {
    /**
     * Arguments pass straight through; attachToParent decides whether the root joins group.
     */
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentMyPackageBinding =
        FragmentMyPackageBinding.inflate(inflater, group, attachToParent)
}
