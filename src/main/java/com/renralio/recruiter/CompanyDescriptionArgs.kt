/*
 * Holds the single required, non-null company argument and moves it into or out of a Bundle or a
 * SavedStateHandle under the key "company". Company is checked by reflection, Parcelable first and
 * then Serializable, and that check picks how it is stored. If it is neither, every method throws
 * UnsupportedOperationException. Both read paths throw IllegalArgumentException when the key is
 * absent and again when its value is null.
 */
package com.renralio.recruiter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renralio.model.Company
import java.io.Serializable

data class CompanyDescriptionArgs(val company: Company) : NavArgs {
    /**
     * The cast is guarded by the runtime isAssignableFrom check, so the warning about a cast that
     * can never succeed is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            result.putParcelable("company", this.company as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            result.putSerializable("company", this.company as Serializable)
        } else {
            throw UnsupportedOperationException(Company::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Parcelable is checked first, so a Company that implements both interfaces is stored as
        // Parcelable, the same as in toBundle.
        if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
            result.set("company", this.company as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
            result.set("company", this.company as Serializable)
        } else {
            throw UnsupportedOperationException(Company::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanyDescriptionArgs {
            // Sets the class loader before any read, so an app-defined Parcelable Company can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(CompanyDescriptionArgs::class.java.classLoader)
            if (!bundle.containsKey("company")) {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Company::class.java) && !Serializable::class.java.isAssignableFrom(Company::class.java)) {
                throw UnsupportedOperationException(Company::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A stored null passes the containsKey check above and is rejected here instead.
                return CompanyDescriptionArgs(
                    bundle.get("company") as Company? ?: throw IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.")
                )
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CompanyDescriptionArgs {
            // contains separates an absent key from a key that holds null, and each case throws
            // its own message.
            if (!savedStateHandle.contains("company")) {
                throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Company::class.java) && !Serializable::class.java.isAssignableFrom(Company::class.java)) {
                throw UnsupportedOperationException(Company::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                return CompanyDescriptionArgs(
                    savedStateHandle.get<Company?>("company") ?: throw IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value")
                )
            }
        }
    }
}
