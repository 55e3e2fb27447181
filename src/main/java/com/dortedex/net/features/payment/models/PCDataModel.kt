/*
 * Carries a list of title/value rows plus up to six optional feature payloads, and flattens them
 * into an Android Parcel by hand. writeToParcel writes the row count and then each row. Each
 * nullable payload follows in declaration order, preceded by a flag int. createFromParcel reads
 * the same sequence back. Both methods must change together, because adding, removing or
 * reordering a field on only one side shifts every later read.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.dortedex.net.features.aigo.models.AigoDataModel
import com.dortedex.net.features.iou.models.IouModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationQuotaModel
import com.dortedex.net.features.transferBalance.models.TransferBalanceDataModel
import com.dortedex.net.features.ixlaTro.models.IxlaTroDataModel

data class PCDataModel(
    val description: ArrayList<PCInfoModel> = arrayListOf(),
    val aigo: AigoDataModel? = null,
    val transferBalance: TransferBalanceDataModel? = null,
    val ixlaTro: IxlaTroDataModel? = null,
    val donationQuota: DonationQuotaModel? = null,
    val iou: IouModel? = null,
    val gifting: GiftingDataModel? = null,
) : Parcelable {
    companion object {
        /**
         * Creator for this class; it is exposed through the CREATOR field so the platform can
         * rebuild instances from a parcel.
         */
        object PCDataModelCreator : Parcelable.Creator<PCDataModel> {
            override fun createFromParcel(parcel: Parcel): PCDataModel {
                // Arguments are positional and consumed in constructor order. Each optional
                // payload first reads a flag: 0 gives null, and any other value means the
                // payload's own fields come next.
                return PCDataModel(
                    ArrayList<PCInfoModel>().apply {
                        // The count is read first, so a count of 0 yields an empty list without
                        // touching any row data.
                        repeat(parcel.readInt()) {
                            // Each row consumes exactly the two strings that PCInfoModel wrote.
                            add(PCInfoModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else AigoDataModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<TransferBalanceDataModel>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else IxlaTroDataModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<DonationQuotaModel>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else IouModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GiftingDataModel.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PCDataModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PCDataModel> = PCDataModelCreator
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(description.size)
            description.forEach { it.writeToParcel(this, flags) }
            // Every payload uses the same pattern: 0 alone when null, or 1 followed by its
            // contents. Inside the else branch, smart casting lets the property be used without a
            // null check.
            if (aigo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                aigo.writeToParcel(this, flags)
            }

            if (transferBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                transferBalance.writeToParcel(this, flags)
            }

            if (ixlaTro == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ixlaTro.writeToParcel(this, flags)
            }

            if (donationQuota == null) {
                writeInt(0)
            } else {
                writeInt(1)
                donationQuota.writeToParcel(this, flags)
            }

            if (iou == null) {
                writeInt(0)
            } else {
                writeInt(1)
                iou.writeToParcel(this, flags)
            }

            if (gifting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                gifting.writeToParcel(this, flags)
            }
        }
    }
}
