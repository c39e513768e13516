/*
 * Collects one choice from a list. Tapping the field opens a PickSingleChoiceFragment dialog on
 * the parent fragment manager, and an attach listener registered there gives that dialog this
 * fragment as its callback, including when the manager re-attaches it. A non-null pick is stored,
 * shown in the field and enables Next. Next then passes the stored item to the host Context, which
 * must implement Callback.
 */
package com.renralio.picker

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentOnAttachListener
import com.renralio.R
import com.renralio.databinding.FragmentInputSingleChoiceBinding

class InputSingleFragment : InputFragment(), PickSingleChoiceFragment.Callback {

    override val layout = R.layout.fragment_input_single_choice
    private lateinit var callback: Callback
    private lateinit var binding: FragmentInputSingleChoiceBinding
    /**
     * Read lazily from the arguments; the !! makes a missing "choices" entry throw on first
     * access.
     */
    private val choices by lazy { arguments?.getParcelable<SingleChoiceList>("choices")!! }
    private var selectedItem: Parcelable? = null
    private val pickerAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is PickSingleChoiceFragment) fragment.callback = this
    }

    interface Callback : InputFragment.Callback {
        fun onSingleChoice(choice: Parcelable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = (context as Callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInputSingleChoiceBinding.bind(view)

        // Any "selected" argument is shown through its toString(); when it is absent the field is
        // given null text.
        val selected: String? = arguments?.get("selected")?.toString()
        binding.field.setText(selected)
        binding.field.setOnClickListener {
            PickSingleChoiceFragment.newInstance(hint, choices)
                .show(parentFragmentManager, "singleChoicePicker")
        }
        // Does nothing until onSingleChoiceSelected has stored a pick.
        binding.next.setOnClickListener { selectedItem?.also(callback::onSingleChoice) }
        parentFragmentManager.addFragmentOnAttachListener(pickerAttachListener)
    }

    override fun onDestroyView() {
        // Paired with the add in onViewCreated, so each view lifetime registers the listener only
        // once.
        parentFragmentManager.removeFragmentOnAttachListener(pickerAttachListener)
        super.onDestroyView()
    }


    override fun onSingleChoiceSelected(selectedItem: Parcelable?) {
        selectedItem?.apply {
            binding.next.isEnabled = true
            this@InputSingleFragment.selectedItem = this
            binding.field.setText(this.toString())
        }
    }
}
