// Stand-in for the marketing SDK core's version helper (not served): no SDK build is bundled, so its version
// is 0.
package utils

fun getSdkVersion(): Int = 0
