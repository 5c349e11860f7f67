/*
 * Packs a reward and cashout configuration into an Android Parcel and rebuilds it from one. Each
 * nullable section is written after an int flag, 0 for null and 1 for present, and a present list
 * also carries its size. A Parcel holds no field names, so createFromParcel must read values in
 * exactly the order writeToParcel writes them. Nested types handle their own bytes through their
 * writeToParcel and CREATOR.
 */
package com.ixvora.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * answer_cashout_award and daily_cashout_award share the AnswerCashoutAward type, so only their
 * position in the parcel tells them apart.
 */
data class MainConfigBean(
        //固定奖励
        val task_award: Float, val small_cashout: SmallCashout?, var cashout_progress: CashoutProgress?,
        val bullet_chats: List<BulletChat>?, val answer_progress: AnswerProgress?,
        val answer_cashout_award: AnswerCashoutAward?, val daily_cashout_award: AnswerCashoutAward?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // task_award is non-null and written without a flag, so the first presence flag comes
        // right after this float.
        out.writeFloat(task_award)
        if (small_cashout == null) out.writeInt(0) else {
            out.writeInt(1)
            small_cashout.writeToParcel(out, flags)
        }
        // local copy, the property is mutable
        val cashout_progress = this.cashout_progress
        if (cashout_progress == null) out.writeInt(0) else {
            out.writeInt(1)
            cashout_progress.writeToParcel(out, flags)
        }
        if (bullet_chats == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many to read; an empty
            // list writes flag 1 then size 0 and reads back as an empty list, not null.
            out.writeInt(bullet_chats.size)
            for (bullet_chat in bullet_chats) {
                bullet_chat.writeToParcel(out, flags)
            }
        }
        if (answer_progress == null) out.writeInt(0) else {
            out.writeInt(1)
            answer_progress.writeToParcel(out, flags)
        }
        if (answer_cashout_award == null) out.writeInt(0) else {
            out.writeInt(1)
            answer_cashout_award.writeToParcel(out, flags)
        }
        // Written last, so it must be read last; swapping it with answer_cashout_award would
        // silently exchange the two values, because both use the same reader.
        if (daily_cashout_award == null) out.writeInt(0) else {
            out.writeInt(1)
            daily_cashout_award.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainConfigBean> = object : Parcelable.Creator<MainConfigBean> {
            override fun createFromParcel(parcel: Parcel): MainConfigBean {
                // Kotlin evaluates constructor arguments left to right, so each readInt flag takes
                // the next value in write order; a null small_cashout, for example, reads a 0 and
                // moves straight on to the cashout_progress flag.
                return MainConfigBean(
                        parcel.readFloat(), if (parcel.readInt() == 0) null else SmallCashout.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else CashoutProgress.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            // The capacity comes from the written size, and the loop reads exactly
                            // that many BulletChat entries.
                            val array = ArrayList<BulletChat>(size)
                            var i = 0
                            while (i < size) {
                                array.add(BulletChat.CREATOR.createFromParcel(parcel))
                                i++
                            }
                            array
                        },
                        if (parcel.readInt() == 0) null else AnswerProgress.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else AnswerCashoutAward.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else AnswerCashoutAward.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MainConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
