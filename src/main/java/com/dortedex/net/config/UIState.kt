package com.dortedex.net.config

/**
 * Screen status with three states: loading, success or error.
 */
enum class UIState {
    LOADING, SUCCESS, ERROR
}
