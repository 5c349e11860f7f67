/*
 * Parcels money as a float followed by surplus_time as an int, and CREATOR rebuilds it by reading
 * the same two values in that order. surplus_time is var, so it can change after unparceling.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class StatusResult(val money: Float, var surplus_time: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(money)
        out.writeInt(surplus_time)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusResult> = object : Parcelable.Creator<StatusResult> {
            override fun createFromParcel(parcel: Parcel) =
                    StatusResult(parcel.readFloat(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<StatusResult>(size)
        }
    }
}
