/*
 * Groups the coroutine contexts for UI, CPU-bound and blocking I/O work, and constructor arguments
 * can replace any default.
 */
package com.zalbetia.dxa.common.internal.logic

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

internal class DXADispatchers(
        val ui: CoroutineContext = Dispatchers.Main,
        val background: CoroutineContext = Dispatchers.Default,
        val io: CoroutineContext = Dispatchers.IO
)
