/*
 * Fetches the advertising ID using the fragment's required context and saves it.
 */
package com.dortedex.net.ui.homePage.home

internal suspend fun MainFragment.fetchAdsIdsAction() {
    val adsId = fetchAdsId(requireContext())
    saveAdsId(adsId)
}
