package com.dortedex.net.ui.homePage.byop.fragments

// Selection callback that ignores the selected main quota
private object FirstMainQuotaAdapterCallback : Function3<Any, Int, String, Unit> {
    /**
     * Used where a selection must be ignored; all three arguments are discarded.
     */
    override fun invoke(p1: Any, p2: Int, p3: String) {
        // No-op
    }
}
