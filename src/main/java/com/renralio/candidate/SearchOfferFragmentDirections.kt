/*
 * Builds the navigation actions that lead from the offer search screen to the picker screens for
 * job categories, contract type, language and location. Each private data class pairs a fixed
 * action id with the values it carries. It packs those values into a Bundle each time its
 * arguments are read. Callers get instances only through the companion factory functions, typed as
 * NavDirections. The receiving side has to read the same keys ("type", "selected", "title",
 * "hint", "choices", "address").
 */
package com.renralio.candidate

import android.location.Address
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renralio.R
import com.renralio.picker.PickChipsSheetType
import com.renralio.picker.SelectedEntries
import com.renralio.picker.SingleChoiceList
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; all use goes through the
 * companion object.
 */
class SearchOfferFragmentDirections private constructor() {
    /**
     * Carries the sheet type, the current selection, two Int values for title and hint, and the
     * full set of choices for the job categories action.
     */
    private data class PickJobCategories(
        val type: PickChipsSheetType,
        val selected: SelectedEntries,
        val title: Int,
        val hint: Int,
        val choices: SelectedEntries
    ) : NavDirections {
        override val actionId: Int = R.id.pickJobCategories

        /**
         * The getter builds a fresh Bundle on every read, so changes to one returned Bundle do not
         * carry over to the next.
         */
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the runtime value, so every instance
                // takes the same branch. If PickChipsSheetType were neither Parcelable nor
                // Serializable, the failure would come as UnsupportedOperationException when
                // arguments are read, not when the object is built. An enum type passes the
                // Serializable check.
                if (Parcelable::class.java.isAssignableFrom(PickChipsSheetType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PickChipsSheetType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(PickChipsSheetType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putParcelable("selected", this.selected as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putSerializable("selected", this.selected as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedEntries::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Title and hint are stored as plain ints with no conversion.
                result.putInt("title", this.title)
                result.putInt("hint", this.hint)
                // Choices has the same type as selected, so it takes the same branch, but it is
                // stored under its own key.
                if (Parcelable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putParcelable("choices", this.choices as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putSerializable("choices", this.choices as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedEntries::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Uses the same fields and Bundle layout as PickJobCategories. Only the action id differs, so
     * identical arguments lead to a different destination.
     */
    private data class PickJobContract(
        val type: PickChipsSheetType,
        val selected: SelectedEntries,
        val title: Int,
        val hint: Int,
        val choices: SelectedEntries
    ) : NavDirections {
        override val actionId: Int = R.id.pickJobContract

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PickChipsSheetType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PickChipsSheetType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(PickChipsSheetType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putParcelable("selected", this.selected as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putSerializable("selected", this.selected as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedEntries::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("title", this.title)
                result.putInt("hint", this.hint)
                if (Parcelable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putParcelable("choices", this.choices as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedEntries::class.java)) {
                    result.putSerializable("choices", this.choices as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedEntries::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The address is optional and defaults to null.
     */
    private data class PickJobLocation(
        val address: Address? = null
    ) : NavDirections {
        override val actionId: Int = R.id.pickJobLocation

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Address is Parcelable on Android, so this branch is taken. A null address stores
                // a null value under "address" rather than omitting the key. There is no else
                // branch here, so an unsupported type would silently leave the key out instead of
                // throwing.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putParcelable("address", this.address as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putSerializable("address", this.address as Serializable?)
                }
                return result
            }
    }

    /**
     * Carries a title int and a single-choice list for the language picker.
     */
    private data class PickLanguage(
        val title: Int,
        val choices: SingleChoiceList
    ) : NavDirections {
        override val actionId: Int = R.id.pickLanguage

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                result.putInt("title", this.title)
                // Same declared-type check as above, applied to SingleChoiceList. The title is
                // already in the Bundle if this throws, but the Bundle is never returned in that
                // case.
                if (Parcelable::class.java.isAssignableFrom(SingleChoiceList::class.java)) {
                    result.putParcelable("choices", this.choices as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SingleChoiceList::class.java)) {
                    result.putSerializable("choices", this.choices as Serializable)
                } else {
                    throw UnsupportedOperationException(SingleChoiceList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Passes its arguments through unchanged; no validation happens until the arguments Bundle
         * is built.
         */
        fun pickJobCategories(
            type: PickChipsSheetType,
            selected: SelectedEntries,
            title: Int,
            hint: Int,
            choices: SelectedEntries
        ): NavDirections = PickJobCategories(type, selected, title, hint, choices)

        fun pickJobContract(
            type: PickChipsSheetType,
            selected: SelectedEntries,
            title: Int,
            hint: Int,
            choices: SelectedEntries
        ): NavDirections = PickJobContract(type, selected, title, hint, choices)

        /**
         * Note the parameter order here: title comes first, then choices.
         */
        fun pickLanguage(title: Int, choices: SingleChoiceList): NavDirections =
            PickLanguage(title, choices)

        /**
         * Calling pickJobLocation() with no argument yields an action whose Bundle maps "address"
         * to null.
         */
        fun pickJobLocation(
            address: Address? = null
        ): NavDirections = PickJobLocation(address)
    }
}
