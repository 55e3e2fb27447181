/*
 * Holds notification and retention settings for the inspector; only showNotification is stored, in
 * a private mutable field.
 */
package app.network.inspector

import android.content.Context
import com.chuckerteam.chucker.api.RetentionManager

class RetentionConfig(
    context: Context,
    showNotification: Boolean,
    retentionPeriod: RetentionManager.Period
) {
    private var showNotification = showNotification
}
