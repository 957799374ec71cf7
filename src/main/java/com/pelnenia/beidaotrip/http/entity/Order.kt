/*
 * Carries one order as parsed data and parcels it, so a whole order can be handed to another
 * screen in an Intent.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * originloglat is "lng,lat".
 */
data class Order(
    var orderNo: String?, var orderstatus: Int, var ordertype: String?, var iseval: Int,
    var orcodebycar: String?, var refundreason: String?, var refusedreason: String?,
    var payamount: String?, var passengernum: Int, var origin: String?, var destinaion: String?,
    var originloglat: String?, var speedtime: String?, var starttime: String?,
    var endtime: String?, var create_time: String?
) : Parcelable {
    /**
     * Values are read by position, so all sixteen must come in exactly the order writeToParcel
     * uses. readInt sits at the second, fourth and ninth places, for orderstatus, iseval and
     * passengernum. A field added to one side but not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString()
    )

    /**
     * Null strings pass through writeString and come back as null; the three Int fields cannot be
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeInt(orderstatus)
        parcel.writeString(ordertype)
        parcel.writeInt(iseval)
        parcel.writeString(orcodebycar)
        parcel.writeString(refundreason)
        parcel.writeString(refusedreason)
        parcel.writeString(payamount)
        parcel.writeInt(passengernum)
        parcel.writeString(origin)
        parcel.writeString(destinaion)
        parcel.writeString(originloglat)
        parcel.writeString(speedtime)
        parcel.writeString(starttime)
        parcel.writeString(endtime)
        parcel.writeString(create_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds CREATOR by name to rebuild an Order from a parcel or to make an array of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
