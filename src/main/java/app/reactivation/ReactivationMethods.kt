/*
 * Fixed list of two reactivation options shown to users. The online option is flagged as coming
 * soon, while the centre visit is available and carries a URL.
 */
package app.reactivation

import com.dortedex.net.R
import com.dortedex.net.features.reactivations.helpers.ReactivationMethod

val reactivationMethods = listOf(
    ReactivationMethodItem(
        image = R.drawable.ic_reaktivasi_online,
        title = "Reaktivasi Online",
        desc = "Aktivasi ulang SIM Card yang sudah kadaluwarsa",
        method = ReactivationMethod.ONLINE_REACTIVATION,
        isComingSoon = true
    ),
    ReactivationMethodItem(
        image = R.drawable.ic_office_image,
        title = "Ke Nusatel Center",
        desc = "Tidak perlu antri, cukup reservasi slot waktu",
        method = ReactivationMethod.OFFLINE_XLSMART,
        isComingSoon = false,
        url = "https://www.nusatel.example/bantuan/center-lokasi/"
    )
)
