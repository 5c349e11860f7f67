/*
 * Holds one withdrawal entry and flattens it to a Parcel as five strings, a float and an int.
 * WithdrawRecord writes and reads these beans inline, so changing the field order here shifts
 * every later element in its list.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class WithdrawRecordBean(
    val tag: String?,
    val serial_number: String?,
    val money: Float,
    val status: Int,
    val status_msg: String?,
    val status_tip: String?,
    val create_date: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(serial_number)
        dest.writeFloat(money)
        dest.writeInt(status)
        dest.writeString(status_msg)
        dest.writeString(status_tip)
        dest.writeString(create_date)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawRecordBean> {
        override fun createFromParcel(parcel: Parcel): WithdrawRecordBean {
            // Reads fields in exactly the order writeToParcel wrote them: tag, serial_number,
            // money, status, status_msg, status_tip, create_date.
            return WithdrawRecordBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WithdrawRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
