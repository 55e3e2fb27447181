/*
 * Indonesian texts for each transaction kind: a type key, a confirmation title, a button label, a
 * failure message, a receipt message and a transaction label.
 */
package com.dortedex.net.features.payment.helpers

/**
 * receipt is a var on enum singletons, so any assignment changes it for every later reader of that
 * constant across the app.
 */
enum class TransactionType(
    val type: String,
    val title: String,
    val button: String,
    val error: String,
    var receipt: String,
    val transaction: String,
) {
    /**
     * AIGO is the only kind with its own confirmation title, and its receipt starts empty.
     */
    AIGO(
        "aigo", "Konfirmasi aktivasi AIGO kamu",
        "Konfirmasi", "Isi Aigo Gagal", "", "Aktivasi Paket"
    ),
    /**
     * The receipt texts use \n so the thanks line is shown on a second line.
     */
    TRANSFER_QUOTA(
        "transfer_quota", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Transfer Kuota Gagal",
        "Transfer kuota telah selesai.\nSilahkan menikmati layanan AXIS.",
        "Transfer Kuota"
    ),
    TRANSFER_BALANCE(
        "transfer_balance", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Transfer Pulsa Gagal",
        "Transfer pulsa telah selesai.\nSilahkan menikmati layanan AXIS.",
        "Transfer Pulsa"
    ),
    BUY_PACKAGE(
        "buy_package", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Aktivasi Paket Gagal",
        "Aktivasi paket telah selesai.\nSilahkan menikmati layanan AXIS.",
        "Aktivasi Paket"
    ),
    RELOAD_BALANCE(
        "reload_balance", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Isi Pulsa Gagal",
        "Isi Pulsa telah selesai.\nSilahkan menikmati layanan AXIS.",
        "Isi Pulsa"
    ),
    DONATION_QUOTA(
        "donation_quota", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Donasi Kuota Gagal",
        "Donasi Kuota telah selesai.",
        "Donasi Kuota"
    ),
    IOU(
        "iou", "Konfirmasi transaksi kamu di bawah ini",
        "Konfirmasi", "Peminjaman Pulsa Darurat Gagal",
        "Peminjaman pulsa darurat telah selesai.",
        "Pulsa Darurat"
    ),
    /**
     * GAME_TOKEN is the only kind whose button reads "Aktifkan" instead of "Konfirmasi".
     */
    GAME_TOKEN(
        "game_token", "Konfirmasi transaksi kamu di bawah ini",
        "Aktifkan", "Aktivasi Game Token Gagal",
        "Aktivasi game token selesai.",
        "Game Token"
    );
}
