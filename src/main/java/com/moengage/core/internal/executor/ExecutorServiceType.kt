/*
 * Three constants naming kinds of executor service; no behavior attached.
 */
package com.moengage.core.internal.executor

internal enum class ExecutorServiceType {
    UNRESTRICTED_POOL_SIZE, RESTRICTED_POOL_SIZE, SCHEDULED_POOL
}
