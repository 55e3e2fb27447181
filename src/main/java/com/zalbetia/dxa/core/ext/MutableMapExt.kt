/*
 * Cancels the job stored under pk, if there is one, then removes that entry.
 */
package com.zalbetia.dxa.core.ext

import kotlinx.coroutines.Job

internal fun MutableMap<Long, out Job?>.cancel(pk:Long){
    get(pk)?.cancel()
    remove(pk)
}
