/*
 * A merchant click listener that ignores every tap.
 */
package com.dortedex.net.ui.other

class NoOpMerchantClickListener : LocationActivity.MerchantAdapter.MerchantClickListener {
    override fun onItemClick(item: Any) {
    }
}
