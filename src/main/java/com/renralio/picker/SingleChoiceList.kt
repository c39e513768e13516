/*
 * Parcelable ArrayList of Parcelable items, used to pass single-choice options through arguments.
 * The element overrides forward to ArrayList unchanged. Parceling writes one marker int, and
 * reading consumes that int and returns a new empty list, so items do not survive a parcel round
 * trip.
 */
package com.renralio.picker

import android.os.Parcel
import android.os.Parcelable

class SingleChoiceList() : ArrayList<Parcelable>(), Parcelable {

    override fun contains(element: Parcelable): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Parcelable): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Parcelable): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Parcelable): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Parcelable {
        return super.removeAt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parceled; the items themselves are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SingleChoiceList> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceList {
            // Reading the marker keeps the parcel position in step with writeToParcel.
            parcel.readInt()
            return SingleChoiceList()
        }

        override fun newArray(size: Int): Array<SingleChoiceList?> {
            return arrayOfNulls(size)
        }
    }

}
