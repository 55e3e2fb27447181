package com.zalbetia.dxa.core.bridge.emitter

/** Sends a payload out on the mobile event bus. */
interface EventEmitter<T> {
    fun emit(payload: T)
}
