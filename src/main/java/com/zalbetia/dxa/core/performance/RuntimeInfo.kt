package com.zalbetia.dxa.core.performance

/**
 * This class reads the amount of cores and the maximum JVM memory (in MiB) of the running device.
 */
class RuntimeInfo(runtime: Runtime) {
    val numberOfCores: Int = runtime.availableProcessors()
    /**
     * 1048576 is 1024 * 1024 bytes, so a 268435456-byte limit reads as 256.0 MiB.
     */
    val maxJvmMemory: Float = runtime.maxMemory().toFloat() / 1048576.0f
}
