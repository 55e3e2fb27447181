package com.zalbetia.dxa.common.internal.logic

import kotlin.coroutines.CoroutineContext
import ng.Dispatchers

/**
 * Holds the UI, background and IO contexts. Each defaults to Dispatchers, and callers can pass
 * others.
 */
internal class DXADispatchers(
        val ui: CoroutineContext = Dispatchers.ui(),
        val background: CoroutineContext = Dispatchers.background(),
        val io: CoroutineContext = Dispatchers.io()
)
