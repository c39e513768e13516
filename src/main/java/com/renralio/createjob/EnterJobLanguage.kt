/*
 * Lets the user choose a job language and passes the chosen language name to the hosting
 * JobCreationFlow when Next is tapped. The list comes from AppInfos for the flow's current
 * language, and tapping the field opens a PickSingleChoiceFragment. A fragment-attach listener
 * sets that picker's callback, so picks return to onSingleChoiceSelected. A preselection by device
 * locale enables Next right away. The listener is added in onViewCreated and removed in
 * onDestroyView.
 */
package com.renralio.createjob

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import com.renralio.AppInfos
import com.renralio.Infos
import com.renralio.createjob.databinding.FragmentEnterJobLanguageBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.picker.PickSingleChoiceFragment
import com.renralio.picker.StringContainer
import com.renralio.picker.toSingleChoiceList
import java.util.Locale

class EnterJobLanguage : Fragment(R.layout.fragment_enter_job_language),
    PickSingleChoiceFragment.Callback {
    private lateinit var binding: FragmentEnterJobLanguageBinding
    private var flow: JobCreationFlow? = null
    private lateinit var appInfos: Infos
    private var selectedItem: String? = null
    private var attachListener: FragmentOnAttachListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a JobCreationFlow; then Next does nothing and
        // AppInfos.info receives a null currentLang.
        this.flow = context as? JobCreationFlow
        appInfos = AppInfos.info(flow?.currentLang)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobLanguageBinding.bind(view)

        view.applyInsetToBottomPadding()

        binding.field.setOnClickListener {
            val strings = AppInfos.languages(appInfos).mapIndexed { i, s ->
                StringContainer(i, s)
            }
            val picker = PickSingleChoiceFragment.newInstance(
                R.string.candidate_explore_filter_language, strings.toSingleChoiceList()
            )
            picker.show(parentFragmentManager, "singleChoicePicker")
        }

        binding.next.setOnClickListener {
            selectedItem?.let { flow?.onLanguage(it) }
        }

        // Preselect the language matching the device locale, otherwise the first one
        (appInfos.languages.mapIndexed { i, s -> s.name to StringContainer(i, s.value) }
            .firstOrNull { it.first.lowercase() == Locale.getDefault().language.lowercase() }?.second
            ?: StringContainer(
                0, appInfos.languages.first().value
            ))
            .also { this.onSingleChoiceSelected(it) }
        // Sets the callback on every picker that attaches, including one the fragment manager
        // restores, not only on the instance created in the click handler.
        parentFragmentManager.addFragmentOnAttachListener(FragmentOnAttachListener { _, fragment ->
            if (fragment is PickSingleChoiceFragment) {
                fragment.callback = this
            }
        }.also { attachListener = it })
    }

    override fun onDestroyView() {
        attachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = null
        super.onDestroyView()
    }

    override fun onSingleChoiceSelected(selectedItem: Parcelable?) {
        if (selectedItem == null) return
        binding.next.isEnabled = true
        // The position indexes back into the languages list, so the flow receives the entry's name
        // while the field below shows the picked display string.
        this.selectedItem = AppInfos.info(flow?.currentLang).languages[(selectedItem as StringContainer).position].name

        binding.field.setText(selectedItem.string)
        binding.field.setTextAppearance(R.style.TextAppearance_Renralio_Subtitle1)
    }
}
