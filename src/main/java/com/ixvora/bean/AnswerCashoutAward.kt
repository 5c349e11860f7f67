/*
 * Carries an optional award list with two integer fields through an Android Parcel, and
 * createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class AnswerCashoutAward(val award_list: List<Award>?, val goal_num: Int, val status: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 or 1 flag separates a null list from an empty one, so an empty list reads
        // back empty rather than null.
        if (award_list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(award_list.size)
            for (item in award_list) {
                // Each Award is written inline with no null marker of its own.
                item.writeToParcel(out, flags)
            }
        }
        out.writeInt(goal_num)
        out.writeInt(status)

    }

    companion object CREATOR : Parcelable.Creator<AnswerCashoutAward> {
        override fun createFromParcel(parcel: Parcel): AnswerCashoutAward {
            val award_list: List<Award>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                val result: MutableList<Award?> = ArrayList(size)

                for (i in 0 until size) {
                    result.add(Award.createFromParcel(parcel))
                }
                // Only changes the element type to non-null Award, since createFromParcel never
                // yields null here.
                result.requireNoNulls()

            }
            // Arguments evaluate left to right, so goal_num is read before status, matching the
            // write order.
            return AnswerCashoutAward(award_list, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AnswerCashoutAward?> {
            return arrayOfNulls(size)
        }
    }


}
