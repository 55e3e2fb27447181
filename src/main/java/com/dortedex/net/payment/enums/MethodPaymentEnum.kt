/*
 * Payment methods, each with a method label, an app label, an Android package id (empty when there
 * is none) and an isNeedPrefs flag. Several entries share the same app label or package id.
 */
package com.dortedex.net.payment.enums

enum class MethodPaymentEnum(
    val method: String,
    val apps: String,
    val appsId: String,
    val isNeedPrefs: Boolean
) {
    BALANCE("Pulsa", "", "", false),
    GOPAY("GOPAY", "GoPay", "com.gojek.gopay", true),
    GOJEK("GoPay", "GoPay", "com.gojek.app", true),
    OVO("OVO", "OVO", "ovo.id", false),
    DANA("DANA", "DANA", "id.dana", true),
    SHOPEEPAY("ShopeePay", "Shopee", "com.shopee.id", true),
    SPAYLATER("SPayLater", "Shopee", "com.shopee.id", true),
    AKULAKU("Akulaku", "Akulaku", "io.silvrr.installment", true),
    KREDIVO("Kredivo", "Kredivo", "com.finaccel.android", true),
    CCDC("Kartu Debit / Kredit", "", "", false),
    QRIS("QRIS", "QRIS", "", false),
}
