/*
 * Lists backend environments with their lookup key, display text and HTTPS flag.
 */
package com.dortedex.net.config

enum class ServerEnv(val key: String, val text: String, val isHttps: Boolean) {
    STAGING("staging", "Staging", false),
    PRODUCTION("production", "Production", true),
    UAT("uat", "Uat", true)
}
