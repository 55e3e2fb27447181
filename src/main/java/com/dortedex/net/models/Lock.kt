/*
 * Carries eight integer flags across Android Parcel boundaries. writeToParcel writes them in
 * declaration order, and LockCreator reads them back in that same order. The two lists must stay
 * aligned whenever a field is added, removed or reordered, or values land in the wrong properties.
 */
package com.dortedex.net.models

import android.os.Parcel
import android.os.Parcelable

data class Lock(
    val voiceFlag: Int,
    val smsFlag: Int,
    val mmsFlag: Int,
    val dataFlag: Int,
    val otherEventFlag: Int,
    val selvaNexFlag: Int,
    val vasTraditional: Int,
    val mBanking: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(voiceFlag)
            writeInt(smsFlag)
            writeInt(mmsFlag)
            writeInt(dataFlag)
            writeInt(otherEventFlag)
            writeInt(selvaNexFlag)
            writeInt(vasTraditional)
            writeInt(mBanking)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lock> = LockCreator()
    }

    class LockCreator : Parcelable.Creator<Lock> {
        override fun createFromParcel(parcel: Parcel): Lock {
            return Lock(
                voiceFlag = parcel.readInt(),
                smsFlag = parcel.readInt(),
                mmsFlag = parcel.readInt(),
                dataFlag = parcel.readInt(),
                otherEventFlag = parcel.readInt(),
                selvaNexFlag = parcel.readInt(),
                vasTraditional = parcel.readInt(),
                mBanking = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Lock?> {
            return arrayOfNulls(size)
        }
    }
}
