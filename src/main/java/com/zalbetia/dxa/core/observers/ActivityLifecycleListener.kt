/*
 * Tracks activity screens by pairing each activity's creation timestamp with its resume and pause
 * events. onActivityCreated stores a nanoTime per activity in the shared companion map, keyed by
 * WeakReference. For a FragmentActivity it also registers a FragmentLifecycleListener that is
 * given that timestamp. onActivityResumed starts activity screen tracking with the stored
 * timestamp as screen id, and onActivityPaused ends it and removes the entry.
 */
package com.zalbetia.dxa.core.observers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import java.lang.ref.WeakReference

class ActivityLifecycleListener internal constructor(
  private val activityScreenTracking: ActivityScreenTracking,
  private val fragmentScreenTracking: FragmentScreenTracking,
  private val screenInfoDataSource: ScreenMemoryDataSource,
  private val coreSdk: DXASdkCore
) : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    val createdTime = activities.getOrPut(WeakReference(activity)) { System.nanoTime() }
    if (coreSdk.running) {
      DXALogger.default.log(
        "♻️ ActivityLifecycleListener -> onActivityCreated method called. ${activity::class.java.simpleName}"
      )
    }

    if (activity is FragmentActivity) {
      val fragmentManager = activity.supportFragmentManager
      val context = activity.applicationContext
      // The true flag extends these callbacks to nested child fragments too.
      fragmentManager.registerFragmentLifecycleCallbacks(
        FragmentLifecycleListener(
          createdTime, context, fragmentScreenTracking, screenInfoDataSource, coreSdk
        ),
        true
      )
      // Registration above happens even when the SDK is not running; only the log below is
      // skipped.
      if (!coreSdk.running) return
      DXALogger.default.log(
        "♻️ ActivityLifecycleListener -> FragmentLifecycleListener registered for ${activity::class.java.simpleName} creating tentative screens.",
        logLevel = LogLevel.DEVELOPER
      )
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    // Nothing to do
  }

  override fun onActivityPaused(activity: Activity) {
    if (!coreSdk.running) return

    activityScreenTracking.end(activity = activity, endTime = System.currentTimeMillis())
    // Entries are matched by comparing referents, because each key is its own WeakReference
    // object.
    activities
    .entries
    .find { it.key.get() == activity }
    ?.key
    ?.let { ref -> activities.remove(ref) }
    DXALogger.default.log(
      "♻️ ActivityLifecycleListener -> onActivityPaused method called. ${activity::class.java.simpleName}"
    )
  }

  override fun onActivityResumed(activity: Activity) {
    if (!coreSdk.running) return

    val resumedDate = System.currentTimeMillis()
    DXALogger.default.log(
      "♻️ ActivityLifecycleListener -> onActivityResumed method called. found: ${activities.
    entries.find { it.key.get() == activity }?.key?.get()?.javaClass?.simpleName}"
    )
    // screenId is the creation nanoTime stored for this activity. It is null when no entry
    // matches, for example on a resume after a pause removed it without a new create.
    activityScreenTracking.start(
      activity = activity,
      startedTime = resumedDate,
      screenId = activities.
      entries.find { it.key.get() == activity }?.key?.let {
        activities[it]
      }
    )
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // Nothing to do
  }

  override fun onActivityStarted(activity: Activity) {
    // Nothing to do
  }

  override fun onActivityStopped(activity: Activity) {
    // Nothing to do
  }

  companion object {
    /**
     * A companion-level map, so it is shared by every listener instance. Keys hold activities
     * weakly, but the entries themselves are removed here only on pause.
     */
    val activities: MutableMap<WeakReference<Activity>, Long> = mutableMapOf()
  }
}
