/*
 * Builds the navigation action to the needCompanyCategory destination. Its bundle carries a string
 * resource id as the title and a SingleChoiceList of choices. The storage form for the choices is
 * chosen at runtime from the type of SingleChoiceList.
 */
package com.renralio.signin.recruiter

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.renralio.picker.SingleChoiceList
import com.renralio.signin.R
import java.io.Serializable

class RecruiterEnterCompanyInformationDirections private constructor() {
    private data class NeedCompanyCategory(
        @StringRes
        val title: Int,
        val choices: SingleChoiceList
    ) : NavDirections {
        override val actionId: Int = R.id.needCompanyCategory

        override val arguments: Bundle
            get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            // The title travels as a resource id, not resolved text.
            result.putInt("title", this.title)
            // Parcelable wins if SingleChoiceList implements both interfaces, and Serializable is
            // the fallback. A type that implements neither makes reading arguments throw
            // UnsupportedOperationException, so the failure shows up at navigation time, not when
            // the action is created.
            if (Parcelable::class.java.isAssignableFrom(SingleChoiceList::class.java)) {
                result.putParcelable("choices", this.choices as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SingleChoiceList::class.java)) {
                result.putSerializable("choices", this.choices as Serializable)
            } else {
                throw UnsupportedOperationException(
                        SingleChoiceList::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun needCompanyCategory(@StringRes title: Int, choices: SingleChoiceList): NavDirections =
            NeedCompanyCategory(title, choices)
    }
}
