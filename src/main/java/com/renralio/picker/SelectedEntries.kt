/*
 * Parcelable ArrayList of strings, used to pass chip choices and selections through arguments. The
 * element overrides forward to ArrayList unchanged. Parceling writes one marker int, and reading
 * consumes it and returns a new empty list, so entries do not survive a parcel round trip.
 */
package com.renralio.picker

import android.os.Parcel
import android.os.Parcelable

class SelectedEntries() : ArrayList<String>(), Parcelable {

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parceled; the entries themselves are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SelectedEntries> {
        override fun createFromParcel(parcel: Parcel): SelectedEntries {
            // The marker is read only to keep the parcel position in step with writeToParcel.
            parcel.readInt()
            return SelectedEntries()
        }

        override fun newArray(size: Int): Array<SelectedEntries?> {
            return arrayOfNulls(size)
        }
    }

}
