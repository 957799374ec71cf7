/*
 * Describes a driver and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes the id and then seven nullable strings, and the Parcel constructor reads
 * them back in that same order, so the two lists must change together.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

data class ODriver(
    var driverId: Int,              // 驾驶员Id
    var drivercode: String?,      // 驾驶员工号
    var drivername: String?,      // 驾驶员名字
    var headpic: String?,         // 驾驶员头像链接
    var idcardno: String?,        // 驾驶员身份证号
    var ordernum: String?,        // 驾驶员所运营总数
    var phone: String?,           // 驾驶员手机号
    var score: String?):Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and reordering either side
     * shifts every later string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(driverId)
        parcel.writeString(drivercode)
        parcel.writeString(drivername)
        parcel.writeString(headpic)
        parcel.writeString(idcardno)
        parcel.writeString(ordernum)
        parcel.writeString(phone)
        parcel.writeString(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the static field that Android's Parcelable machinery looks up to rebuild
     * ODriver objects.
     */
    companion object CREATOR : Parcelable.Creator<ODriver> {
        override fun createFromParcel(parcel: Parcel): ODriver {
            return ODriver(parcel)
        }

        override fun newArray(size: Int): Array<ODriver?> {
            return arrayOfNulls(size)
        }
    }
}
