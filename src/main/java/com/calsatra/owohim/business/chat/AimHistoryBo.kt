/*
 * Carries a message id and a list position through a Parcel. ChatFragment reads it under "content"
 * from the details page result and uses it to load the history around that message.
 */
package com.calsatra.owohim.business.chat

import android.os.Parcel
import android.os.Parcelable

class AimHistoryBo(val aimMsgId: String, val position: Int) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them: string first, then int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aimMsgId)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AimHistoryBo> {
        override fun createFromParcel(parcel: Parcel): AimHistoryBo {
            return AimHistoryBo(parcel)
        }

        override fun newArray(size: Int): Array<AimHistoryBo?> {
            return arrayOfNulls(size)
        }
    }


}
