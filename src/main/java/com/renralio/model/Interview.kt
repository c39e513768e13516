/*
 * Bundles an interview's questions, recruiter state, submit date and candidate. Moshi maps the
 * snake_case keys onto the state and date fields. The whole tree is parcelled by hand in one
 * order: question count, each question, state name, date, then candidate.
 */
package com.renralio.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class Interview(
    val questions: List<InterviewQuestion> = emptyList(),
    @Json(name = "recruiter_state") val recruiterState: RecruiterState = RecruiterState.undefined,
    @Json(name = "submit_date") val submitDate: String = "",
    val candidate: JobCandidate = JobCandidate()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Interview> {
            override fun createFromParcel(parcel: Parcel) =
                Interview(
                    mutableListOf<InterviewQuestion>().apply {
                        // Reads the count that writeToParcel wrote first, then that many question
                        // records. For example, a count of 3 consumes three consecutive
                        // InterviewQuestion records before the state string is read.
                        repeat(parcel.readInt()) { add(InterviewQuestion.CREATOR.createFromParcel(parcel)) }
                    },
                    RecruiterState.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcelableCreator<JobCandidate>().createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<Interview?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The length prefix tells the reader how many question records follow.
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(recruiterState.name)
        parcel.writeString(submitDate)
        candidate.writeToParcel(parcel, flags)
    }
}
