package com.dortedex.net.ui.homePage.byop.fragments

// Selection callback that ignores the selected main quota
private object FirstMainQuotaAdapterCallback : Function3<Any, Int, String, Unit> {
    /**
     * Used where a selection must be ignored; all three arguments are discarded.
     */
    override fun invoke(item: Any, position: Int, label: String) {
        // No-op
    }
}
