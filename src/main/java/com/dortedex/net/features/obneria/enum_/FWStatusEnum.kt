/*
 * Pairs each Flash War status string with an image, a headline and a subtitle shown for that
 * state. The status values are lowercase keys, and three of them match FWProgressEnum entries of
 * the same names.
 */
package com.dortedex.net.features.obneria.enum_

import com.dortedex.net.R

enum class FWStatusEnum(
    val status: String,
    val image: Int,
    val title: String,
    val subtitle: String
) {
    TICKET_AVAILABLE(
        status = "available",
        image = R.drawable.ic_obneria_status_availeble,
        title = "Serbu Tiket... Flash War Sekarang!",
        subtitle = "Ambil tiket dan dapetin kesempatan untuk rebutan hadiah di Flash War"
    ),
    WAITING_AFTER_BUY_TICKET(
        status = "waiting",
        image = R.drawable.ic_obneria_status_waiting,
        title = "Flash War segera dimulai \u23f0",
        subtitle = "Tiket sudah di tangan. Jangan Sampe kelewat, pantengin terus di Lordenix"
    ),
    /**
     * No FWProgressEnum entry carries the status "live".
     */
    FLASH_WAR(
        status = "live",
        image = R.drawable.ic_obneria_status_obneria,
        title = "Flash War Udah Mulai \u26a1\ufe0e",
        subtitle = "Cepet.. ambil bonus kamu, stok dan waktu terbatas"
    ),
    TICKET_SOLD_OUT(
        status = "empty",
        image = R.drawable.ic_obneria_status_soldout,
        title = "Tiket Flash War sudah habis",
        subtitle = "Tenang, kamu bisa ikut Flash War berikutnya"
    ),
    /**
     * This is a fallback entry, and no FWProgressEnum entry shares its status key. Its title
     * carries an emoji written as Unicode escapes.
     */
    UNKNOWN(
        status = "unknown",
        image = R.drawable.ic_obneria_status_unkown,
        title = "Flash War lagi Drama \ud83d\ude0c",
        subtitle = "Kita selesain dulu ya. Gaboleh nangis, nanti Flash War bisa diakses lagi kok"
    ),
}
