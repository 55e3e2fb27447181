/*
 * Enumerates four progress states: idle, loading, failed and success.
 */
package com.dortedex.net.helper

enum class Prog {
    IDLE,
    LOADING,
    FAILED,
    SUCCESS
}
