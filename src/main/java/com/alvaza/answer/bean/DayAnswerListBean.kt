/*
 * Carries a day's question list and its per_question_num between Android components as a
 * Parcelable. writeToParcel writes the list size, then each RequestionDayBean, then
 * per_question_num, and CREATOR reads them back in that same order. Any change to one side must be
 * mirrored in the other, or later fields are read from the wrong bytes.
 */
package com.alvaza.answer.bean

import android.os.Parcel
import android.os.Parcelable

data class DayAnswerListBean(
    val list: MutableList<RequestionDayBean>, val per_question_num: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayAnswerListBean> =
            object : Parcelable.Creator<DayAnswerListBean> {
                override fun createFromParcel(parcel: Parcel): DayAnswerListBean {
                    // An empty list was written as size 0, so the loop reads no questions.
                    val size = parcel.readInt();
                    val questions: MutableList<RequestionDayBean> = java.util.ArrayList<RequestionDayBean>(size)
                    for (i in 0 until size) {
                        questions.add(RequestionDayBean.CREATOR.createFromParcel(parcel))
                    }
                    // Read last because it was written after all the questions.
                    val per_question_num = parcel.readInt();
                    return DayAnswerListBean(
                        questions, per_question_num
                    )
                }

                override fun newArray(size: Int): Array<DayAnswerListBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val size = list.size;
        out.writeInt(size)
        for (question in list) {
            question.writeToParcel(out, flags)
        }
        out.writeInt(per_question_num)
    }
}
