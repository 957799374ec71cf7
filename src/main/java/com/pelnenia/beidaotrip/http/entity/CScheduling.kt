/*
 * Carries one scheduling record between Android components by flattening it into a Parcel and
 * rebuilding it from one. The secondary constructor and writeToParcel must handle the fields in
 * exactly the same order, since a Parcel holds no field names.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The nullable Int fields do not survive a round trip as null: a null isdisable, limitednum,
 * passengernum or seatnum comes back as 0.
 */
data class CScheduling(
    var buscode: String?,
    var comp_code: String?,
    var create_time: String?,
    var create_user: String?,
    var datetime: String?,
    var destinaion: String?,
    var destinaionlogat: String?,
    var direction: String?,
    var distance: String?,
    var driverId: String?,
    var duration: String?,
    var isdisable: Int?,
    var limitednum: Int?,
    var lincode: String?,
    var origin: String?,
    var originloglat: String?,
    var passengernum: Int?,
    var price: String,
    var schedulingId: String?,
    var seatnum: Int?,
    var starttime: String?,
    var tenant_code: String?,
    var updata_time: String?,
    var update_user: String?
) : Parcelable {
    /**
     * Reads values positionally in the order writeToParcel writes them, so adding, removing or
     * reordering a field means changing both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buscode)
        parcel.writeString(comp_code)
        parcel.writeString(create_time)
        parcel.writeString(create_user)
        parcel.writeString(datetime)
        parcel.writeString(destinaion)
        parcel.writeString(destinaionlogat)
        parcel.writeString(direction)
        parcel.writeString(distance)
        parcel.writeString(driverId)
        parcel.writeString(duration)
        // A Parcel cannot store a null Int, so a null here is written as 0; for example,
        // passengernum = null is read back as 0.
        parcel.writeInt(isdisable?:0)
        parcel.writeInt(limitednum?:0)
        parcel.writeString(lincode)
        parcel.writeString(origin)
        parcel.writeString(originloglat)
        parcel.writeInt(passengernum?:0)
        parcel.writeString(price)
        parcel.writeString(schedulingId)
        parcel.writeInt(seatnum?:0)
        parcel.writeString(starttime)
        parcel.writeString(tenant_code)
        parcel.writeString(updata_time)
        parcel.writeString(update_user)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR is what lets the Android framework find the factory when it
     * unmarshals a CScheduling.
     */
    companion object CREATOR : Parcelable.Creator<CScheduling> {
        override fun createFromParcel(parcel: Parcel): CScheduling {
            return CScheduling(parcel)
        }

        /**
         * Fills a new array with nulls; the framework populates each slot afterwards.
         */
        override fun newArray(size: Int): Array<CScheduling?> {
            return arrayOfNulls(size)
        }
    }


}
