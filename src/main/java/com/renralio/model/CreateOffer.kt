/*
 * Holds the fields of a new job offer and lets Android pass it between components as a Parcelable.
 * Defaults fill unset fields, with the language taken from the device locale. The secondary
 * constructor rebuilds an instance by reading a Parcel in exactly the field order that
 * writeToParcel writes, so both must change together. CREATOR hands Android that constructor, and
 * nested questions are serialized through CreateQuestion's own parcel methods.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class CreateOffer(
    val lang: String = Locale.getDefault().language,
    val title: String = "",
    val description: String = "",
    val candidate_experience: String = "",
    val candidate_qualification: String = "",
    val company_name: String = "",
    val company_description: String = "",
    val company_picture: String? = null,
    val questions: List<CreateQuestion> = emptyList(),
    val tags: List<String> = emptyList(),
    val contract_type: String = "",
    val pay_currency: String = "EUR",
    val pay_period: String = "year",
    val pay_min: Int? = null,
    val pay_max: Int? = null,
    val start_date: String = "",
    val lat: Float? = null,
    val lng: Float? = null,
    val street: String? = null,
    val city: String? = null,
    val zip_code: String? = null,
    val country: String? = null,
    val country_iso: String? = null,
    val area: String? = null,
    val active: Boolean = true
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them. The !! on non-null strings assumes
     * the writer put a non-null value at that position, while nullable strings accept null.
     * Questions come as a count followed by that many CreateQuestion records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        MutableList(parcel.readInt()) { CreateQuestion.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * Each nullable number is written as a presence flag followed by the value only when present,
     * so the reader knows whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(lang)
        writeString(title)
        writeString(description)
        writeString(candidate_experience)
        writeString(candidate_qualification)
        writeString(company_name)
        writeString(company_description)
        writeString(company_picture)
        writeInt(questions.size)
        questions.forEach { it.writeToParcel(this, flags) }
        writeStringList(tags)
        writeString(contract_type)
        writeString(pay_currency)
        writeString(pay_period)
        // For example, pay_min = 30000 writes 1 then 30000, while null writes only 0 and the
        // reader skips the value read.
        if (pay_min == null) writeInt(0) else {
            writeInt(1); writeInt(pay_min)
        }
        if (pay_max == null) writeInt(0) else {
            writeInt(1); writeInt(pay_max)
        }
        writeString(start_date)
        if (lat == null) writeInt(0) else {
            writeInt(1); writeFloat(lat)
        }
        if (lng == null) writeInt(0) else {
            writeInt(1); writeFloat(lng)
        }
        writeString(street)
        writeString(city)
        writeString(zip_code)
        writeString(country)
        writeString(country_iso)
        writeString(area)
        // The Boolean is stored as an int, and the constructor maps any non-zero value back to
        // true.
        writeInt(if (active) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds this object through the CREATOR name, and newArray returns an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CreateOffer> {
        override fun createFromParcel(parcel: Parcel) = CreateOffer(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CreateOffer?>(size)
    }
}
