/*
 * Holds three resource ids for one tutorial page and writes them into a Parcel by hand so a Page
 * can be stored in a Bundle.
 */
package com.renralio.interview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class Page(@StringRes val icon: Int, @StringRes val title: Int, @StringRes val subtitle: Int) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Page> {
        /**
         * Reads icon, title and subtitle in the same order writeToParcel writes them. Changing one
         * order without the other would swap fields.
         */
        override fun createFromParcel(parcel: Parcel): Page = Page(parcel.readInt(), parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.icon)
        parcel.writeInt(this.title)
        parcel.writeInt(this.subtitle)
    }

}
