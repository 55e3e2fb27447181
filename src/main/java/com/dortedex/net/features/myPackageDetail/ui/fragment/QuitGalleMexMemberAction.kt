/*
 * Callback that asks the fragment's view model to quit a GalleMex package.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.features.myPackageDetail.models.QuotaPackage

internal class QuitGalleMexMemberAction(
    private val fragment: MyPackageFragment,
    private val item: QuotaPackage,
) : () -> Unit {
    /**
     * The item's quotaId is sent; a package with no parent member sends an empty string as the
     * member id.
     */
    override fun invoke() = fragment.viewModel.quitGalleMexPackage(
        item.quotaId,
        item.parentMember?.id ?: "",
    )
}
