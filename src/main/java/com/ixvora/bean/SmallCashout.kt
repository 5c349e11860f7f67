/*
 * Parcels two ints, answer_num then is_alert, and CREATOR reads them back in that order; Kotlin
 * evaluates constructor arguments left to right, so the first readInt fills answer_num.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class SmallCashout(val answer_num: Int, val is_alert: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(answer_num)
        out.writeInt(is_alert)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmallCashout> = object : Parcelable.Creator<SmallCashout> {
            override fun createFromParcel(parcel: Parcel) =
                    SmallCashout(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SmallCashout>(size)
        }
    }
}
