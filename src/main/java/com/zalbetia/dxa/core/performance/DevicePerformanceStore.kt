/*
 * Keeps an in-memory list of performance samples per screen id and persists each new sample
 * through CollectionRepository on the io dispatcher. Reads and clears touch only the map, never
 * saved records.
 */
package com.zalbetia.dxa.core.performance

import com.zalbetia.dxa.common.entity.DXACollectionPerformance
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

internal class DevicePerformanceStore(
    private val core: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    private val collectionRepository: CollectionRepository
) {

    /** Map to store device performance. The key is screenId. */
    private val devicePerformanceMap: ConcurrentHashMap<Long, List<Performance>> =
        ConcurrentHashMap()

    fun put(screenId: Long, devicePerformance: Performance) {
        // A missing screen starts from an empty list.
        val list = devicePerformanceMap[screenId] ?: listOf()
        // The stored list is replaced, not mutated: with [a] stored, putting b stores a new [a,
        // b], so lists already returned by get stay unchanged.
        devicePerformanceMap[screenId] = list + devicePerformance

        // Saving runs asynchronously in the given scope, so put returns before the record is
        // written.
        coroutineScope.launch(core.dispatchers.io) {
            val performance = DXACollectionPerformance(
                id = System.nanoTime(),
                d = devicePerformance,
                o = devicePerformance.offset,
                t = CollectionDataType.PERFORMANCE.value,
            )
            collectionRepository.save(screenId, performance)
        }
    }

    /**
     * Drops only the in-memory samples for this screen.
     */
    fun clear(screenId: Long) {
        devicePerformanceMap.remove(screenId)
    }

    fun get(screenId: Long): List<Performance> {
        // An unknown screen id gives an empty list, never null.
        return devicePerformanceMap[screenId] ?: emptyList()
    }
}
