package com.zalbetia.dxa.core.performance

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.enums.DeviceUnderStress
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.FileReader

internal class MonitorAppPerformance(
    private val sdkSession: CoroutineScope,
    private val coreSdk: DXASdkCore,
    private val runtimeInfo: RuntimeInfo,
    private val devicePerformanceStore: DevicePerformanceStore,
    private val screenInfoDataSource: ScreenMemoryDataSource
) {
    private val clockSpeedHz = Os.sysconf(OsConstants._SC_CLK_TCK).toFloat()
    private var batteryLevelPercentage: Float = 0.0f
    private var lastCpuTimeInSeconds: Float = 0.0f
    private var lastProcessTimeInSeconds: Float = 0.0f

    private fun getAllocatedJvmMemoryInMb(): Float {
        val runtime = Runtime.getRuntime()
        // Heap in use, in MB: (totalMemory - freeMemory) / 1,048,576.
        return (runtime.totalMemory() - runtime.freeMemory()) /
            ONE_MEGA_BYTE
    }

    private fun getBatteryLevel(): Float {
        // A null receiver returns the sticky battery intent without registering anything.
        val batteryStatus: Intent? = coreSdk.appContext.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return batteryStatus?.let { intent ->
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, MIN_BATTERY_LEVEL)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, MIN_BATTERY_LEVEL)
            // Gives a fraction, not a percentage: 45 / 100 = 0.45. The result is
            // BATTERY_LEVEL_NOT_AVAILABLE when no intent comes back.
            level / scale.toFloat()
        } ?: BATTERY_LEVEL_NOT_AVAILABLE
    }

    @Suppress("KDocMissingDocumentation")
    private fun getRelativeCpuUsage(): Float {
        val relevantProcessEntries = readMyProcessStatus()
        // User plus system time of this process and of its waited-for children, converted from
        // clock ticks to seconds.
        val cpuTimeInSeconds =
            (
                utimeInClockTicks(relevantProcessEntries) +
                    stimeInClockTicks(relevantProcessEntries) +
                    cutimeInClockTicks(relevantProcessEntries) +
                    cstimeInClockTicks(relevantProcessEntries)
                ) / clockSpeedHz
        // Process age in seconds: time since boot minus the process start time since boot.
        val processTimeInSeconds = SystemClock.elapsedRealtime() / THOUSAND -
            startTimeInClockTicks(relevantProcessEntries) / clockSpeedHz
        // Usage is measured between consecutive calls. On the first call both last values are 0,
        // so it covers the whole process lifetime. Example: 4 s of CPU over 5 s elapsed gives 0.8;
        // values above 1 mean more than one core was busy.
        val cpuTimeDelta = cpuTimeInSeconds - lastCpuTimeInSeconds
        val processTimeDelta = processTimeInSeconds - lastProcessTimeInSeconds
        lastCpuTimeInSeconds = cpuTimeInSeconds
        lastProcessTimeInSeconds = processTimeInSeconds
        // Avoid 0 division scenarios
        return if (cpuTimeInSeconds != 0.0f && processTimeDelta != 0.0f) {
            cpuTimeDelta / processTimeDelta
        } else {
            0.0f
        }
    }

    /**
     * Read and parse the information retrieved from /proc/self/stat - Used to get cpu usage data
     */
    private fun readMyProcessStatus(): List<String> {
        val info = BufferedReader(FileReader(MY_PROCESS_STATUS_PATH)).use { it.readLine() }
        // The name field is in parentheses and may contain spaces, so splitting starts after it.
        // Index 0 is then the state field, which makes utime (field 14 of the line) index 11 and
        // starttime (field 22) index 19.
        val substringAfter = info.substringAfter(SUBSTRING_DELIMITER)
        return substringAfter.split(SPLIT_DELIMITER)
    }

    private fun utimeInClockTicks(fields: List<String>) = fields[U_TIME_INDEX].toString().toLong()
    private fun stimeInClockTicks(fields: List<String>) = fields[S_TIME_INDEX].toString().toLong()
    private fun startTimeInClockTicks(fields: List<String>) =
        fields[START_TIME_INDEX].toString().toLong()
    private fun cutimeInClockTicks(fields: List<String>) = fields[CU_TIME_INDEX].toString().toLong()
    private fun cstimeInClockTicks(fields: List<String>) = fields[CS_TIME_INDEX].toString().toLong()

    /**
     * Returns all the reasons that a device is under stress.
     */
    fun getDeviceUnderStress(
        screenId: Long,
        devicePerformance: Performance? = null,
    ): List<DeviceUnderStress> {
        val deviceUnderStress = mutableListOf<DeviceUnderStress>()

        // If we have a devicePerformance, we use it too in order to check if we are under stress.
        val storedMeasurements = devicePerformanceStore.get(screenId)
        // The new sample is judged together with the stored ones. Only stressed samples are ever
        // stored, so once one is stored, every later check for this screen reports stress until
        // the store is cleared for it.
        val allPerformanceMeasurements =
            devicePerformance?.let { storedMeasurements + it } ?: storedMeasurements

        // Reasons are added in CPU, memory, battery order; start keeps only the first one.
        if (allPerformanceMeasurements.isHighCpuUsage(runtimeInfo.numberOfCores)) { // from multiple measurements
            deviceUnderStress.add(DeviceUnderStress.HIGH_CPU_USAGE)
        }
        if (allPerformanceMeasurements.isHighMemoryUsage(runtimeInfo.maxJvmMemory)) {
            deviceUnderStress.add(DeviceUnderStress.HIGH_MEMORY_USAGE)
        }
        if (allPerformanceMeasurements.isLowBatteryLevel()) {
            deviceUnderStress.add(DeviceUnderStress.LOW_BATTERY_LEVEL)
        }

        // NOT_STRESSED only ever appears alone, never alongside a real reason.
        return if (deviceUnderStress.isEmpty()) listOf(DeviceUnderStress.NOT_STRESSED) else deviceUnderStress
    }

    /**
     * Check whether the device is under stress.
     *
     * @param screenId The screen ID.
     * @return true if the device is under stress
     */
    fun isDeviceUnderStress(screenId: Long): Boolean {
        val allPerformanceMeasurements = devicePerformanceStore.get(screenId)
        return allPerformanceMeasurements.isHighCpuUsage(runtimeInfo.numberOfCores) ||
            allPerformanceMeasurements.isHighMemoryUsage(runtimeInfo.maxJvmMemory) ||
            allPerformanceMeasurements.isLowBatteryLevel()
    }

    /**
     * replay = 1 lets a new collector receive the latest stressed sample at once.
     */
    private val mutableDevicePerformanceFlow = MutableSharedFlow<Performance>(replay = 1)
    val devicePerformanceFlow: Flow<Performance> = mutableDevicePerformanceFlow

    /**
     * Start periodically monitoring the performance.
     * @param screenId The screen ID.
     * @param timeInMillis The time to wait between monitoring in milliseconds.
     */
    fun start(
        screenId: Long,
        timeInMillis: Long = DELAY_IN_MILLIS,
    ): Job {
        return sdkSession.launch {
            // Battery is read once per job, so every sample from this job carries the same level.
            batteryLevelPercentage = getBatteryLevel()
            while (isActive) {
                // A screen with no stored info yields no sample, but the loop still waits before
                // trying again.
                screenInfoDataSource.get(screenId)?.let {
                    val devicePerformance = Performance(
                        batteryLevelPercentage,
                        getRelativeCpuUsage(),
                        getAllocatedJvmMemoryInMb(),
                        runtimeInfo.numberOfCores,
                        runtimeInfo.maxJvmMemory,
                        System.currentTimeMillis() - it.startTime,
                        null
                    )

                    // only samples taken while the device is under stress are stored and emitted
                    getDeviceUnderStress(screenId, devicePerformance)
                        .filter { it != DeviceUnderStress.NOT_STRESSED }
                        .map { it.key }
                        .firstOrNull()
                        ?.also { stressKey ->
                            devicePerformanceStore.put(
                                screenId,
                                devicePerformance.copy(uS = stressKey)
                            )

                            mutableDevicePerformanceFlow.tryEmit(
                                devicePerformance.copy(
                                    uS = stressKey
                                )
                            )
                        }
                }
                delay(timeInMillis)
            }
        }
    }
}

private const val MY_PROCESS_STATUS_PATH = "/proc/self/stat"
private const val SUBSTRING_DELIMITER = ") "
private const val SPLIT_DELIMITER = ' '
private const val U_TIME_INDEX = 11
private const val S_TIME_INDEX = 12
private const val CU_TIME_INDEX = 13
private const val CS_TIME_INDEX = 14
private const val START_TIME_INDEX = 19
private const val THOUSAND = 1000.0f
private const val MIN_BATTERY_LEVEL = 0
private const val BATTERY_LEVEL_NOT_AVAILABLE = -1.0f
private const val HUNDRED = 100
private const val CPU_USAGE_THRESHOLD_PERCENTAGE = 70
private const val MEMORY_USAGE_THRESHOLD_PERCENTAGE = 80
private const val BATTERY_LEVEL_THRESHOLD_PERCENTAGE = 10
private const val DELAY_IN_MILLIS = 5000L
private const val ONE_MEGA_BYTE = (1024 * 1024).toFloat()

/**
 * A device is under CPU stress if the cpu usage reaches [CPU_USAGE_THRESHOLD_PERCENTAGE].
 * @receiver all the samples taken for the current screen.
 * @param numberOfCores the number of cores.
 */
fun List<Performance>.isHighCpuUsage(numberOfCores: Int) = any {
    // Dividing by the core count keeps a multi-core ratio comparable. Example: 2.8 on 4 cores
    // gives 70, which counts as high.
    it.c / numberOfCores * HUNDRED >= CPU_USAGE_THRESHOLD_PERCENTAGE
}

/**
 * A device is under memory stress if the memory usage reaches [MEMORY_USAGE_THRESHOLD_PERCENTAGE].
 * @receiver all the samples taken for the current screen.
 * @param maxJvmMemory the max jvm memory.
 */
fun List<Performance>.isHighMemoryUsage(maxJvmMemory: Float) = any {
    // Both values must be in the same unit. Example: 160 against 200 gives 80, which counts as
    // high.
    it.m / maxJvmMemory * HUNDRED >=
        MEMORY_USAGE_THRESHOLD_PERCENTAGE
}

/**
 * A device has low battery power if the battery level of the first sample is at or below
 * [BATTERY_LEVEL_THRESHOLD_PERCENTAGE].
 * @receiver all the samples taken for the current screen.
 */
fun List<Performance>.isLowBatteryLevel(): Boolean =
    firstOrNull()?.let {
        // Only the first sample is checked, and a value equal to BATTERY_LEVEL_NOT_AVAILABLE is
        // never treated as low. Example: 0.10 gives 10, which counts as low.
        it.b != BATTERY_LEVEL_NOT_AVAILABLE &&
            it.b * HUNDRED <= BATTERY_LEVEL_THRESHOLD_PERCENTAGE
    } ?: false
