package com.dortedex.net.features.payment.ui

import app.ui.binding.PackageDetailBinding

// Enables the action button only while the terms and conditions are accepted
internal class TnCCheckedAction(
    private val binding: PackageDetailBinding
) : Function1<Boolean, Unit> {
    /**
     * Follows every toggle, so unchecking disables the button again.
     */
    override fun invoke(isChecked: Boolean) {
        binding.actionButton.setEnable(isChecked)
    }
}
