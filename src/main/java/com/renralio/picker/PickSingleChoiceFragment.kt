/*
 * Bottom-sheet picker that lists Parcelable choices and reports the one tapped. newInstance stores
 * a title resource and a SingleChoiceList in the arguments, and onViewCreated reads them back and
 * submits a copy to ChoiceListAdapter. Tapping a row stores the item in selectedItem and dismisses
 * the sheet. onDismiss then hands selectedItem to the optional host Callback, passing null if the
 * sheet closed without a tap.
 */
package com.renralio.picker

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.renralio.R
import com.renralio.databinding.FragmentSingleChoiceBinding
import com.renralio.extentions.addDivider
import dev.chrisbanes.insetter.applyInsetter

class PickSingleChoiceFragment : ExpandedBottomSheetFragment() {

    interface Callback {
        fun onSingleChoiceSelected(selectedItem: Parcelable?)
    }

    companion object {
        fun newInstance(
            @StringRes title: Int,
            choices: SingleChoiceList
        ) = PickSingleChoiceFragment().apply {
            arguments = bundleOf("title" to title, "choices" to choices)
        }
    }

    private lateinit var binding: FragmentSingleChoiceBinding
    /**
     * Null when the host does not implement Callback; results are then dropped without error.
     */
    var callback: Callback? = null
    /**
     * Public, and stays null until a row is tapped.
     */
    var selectedItem: Parcelable? = null
    private val choiceListAdapter = ChoiceListAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? Callback
    }

    override fun onDetach() {
        // Cleared so a later dismissal does not call back into a detached host.
        callback = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_single_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSingleChoiceBinding.bind(view)

        // Pads the root by the navigation bar inset so the last rows are not drawn under the bar.
        view.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.title.setText(arguments?.getInt("title") ?: 0)

        // If the choices argument is missing, the list falls back to empty and no rows are shown.
        val list = arguments?.getParcelable<SingleChoiceList>("choices") ?: listOf<Parcelable>()

        binding.list.adapter = choiceListAdapter
        binding.list.addDivider(R.drawable.divider_left_margin)
        choiceListAdapter.submitList(list.toSingleChoiceList())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onSingleChoiceSelected(selectedItem)
    }

    class ChoiceHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Declared inner so rows can set the fragment's selectedItem and dismiss it.
     */
    inner class ChoiceListAdapter : ListAdapter<Parcelable, ChoiceHolder>(
        object : DiffUtil.ItemCallback<Parcelable>() {
            override fun areItemsTheSame(oldItem: Parcelable, newItem: Parcelable): Boolean {
                return oldItem.toString() === newItem.toString()
            }

            override fun areContentsTheSame(oldItem: Parcelable, newItem: Parcelable): Boolean {
                // Rows count as unchanged when their text forms are equal.
                return oldItem.toString() == newItem.toString()
            }
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder {
            return ChoiceHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_single_choice, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
            val item = getItem(position)
            (holder.itemView as MaterialTextView).text = item.toString().capitalize()
                .replace("_", " ")
            // The listener is set again on each bind, so a recycled row reports the item now at
            // its position.
            holder.itemView.setOnClickListener {
                selectedItem = item
                // Dismissing runs onDismiss, which delivers the item just stored.
                this@PickSingleChoiceFragment.dismiss()
            }
        }
    }
}
