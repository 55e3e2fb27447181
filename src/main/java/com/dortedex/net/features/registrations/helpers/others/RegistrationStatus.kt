/*
 * Lists registration statuses, each carrying text identical to its own name.
 */
package com.dortedex.net.features.registrations.helpers.others

enum class RegistrationStatus(val status: String) {
    REG("REG"), UNREG("UNREG"), INACTIVE("INACTIVE")
}
