/*
 * Parcels a passenger's name, phone and ID card number, any of which may be null. The parcel
 * constructor and writeToParcel must keep the same order (userName, phone, idcardno), because
 * values are read back by position, not by name.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

data class OPassenger(var userName: String?, var phone: String?, var idcardno: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(phone)
        parcel.writeString(idcardno)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OPassenger> {
        override fun createFromParcel(parcel: Parcel): OPassenger {
            return OPassenger(parcel)
        }

        override fun newArray(size: Int): Array<OPassenger?> {
            return arrayOfNulls(size)
        }
    }
}
