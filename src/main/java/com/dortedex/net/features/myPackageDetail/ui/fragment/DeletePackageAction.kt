/*
 * Callback that asks the fragment to show its final delete confirmation for one quota package.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.features.myPackageDetail.models.QuotaPackage

internal class DeletePackageAction(
    private val fragment: MyPackageFragment,
    private val item: QuotaPackage,
) : () -> Unit {
    /**
     * The package's name and id are passed in that order.
     */
    override fun invoke() = fragment.showDeletePackageFinalConfirmationDialog(
        item.name, item.id
    )
}
