/*
 * Activity-result callback that ignores the returned result and does nothing.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import androidx.activity.result.ActivityResult

internal object OpenMaintenancePageResultAction : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) = Unit
}
