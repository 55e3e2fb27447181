/*
 * Sends two events through EventTracker.trackEventAll, each with a one-entry parameter map keyed
 * after the value it carries.
 */
package com.dortedex.net.features.other

import app.analytics5.EventTracker

/** Analytics of the "my packages" screen. */
object OtherTracker {

    fun trackClickConsumptionPriority(isConsumptionPriority: Boolean) =
        EventTracker.trackEventAll("consumption_priority_click", mapOf("is_consumption_priority" to isConsumptionPriority))

    fun trackDeletePackage(packageName: String) =
        EventTracker.trackEventAll("delete_package", mapOf("package_name" to packageName))
}
