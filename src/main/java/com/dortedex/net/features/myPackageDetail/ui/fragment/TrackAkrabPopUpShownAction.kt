/*
 * Callback that calls the fragment's trackAkrabPopUpView with true.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

internal class TrackAkrabPopUpShownAction(private val fragment: MyPackageFragment) : () -> Unit {
    override fun invoke() = fragment.trackAkrabPopUpView(true)
}
