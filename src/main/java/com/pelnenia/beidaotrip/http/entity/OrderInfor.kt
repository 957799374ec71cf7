/*
 * Bundles a bus, driver, order, passenger list and comment into one Parcelable value that can pass
 * between Android components. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.pelnenia.beidaotrip.http.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderInfor(
    val bus: Bus, var driver: ODriver,
    var order: Order, var passengerList: List<OPassenger>,
    var comment: Comment
) : Parcelable {
	/**
	 * Each read is forced non-null with !!, so a parcel missing any part throws instead of
	 * producing a partial object.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(Bus::class.java.classLoader)!!,
		parcel.readParcelable(ODriver::class.java.classLoader)!!,
		parcel.readParcelable(Order::class.java.classLoader)!!,
		parcel.createTypedArrayList(OPassenger.CREATOR)!!,
		parcel.readParcelable(Comment::class.java.classLoader)!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(bus, flags)
		parcel.writeParcelable(driver, flags)
		parcel.writeParcelable(order, flags)
		parcel.writeTypedList(passengerList)
		parcel.writeParcelable(comment, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderInfor> {
		override fun createFromParcel(parcel: Parcel): OrderInfor {
			return OrderInfor(parcel)
		}

		override fun newArray(size: Int): Array<OrderInfor?> {
			return arrayOfNulls(size)
		}
	}
}
