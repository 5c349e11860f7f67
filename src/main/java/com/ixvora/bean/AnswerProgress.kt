/*
 * Holds counters for answering progress and copies them to and from a Parcel field by field: one
 * string, then four ints in declaration order.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class AnswerProgress(val continuity_answer_addition: String?,
                          val continuity_answer_num: Int,
                          val correct_answer_num: Int,
                          val total_answer_num: Int,
                          val daily_correct_answer_num: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a null continuity_answer_addition comes back as null from
        // readString.
        out.writeString(continuity_answer_addition)
        out.writeInt(continuity_answer_num)
        out.writeInt(correct_answer_num)
        out.writeInt(total_answer_num)
        out.writeInt(daily_correct_answer_num)
    }

    companion object CREATOR : Parcelable.Creator<AnswerProgress> {
        override fun createFromParcel(parcel: Parcel): AnswerProgress {
            // Arguments evaluate left to right, so the four readInt calls fill the counters in the
            // same order they were written.
            return AnswerProgress(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AnswerProgress?> {
            return arrayOfNulls(size)
        }
    }
}
