/*
 * Holds an optional content description for accessibility.
 */
package accessibility

data class AccessibilityData(val contentDescription: String?)
