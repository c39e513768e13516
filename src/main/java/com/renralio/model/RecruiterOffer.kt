/*
 * Holds a recruiter's job offer and moves it through an Android Parcel by hand. writeToParcel
 * writes every field in a fixed order, and the nested Creator reads them back in exactly that
 * order, so both sequences must change together. Nullable numbers are written as a presence flag
 * followed by the value, while strings use the parcel's own null handling. The questions are
 * written as a count followed by each element, and details uses its own parcel methods. Two
 * extension functions build a short location label from zip code, city or shop name.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable

data class RecruiterOffer(
    val pay_min : Int? = null,
    val active : Boolean = true,
    val contract_type : String = "",
    val start_date : String? = null,
    val pay_max : Int? = null,
    val description : String = "",
    val title : String = "",
    val lat : Float? = null,
    val lng : Float? = null,
    val area : String? = null,
    val country : String? = null,
    val country_iso : String? = null,
    val city : String? = null,
    val zip_code : String? = null,
    val street : String? = null,
    val company_name : String = "",
    val company_description : String = "",
    val company_picture : String = "",
    val candidate_experience : String = "",
    val candidate_qualification : String = "",
    val questions : List<CreateQuestion> = listOf(),
    val job_code : String = "",
    val offer_created : String? = null,
    val shopname : String? = null,
    val details : RecruiterOfferDetail = RecruiterOfferDetail(),
    val share_picture : String? = null,
    val offer_url : String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A flag of 0 means null and no value follows, and 1 means the Int follows. For
            // example, pay_min 1500 writes 1 then 1500, while null writes only 0.
            if ( pay_min == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pay_min)
            }
            // active is stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if ( active == true ) 1 else 0)
            writeString(contract_type)
            writeString(start_date)
            if ( pay_max == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pay_max)
            }
            writeString(description)
            writeString(title)
            if ( lat == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(lat)
            }
            if ( lng == null ) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(lng)
            }
            writeString(area)
            writeString(country)
            writeString(country_iso)
            writeString(city)
            writeString(zip_code)
            writeString(street)
            writeString(company_name)
            writeString(company_description)
            writeString(company_picture)
            writeString(candidate_experience)
            writeString(candidate_qualification)
            // The count tells the Creator how many question records to read, and each question
            // writes itself through its own writeToParcel.
            writeInt(questions.size)
            for ( question in questions ) {
                question.writeToParcel(parcel, flags)
            }
            writeString(job_code)
            writeString(offer_created)
            writeString(shopname)
            // details is non-null, so it is written with no presence flag.
            details.writeToParcel(parcel, flags)
            writeString(share_picture)
            writeString(offer_url)
        }
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecruiterOffer> {
        override fun createFromParcel(parcel: Parcel): RecruiterOffer {
            // Reads the flag first and reads the Int itself only when the flag is nonzero,
            // matching the writer.
            val pay_min : Int? = if ( parcel.readInt() == 0 ) null else parcel.readInt()
            val active = parcel.readInt() != 0
            val contract_type = parcel.readString()
            val start_date = parcel.readString()
            val pay_max : Int? = if ( parcel.readInt() == 0 ) null else parcel.readInt()
            val description = parcel.readString()
            val title = parcel.readString()
            val lat : Float? = if ( parcel.readInt() == 0 ) null else parcel.readFloat()
            val lng : Float? = if ( parcel.readInt() == 0 ) null else parcel.readFloat()
            val area = parcel.readString()
            val country = parcel.readString()
            val country_iso = parcel.readString()
            val city = parcel.readString()
            val zip_code = parcel.readString()
            val street = parcel.readString()
            val company_name = parcel.readString()
            val company_description = parcel.readString()
            val company_picture = parcel.readString()
            val candidate_experience = parcel.readString()
            val candidate_qualification = parcel.readString()
            val questions = mutableListOf<CreateQuestion>()
            // The range end is read once when the loop starts, so the count is consumed before the
            // first question record.
            for ( i in 0 until parcel.readInt() ) {
                questions.add(CreateQuestion.CREATOR.createFromParcel(parcel))
            }
            val job_code = parcel.readString()
            val offer_created = parcel.readString()
            val shopname = parcel.readString()
            val details : RecruiterOfferDetail = RecruiterOfferDetail.CREATOR.createFromParcel(parcel)
            val share_picture = parcel.readString()
            val offer_url = parcel.readString()
            // The !! on the non-null String fields throws NullPointerException if a null string is
            // read at that position.
            return RecruiterOffer(
                pay_min,
                active,
                contract_type!!,
                start_date,
                pay_max,
                description!!,
                title!!,
                lat,
                lng,
                area,
                country,
                country_iso,
                city,
                zip_code,
                street,
                company_name!!,
                company_description!!,
                company_picture!!,
                candidate_experience!!,
                candidate_qualification!!,
                questions,
                job_code!!,
                offer_created,
                shopname,
                details,
                share_picture,
                offer_url
            )
        }
        /**
         * Returns an array of the requested size filled with nulls, as the platform expects when
         * it unparcels arrays of offers.
         */
        override fun newArray(size: Int): Array<RecruiterOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecruiterOffer> = Creator()
    }
}

/**
 * Joins zip code and city with a space, dropping null and blank values. For example, zip "75001"
 * and city "Paris" give "75001 Paris", a null zip gives "Paris", and if both are missing the
 * result is "".
 */
fun RecruiterOffer.cityZipCode(): String {
    return listOfNotNull(zip_code, city).filter { it.isNotBlank() }.joinToString(" ")
}

/**
 * When shopname is non-null it replaces city, even if it is blank. A blank shopname is then
 * filtered out and city is not used as a fallback, so zip "75001" with shopname "" and city
 * "Paris" gives "75001".
 */
fun RecruiterOffer.cityZipCodeOrShopname(): String {
    return listOfNotNull(zip_code, shopname ?: city).filter { it.isNotBlank() }.joinToString(" ")
}
