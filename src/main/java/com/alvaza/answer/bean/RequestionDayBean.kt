/*
 * Carries one question (six options, answer, answer id, subject) as a Parcelable; writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.alvaza.answer.bean

import android.os.Parcel
import android.os.Parcelable

data class RequestionDayBean(
        val A:String,  val B:String, val C:String, val D:String,
        val E:String, val F:String, val answer: String, val answer_id: Int, val subject:String
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order; answer_id is the only int, written between answer and
     * subject.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(A);
        out.writeString(B);
        out.writeString(C);
        out.writeString(D);
        out.writeString(E);
        out.writeString(F);
        out.writeString(answer);
        out.writeInt(answer_id)
        out.writeString(subject);

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestionDayBean> = object : Parcelable.Creator<RequestionDayBean> {
            override fun createFromParcel(parcel: Parcel): RequestionDayBean {
                // Reads in write order; the !! throws if any string came back null.
                return RequestionDayBean(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt(),parcel.readString()!!)
            }
            // Returns an array of nulls sized for the platform to fill.
            override fun newArray(size: Int): Array<RequestionDayBean?>{
                return arrayOfNulls(size)
            }

        }
    }
}
