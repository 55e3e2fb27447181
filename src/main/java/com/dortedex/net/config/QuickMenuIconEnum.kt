/*
 * Each constant bundles the lookup key, drawable resource id and caption for one quick-menu entry,
 * so a single value carries everything needed to show that entry.
 */
package com.dortedex.net.config

import com.dortedex.net.R

/**
 * The key is separate from both the constant name and the caption; for example, KARTU_PERDANA uses
 * the key webstore and CAMPAIGN shows the caption Teng-go.
 */
enum class QuickMenuIconEnum(val key: String, val res: Int, val text: String) {
    SETTING("axis_setting", R.drawable.ic_quick_menu_setting, "AXIS Setting"),
    REEDEM_AIGO("isi_aigo", R.drawable.ic_quick_menu_gift_aigo, "Isi AIGO"),
    SELNOVEL("axis_santai", R.drawable.ic_quick_menu_rekre_axis, "Selnovel"),
    TOP_UP_BALANCE("isi_pulsa", R.drawable.ic_quick_menu_buy_balance, "Isi Pulsa"),
    TRANSFER_BALANCE("transfer_pulsa", R.drawable.ic_quick_menu_transfer_balance, "Transfer Pulsa"),
    TRANSFER_QUOTA("transfer_quota", R.drawable.ic_quick_menu_transfer_quota, "Transfer Quota"),
    BYOP("paket_suka_suka", R.drawable.ic_quick_menu_paket_suka_suka, "Paket suka-suka"),
    CART("keranjang", R.drawable.ic_quick_menu_shopping_cart, "Keranjang"),
    CHECK_AIGO("cek_aigo", R.drawable.ic_quick_menu_check_status_aigo, "Cek AIGO"),
    QR_CODE("qr_code", R.drawable.ic_quick_menu_qrcode, "QR Code"),
    HISTORY("histori", R.drawable.ic_quick_menu_history, "History"),
    /**
     * This is the only key that starts with an uppercase letter, so a case-sensitive match must
     * use Voucherku exactly.
     */
    MY_VOUCHER("Voucherku", R.drawable.ic_quick_menu_voucherku, "Voucherku"),
    IOU("iou", R.drawable.ic_quick_menu_iou, "Pulsa Darurat"),
    BONUS_EXTRA("bonus_nonstop", R.drawable.ic_quick_menu_bns,"Bonus Non Stop"),
    CAMPAIGN("campaign", R.drawable.ic_quick_menu_campaign_tengo,"Teng-go"),
    QUOTA_DONATION("quota_donation", R.drawable.ic_quick_menu_donasi_kuota,"Donasi Kuota"),
    KARTU_PERDANA("webstore", R.drawable.ic_quick_menu_kartu_perdana_new,"Kartu Perdana")

}
