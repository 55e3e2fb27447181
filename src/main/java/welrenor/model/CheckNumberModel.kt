/*
 * Turns a number-check response into the error content for its status: the status string selects a
 * NumberWelreNorStatus entry, and each handled entry builds a WelreNorError that reuses the title
 * and description with fixed button labels and links.
 */
package welrenor.model

import com.dortedex.net.features.simReplacement.data.models.NumberWelreNorStatus

data class CheckNumberModel(
    val statusMsisdn: String = "",
    val title: String = "",
    val description: String = ""
) {
    /**
     * Computed on first read and then cached. It is null for an empty status or any status outside
     * the three branches below.
     */
    val dataByStatus: WelreNorError? by lazy {
        // find needs an exact string match on status, so a status with different case or an
        // unknown status falls through to else.
        when (NumberWelreNorStatus.entries.find { it.status == statusMsisdn }) {
            NumberWelreNorStatus.NOT_ACTIVE -> {
                WelreNorError(
                    title = title,
                    description = description,
                    primaryButtonText = "Reaktivasi Kartu",
                    secondaryButtonText = "Ke Layanan Pelanggan Online",
                    urls = Pair("", "https://support.example/")
                )
            }

            NumberWelreNorStatus.DOMPUL_NUMBER, NumberWelreNorStatus.COMPANY_NUMBER -> {
                WelreNorError(
                    title = title,
                    description = description,
                    primaryButtonText = "Ke Layanan Pelanggan Online",
                    secondaryButtonText = "Kembali ke Login",
                    urls = Pair("https://support.example/", "")
                )
            }

            NumberWelreNorStatus.UNREGISTERED -> {
                WelreNorError(
                    title = title,
                    description = description,
                    primaryButtonText = "Registrasi Sekarang",
                    secondaryButtonText = "",
                    urls = Pair("", "")
                )
            }

            else -> null
        }
    }
}
