/*
 * Bus holds one bus as seven nullable strings and implements Parcelable by hand. The parcel
 * constructor and writeToParcel must handle the fields in the same order. praseDistance turns the
 * distance string, read as metres, into display text.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable
import com.quatator.comm.extension.formate

/**
 *<pre>
 * 车号列表实体
 *</pre>
 */
data class Bus(var busId: String?,
               var busbrandno: String?,
               var buscode: String?,
               var lng: String?,
               var lat: String?,
               var minutes: String?,
               var distance: String?
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them. Reordering either side would put
     * values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(busId)
        parcel.writeString(busbrandno)
        parcel.writeString(buscode)
        parcel.writeString(lng)
        parcel.writeString(lat)
        parcel.writeString(minutes)
        parcel.writeString(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bus> {
        override fun createFromParcel(parcel: Parcel): Bus {
            return Bus(parcel)
        }

        override fun newArray(size: Int): Array<Bus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null distance gives "不详". For "1500", 1500 > 100, so the result is formate(1.5f) plus
     * "公里". For "80", the result is "80 米".
     */
    fun praseDistance() = distance?.toInt()?.let { dis ->
        if (dis > 100) formate(dis / 1000f) + "公里"
        else "$dis 米"
    } ?: "不详"

}
