package app.sdk

import android.net.Uri
import android.os.Bundle

// What an activity was started with: its data URI and its extras.
data class ActivityMeta(val uri: Uri?, val extras: Bundle?)
