/*
 * Selection callback that writes the picked item into a shared Ref, which the caller reads after
 * the callback returns.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopmodels.PackageItem
import kotlin.jvm.internal.Ref

/**
 * Callback for selecting an AddOn
 */
private class StoreSelectedAddOnCallback(
    private val ref: Ref.ObjectRef<PackageItem>
) : Function3<Any, Int, String, Unit> {
    override fun invoke(item: Any, index: Int, source: String) {
        // An item that is not a PackageItem stores an empty PackageItem; the index and source
        // arguments are ignored.
        ref.element = (item as? PackageItem) ?: PackageItem()
    }
}
