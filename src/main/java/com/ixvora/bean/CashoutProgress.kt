/*
 * Parcelable triple of float progress values for cashing out. Each float is written and read by
 * position only, so reordering the properties, the reads or the writes would swap values between
 * fields without any error.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class CashoutProgress(
    val tip_cashout:Float,
    val tip_cashout_diff:Float,
    val tip_cashout_next:Float
)
: Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three writes mirror the three reads in the constructor, so a new field needs both
     * updated.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(tip_cashout)
        parcel.writeFloat(tip_cashout_diff)
        parcel.writeFloat(tip_cashout_next)
    }

    companion object CREATOR : Parcelable.Creator<CashoutProgress> {
        override fun createFromParcel(parcel: Parcel): CashoutProgress {
            return CashoutProgress(parcel)
        }

        override fun newArray(size: Int): Array<CashoutProgress?> {
            return arrayOfNulls(size)
        }
    }


}
