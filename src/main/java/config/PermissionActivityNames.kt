/*
 * Fully qualified activity class names that TrackingOptOutConfig always adds to its opted-out
 * activities.
 */
package config

public val permissionActivityNames: Set<String> = setOf(
    "com.moengage.pushbase.internal.activity.PermissionActivity"
)
