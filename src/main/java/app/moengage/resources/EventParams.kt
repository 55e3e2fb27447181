package app.moengage.resources

import com.moengage.core.Properties

/** The attributes of a MoEngage event, as the trackers build them: the SDK's Properties. */
typealias EventParams = Properties
