/*
 * Ties each payment status to the title, description and drawables shown for it.
 */
package com.dortedex.net.features.order.enums

import com.dortedex.net.R

/**
 * key is the raw status string for each constant. background and icon hold drawable resource IDs.
 * Descriptions embed a newline so they show on two lines.
 */
enum class OrderStatusEnum(val key: String, val title: String, val description: String, val background: Int, val icon: Int) {

    WAITING("waiting_payment", "Sedang Diproses",
        "Mohon tunggu beberapa saat hingga\ntransaksi berhasil.",
        R.drawable.bg_money_near_success,
        R.drawable.ic_status_waiting),

    FAILED("failed_payment", "Transaksi Gagal",
        "Transaksimu tidak dapat diproses.\nMohon untuk dicoba kembali ya.",
        R.drawable.bg_error_circle_full,
        R.drawable.ic_transaction_failed),

    SUCCESS("success_payment", "Transaksi Berhasil",
        "Aktivasi paket telah selesai.\nSilahkan menikmati layanan Contoso.",
        R.drawable.bg_success_receipt,
        R.drawable.ic_status_success);
}
