/*
 * Decides whether to show an in-app review prompt and runs the Play review flow.
 * isInActiveSchedule checks, in order, shouldPromptReview's 30-day cool-down from
 * SharedPreferencesHelper, a config flag and an optional daily time window. requestReviewInfo
 * stores the ReviewManager and fetched ReviewInfo in object-level fields, then calls
 * launchReviewFlow, which needs both and does nothing while reviewInfo is null.
 */
package com.dortedex.net.utility

import android.app.Activity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.android.play.core.review.ReviewInfo
import dateformat.DateFormatHelper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model2.InAppRatingSettingModel
import com.google.android.play.core.review.ReviewManager

object UIHelper {
    private var reviewInfo: ReviewInfo? = null
    private var reviewManager: ReviewManager? = null

    fun countDownAction(delayMillis: Long, onNext: () -> Unit) {
        // Each call builds its own main-thread scope, so onNext runs on the main thread once
        // delayMillis has passed.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            onNext()
        }
    }

    val instance: UIHelper get() = this

    fun runAfterDelay(delayMillis: Long, onNext: () -> Unit) = countDownAction(delayMillis, onNext)

    fun runDelayed(delayMillis: Long, onNext: () -> Unit) = countDownAction(delayMillis, onNext)

    fun isInActiveSchedule(
        activity: Activity,
        configEnabled: Boolean,
        schedule: InAppRatingSettingModel?
    ): Boolean {
        val shouldPrompt = shouldPromptReview(activity)
        if (!shouldPrompt) return false
        if (!configEnabled) return false
        // An inactive or absent schedule places no time restriction, so the prompt is allowed.
        if (schedule?.isActive != true) return true

        val startTime = schedule.start.orEmpty()
        val endTime = schedule.end.orEmpty()

        // A blank start or end also means there is no window to enforce.
        if (startTime.isBlank() || endTime.isBlank()) return true

        val dateNow = DateFormatHelper.format(Date(), "yyyy-MM-dd")
        // Today's date is prefixed to each time, so a start of 09:00 and an end of 17:00 check
        // whether now lies between today 09:00 and today 17:00.
        val start = "$dateNow $startTime"
        val end = "$dateNow $endTime"

        return DateFormatHelper.isBetween(start, end)
    }

    private fun shouldPromptReview(activity: Activity): Boolean {
        return try {
            val config = SharedPreferencesHelper(activity.applicationContext)
            if (!config.isAlreadyReview()) true
            else {
                // 30 days
                val passed = 1000L * 60 * 60 * 24 * 30
                System.currentTimeMillis() >= config.getStartTimeInAppReview() + passed
            }
        } catch (e: Exception) {
            // Any failure reading the preferences suppresses the prompt.
            false
        }
    }

    fun requestReviewInfo(context: Activity?) {
        if (context == null) return
        try {
            val manager = com.google.android.play.core.review.ReviewManagerFactory.create(context)
            reviewManager = manager
            manager?.requestReviewFlow()?.addOnCompleteListener { task ->
                try {
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        launchReviewFlow(context)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchReviewFlow(activity: Activity) {
        reviewInfo?.let { info ->
            try {
                reviewManager?.launchReviewFlow(activity, info)?.addOnCompleteListener { task ->
                    try {
                        val config = SharedPreferencesHelper(activity.applicationContext)
                        // This runs when the flow completes, whether or not the task succeeded,
                        // and restarts the 30-day cool-down.
                        config.setAlreadyReview(true)
                        config.setStartTimeInAppReview(System.currentTimeMillis())
                        Consta.setReviewPending(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
