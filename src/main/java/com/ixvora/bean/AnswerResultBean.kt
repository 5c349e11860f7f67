/*
 * Bundles the money amounts, integer flags and nested progress objects of an answer result and
 * flattens them into one Parcel. Nested objects are written inline after a 0 or 1 presence flag,
 * and createFromParcel reads the same sequence back, so both methods must change together.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

data class AnswerResultBean(val money: Float,
                            val double_money: Float,
                            val max_money: Float,
                            val cashout_progress: CashoutProgress?,
                            val answer_progress: AnswerProgress?,
                            val is_answer_correct: Int,
                            val is_enable_cashout: Int,
                            val is_first_answer_redpackage: Int,
                            var balance_money: Float
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(money)
        out.writeFloat(double_money)
        out.writeFloat(max_money)
        // The presence flag lets a null cashout_progress round-trip, because reading skips
        // CashoutProgress.createFromParcel when it sees 0.
        if (cashout_progress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cashout_progress.writeToParcel(out, flags)
        }
        if (answer_progress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            answer_progress.writeToParcel(out, flags)
        }
        out.writeInt(is_answer_correct)
        out.writeInt(is_enable_cashout)
        out.writeInt(is_first_answer_redpackage)
        // balance_money is written last, so it must stay the last argument read in
        // createFromParcel.
        out.writeFloat(balance_money)

    }

    companion object CREATOR : Parcelable.Creator<AnswerResultBean> {
        override fun createFromParcel(parcel: Parcel): AnswerResultBean {
            // Arguments evaluate left to right, so each presence flag is consumed just before the
            // nested object it guards.
            return AnswerResultBean(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else CashoutProgress.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnswerProgress.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AnswerResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
