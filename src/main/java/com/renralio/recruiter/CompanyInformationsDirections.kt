/*
 * Builds the navigation action that opens the description editor with a company argument. The
 * factory returns the private data class only as NavDirections, and the class turns the company
 * into a Bundle when arguments are read.
 */
package com.renralio.recruiter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renralio.R
import com.renralio.model.Company
import java.io.Serializable

public class CompanyInformationsDirections private constructor() {
    private data class EditCompanyDescription(
        public val company: Company,
    ) : NavDirections {
        /**
         * This is the navigation action id that NavController resolves to the editor destination.
         */
        public override val actionId: Int = R.id.editCompanyDescription

        /**
         * A new Bundle is built on every read. It follows the same rule as the argument class:
         * Parcelable first, then Serializable, and otherwise it throws.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
                    result.putParcelable("company", this.company as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
                    result.putSerializable("company", this.company as Serializable)
                } else {
                    throw UnsupportedOperationException(Company::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * Because it is a data class, two directions built from equal companies compare equal.
         */
        public fun editCompanyDescription(company: Company): NavDirections =
            EditCompanyDescription(company)
    }
}
