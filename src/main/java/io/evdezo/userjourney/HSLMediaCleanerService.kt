package io.evdezo.userjourney

import android.content.Intent
import androidx.core.app.JobIntentService

/** Background work enqueued by HSLMediaCleanerHelper once the media TTL has expired. */
class HSLMediaCleanerService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        HSLMediaCleanerHelper.deleteObseleteMedia(applicationContext)
    }
}
