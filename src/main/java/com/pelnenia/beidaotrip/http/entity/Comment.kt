/*
 * Parcels a rating's three score strings so the rating can travel in an Intent. The parcel
 * constructor must read the strings in the order writeToParcel writes them (dscore, sscore,
 * pscore), and a null score comes back as null.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

data class Comment(var dscore: String?, var sscore: String?, var pscore: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dscore)
        parcel.writeString(sscore)
        parcel.writeString(pscore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
