/*
 * Carries a nullable list of withdrawal records across an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on one layout: an int null flag, then the element count,
 * then each WithdrawRecordBean written inline in list order.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class WithdrawRecord(
    val lists: MutableList<WithdrawRecordBean>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0 and reads back as null, while an empty list writes 1 then 0
        // and reads back empty, so the two stay distinct.
        if (lists == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lists.size)
            lists.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WithdrawRecord> {
        override fun createFromParcel(parcel: Parcel): WithdrawRecord {
            val lists = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val lists = ArrayList<WithdrawRecordBean?>(size)
                for (i in 0 until size) {
                    lists.add(WithdrawRecordBean.createFromParcel(parcel))
                }
                lists
            }
            return WithdrawRecord(lists as MutableList<WithdrawRecordBean>?)
        }

        override fun newArray(size: Int): Array<WithdrawRecord?> {
            return arrayOfNulls(size)
        }
    }
}
