/*
 * Shared zero-argument callback that does nothing and returns Unit when invoked.
 */
package com.dortedex.net.features.entertainment.ui.control

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object EmptyCallback2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
