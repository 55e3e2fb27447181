/*
 * A zero-argument function reference bound to getHomeJustForYou. On each call it casts the
 * receiver to MainViewModel, so any other receiver throws.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class JustForYouRefreshRef(
    viewModel: Any,
) : FunctionReferenceImpl(0, viewModel, MainViewModel::class.java, "getHomeJustForYou", "getHomeJustForYou()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as MainViewModel).getHomeJustForYou()
    }
}
