/*
 * Location pair of zip code and city that can travel in a Parcel. writeToParcel and
 * createFromParcel rely on the same field order.
 */
package com.renralio.picker

import android.os.Parcel
import android.os.Parcelable

data class LocationFilter(
  val zipCode: String,
  val city: String,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(zipCode)
    out.writeString(city)
  }

  companion object CREATOR : Parcelable.Creator<LocationFilter> {
    override fun createFromParcel(parcel: Parcel): LocationFilter {
      // Reads zipCode then city, matching the write order. A null string throws
      // NullPointerException through !!.
      return LocationFilter(
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<LocationFilter?> {
      return arrayOfNulls(size)
    }
  }
}
