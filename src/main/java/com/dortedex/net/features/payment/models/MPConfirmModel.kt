/*
 * Bundles payment confirmation data, namely reference, method, totals, optional QR code, virtual
 * account, countdown, steps and product details, as a Parcelable. writeToParcel writes fields in
 * declaration order and createFromParcel reads them back in that same order, so a change on one
 * side must be mirrored on the other. Nullable longs and the step list get an int presence flag
 * first, while nullable strings rely on Parcel's own null handling.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class MPConfirmModel(
    val referenceId: String, // Store the reference ID
    val paymentMethod: String, // Selected payment method
    val phoneNumber: String, // Phone number for payment
    val formattedTotal: String, // Formatted total amount
    val multiPaymentUrl: String? = null, // Multi-payment URL (if applicable)
    val type: String, // Payment type
    val icon: String, // Payment icon
    val serviceId: String, // Service ID

    val qrCode: String? = null, // QR code (if applicable)
    val expiredCountdown: Long? = null, // Expiration time
    val virtualAccount: String? = null, // Virtual account (if applicable)
    val paymentSteps: List<PaymentStep>? = null, // Payment steps

    val productName: String? = null, // Product name
    val productDescription: String? = null, // Product description
    val productExpiry: String? = null, // Product expiry
    val productPrice: Long? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MPConfirmModel> {
        /**
         * The non-null assertions throw if a required string was written as null, so any writer
         * must supply every required string.
         */
        override fun createFromParcel(parcel: Parcel): MPConfirmModel {
            return MPConfirmModel(
                parcel.readString()!!, // referenceId
                parcel.readString()!!, // paymentMethod
                parcel.readString()!!, // phoneNumber
                parcel.readString()!!, // formattedTotal
                parcel.readString(), // multiPaymentUrl
                parcel.readString()!!, // type
                parcel.readString()!!, // icon
                parcel.readString()!!, // serviceId
                parcel.readString(), // qrCode
                if (parcel.readInt() == 0) null else parcel.readLong(), // expiredCountdown
                parcel.readString(), // virtualAccount
                if (parcel.readInt() == 0) null else {
                    // The element count comes after the presence flag, and each PaymentStep is
                    // then read in turn from the same Parcel, so PaymentStep's reader must consume
                    // exactly what its writer wrote.
                    val size = parcel.readInt()
                    MutableList(size) { PaymentStep.CREATOR.createFromParcel(parcel) }
                }, // paymentSteps
                parcel.readString(), // productName
                parcel.readString(), // productDescription
                parcel.readString(), // productExpiry
                if (parcel.readInt() == 0) null else parcel.readLong() // productPrice
            )
        }

        override fun newArray(size: Int): Array<MPConfirmModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referenceId)
        out.writeString(paymentMethod)
        out.writeString(phoneNumber)
        out.writeString(formattedTotal)
        out.writeString(multiPaymentUrl)
        out.writeString(type)
        out.writeString(icon)
        out.writeString(serviceId)
        out.writeString(qrCode)

        // A flag of 1 followed by the long marks a present value. For example, 300 writes 1 then
        // 300, while null writes only 0, which the reader maps back to null.
        out.writeInt(expiredCountdown?.let { 1 } ?: 0)
        expiredCountdown?.let {
            out.writeLong(expiredCountdown)
        }

        out.writeString(virtualAccount)

        out.writeInt(paymentSteps?.let { 1 } ?: 0)
        paymentSteps?.let {
            out.writeInt(it.size)
            // Steps are written inline with the same flags, matching the reader's
            // element-by-element loop.
            it.forEach { p -> p.writeToParcel(out, flags) }
        }

        out.writeString(productName)
        out.writeString(productDescription)
        out.writeString(productExpiry)

        out.writeInt(productPrice?.let { 1 } ?: 0)
        productPrice?.let {
            out.writeLong(productPrice)
        }
    }

}
