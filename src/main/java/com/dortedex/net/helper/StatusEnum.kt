/*
 * Two-value outcome marker, SUCCESS or FAILED, carrying no further detail.
 */
package com.dortedex.net.helper

enum class StatusEnum {
    SUCCESS,
    FAILED
}
