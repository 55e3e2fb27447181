/*
 * Lists menu entries, each paired with the display label held in value. The constant names and the
 * labels are written separately and need not match word for word.
 */
package com.dortedex.net.ui.homePage.myAxis.model

enum class MyAxisMenuItem(val value: String) {
    MY_PROFILE("Profil Saya"),
    AXIS_WALLET("Dompet AXIS"),
    HISTORY("History"),
    MY_VOUCHER("Voucherku"),
    AUTOMATED_ACTIVATION("Atur Aktivasi Otomatis"),
    MOVE_TO_XL("Pindah ke XL Prabayar"),
    CLOSE("Keluar"),
    HELP("Bantuan"),
    ABOUT_AXIS("Tentang Axis"),
    PRIVACY_POLICY("Kebijakan Privacy Policy")
}
