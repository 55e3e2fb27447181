/*
 * Declares the store operations for WorkSpec records keyed by string id. They read state, input,
 * output and counters, insert, update and delete specs, and set timestamps, stop reason and
 * generation. They also list work by tag, name, schedule, enqueued or running status. Every call
 * here is synchronous except observeHasUnfinishedWork, which streams its value.
 */
package app.work.db

import android.annotation.SuppressLint
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

/**
 * Silences lint warnings about platform types without explicit nullability in these signatures.
 */
@SuppressLint("UnknownNullness")
interface WorkSpecDao {

    /**
     * A nullable result, so callers must handle an id that has no state.
     */
    fun getState(id: String): WorkInfo.State?

    fun getUnscheduledWork(maxLimit: Int): List<WorkSpec>

    fun updateState(state: WorkInfo.State, id: String): Int

    fun updateWorkSpec(workSpec: WorkSpec)

    fun insertWorkSpec(workSpec: WorkSpec)

    fun resetScheduledState(id: String)

    fun delete(id: String)

    fun getInputDataById(id: String): List<Data>

    fun getAllEnqueuedWork(): List<WorkSpec>

    fun getAllWork(): List<WorkSpec>

    fun getRunningWork(): List<WorkSpec>

    fun getScheduledWork(schedulerLimit: Int): List<WorkSpec>

    fun getScheduledWorkSince(startingAt: Long): List<WorkSpec>

    fun getWorkSpec(id: String): WorkSpec?

    fun setEnqueueTime(id: String, enqueueTime: Long)

    fun getWorkSpecIdsWithTag(tag: String): List<String>

    fun getWorkSpecIdsWithName(name: String): List<String>

    fun setOutput(id: String, output: Data)

    fun getPeriodCount(id: String): Int

    fun getGeneration(id: String): Int

    fun getRunAttemptCount(id: String): Int

    fun setStopReason(id: String, stopReason: Int)

    fun setStartTime(id: String, startTime: Long): Int

    fun setGeneration(id: String, overrideGeneration: Int)

    fun getWorkInfoPojosWithName(name: String): List<WorkSpec.WorkInfoPojo>

    /**
     * Emits through a Flow, so collectors see changes rather than a single snapshot.
     */
    fun observeHasUnfinishedWork(): Flow<Boolean>

    fun getWorkCount(): Int

    fun getUnfinishedWorkCount(): Int
}
