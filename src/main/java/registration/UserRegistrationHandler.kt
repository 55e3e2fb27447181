/*
 * Stops an optional scheduled executor when the app moves to the background, and logs any failure
 * at level 1.
 */
package registration

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import java.util.concurrent.ScheduledExecutorService

internal class UserRegistrationHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {
    private var scheduler: ScheduledExecutorService? = null
    private var schedulerShutdown = false

    private val tag = "Core_UserRegistrationHandler"

    fun isSchedulerShutdown() = schedulerShutdown

    fun onAppBackground() {
        try {
            // Returns early when the scheduler is null or already shut down, so only a live
            // scheduler reaches shutdownNow.
            if (scheduler?.isShutdown != false) {
                return
            }
            sdkInstance.logger.log {
                "$tag onAppBackground() : Shutting down scheduler."
            }
            // shutdownNow tries to interrupt running tasks and drops queued ones.
            scheduler?.shutdownNow()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag onAppBackground() : "
            }
        }
    }
}
