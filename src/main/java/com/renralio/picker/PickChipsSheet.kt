/*
 * Bottom-sheet picker that shows a list of strings as chips and reports which ones were checked.
 * Its arguments carry a title and hint resource, the picker type, the choices and an earlier
 * selection. onViewCreated turns that selection into indices in checkedIds, and chip clicks toggle
 * those indices. onDismiss then maps the indices back to strings for the host's Callback. Close
 * and next both just pop the back stack, so the result is sent on every dismissal, whichever
 * button was used.
 */
package com.renralio.picker

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renralio.R
import com.renralio.databinding.FragmentPickChipsBinding
import com.renralio.extentions.setupWithValues

class PickChipsSheet : ExpandedBottomSheetFragment() {

    interface Callback {
        fun onChipsSelected(type: PickChipsSheetType, selectedEntries: SelectedEntries)
    }

    /**
     * Holds indices into list, not strings; they are kept in click order, but the reported result
     * follows list order.
     */
    private val checkedIds = mutableListOf<Int>()

    private lateinit var binding: FragmentPickChipsBinding
    private lateinit var type: PickChipsSheetType
    private lateinit var list: List<String>
    private lateinit var callback: Callback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Callback, or this cast throws when the sheet attaches.
        callback = context as Callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pick_chips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPickChipsBinding.bind(view)

        binding.title.setText(arguments?.getInt("title") ?: 0)

        binding.fieldHint.setText(arguments?.getInt("hint") ?: 0)

        type = arguments?.getSerializable("type") as PickChipsSheetType

        // If the choices argument is missing, list is empty, so there are no chips and the result
        // is empty.
        list = arguments?.getParcelable<SelectedEntries>("choices") ?: listOf<String>()

        val selected = arguments?.getParcelable<SelectedEntries>("selected") ?: listOf<String>()

        // Matching is by value: list [a, b, c] with selected [c] seeds checkedIds with [2], and a
        // repeated string is checked at every index where it appears.
        list.forEachIndexed { index, s ->
            if (selected.contains(s)) {
                checkedIds.add(index)
            }
        }

        binding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.group.setupWithValues(list, checkedIds) {
            // remove(it) removes the value it, not the element at that position.
            if (checkedIds.contains(it)) checkedIds.remove(it) else checkedIds.add(it)
            binding.next.isEnabled = checkedIds.isNotEmpty()
        }

        binding.next.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.onChipsSelected(
            type,
            list.filterIndexed { index, s -> checkedIds.contains(index) }.toSelectedEntries(),
        )
    }
}
