/*
 * Four enum constants, each carrying a lowercase text value in status.
 */
package com.dortedex.net.features.simReplacement.data.models

enum class NumberWelreNorStatus(val status: String) {
    NOT_ACTIVE("not_active"),
    DOMPUL_NUMBER("dompul_number"),
    COMPANY_NUMBER("company_number"),
    UNREGISTERED("unregistered"),
}
