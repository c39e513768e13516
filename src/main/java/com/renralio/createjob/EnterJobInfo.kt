/*
 * Collects three job details on one screen: one or more main fields, one contract type and one
 * experience level. It hands them to the host activity when that activity implements
 * JobCreationFlow. The selections live in this fragment's own fields. Each chip callback updates
 * its selection and re-checks whether Next is enabled. On Next, the stored indices are turned back
 * into names from AppInfos for the current language and passed to onJobInfoEntered behind a
 * loading button.
 */
package com.renralio.createjob

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.renralio.AppInfos
import com.renralio.NameValue
import com.renralio.createjob.databinding.FragmentEnterJobInfoBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.loadingActionButton
import com.renralio.extentions.setupWithValues
import com.renralio.picker.toSelectedEntries

class EnterJobInfo : Fragment(R.layout.fragment_enter_job_info) {
  /**
   * Null when the host is not a JobCreationFlow; then the lists load with a null language and Next
   * does nothing.
   */
  private var flow: JobCreationFlow? = null
  private lateinit var binding: FragmentEnterJobInfoBinding
  /**
   * Holds indices into job_cat, toggled by the fields callback, so each id appears at most once.
   */
  private val checkedFieldIds = mutableListOf<Int>()
  private var checkedContractType: Int? = null
  private var checkedExperienceLevel: Int? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    flow = context as? JobCreationFlow
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentEnterJobInfoBinding.bind(view)

    view.applyInsetToBottomPadding()

    val mainFields = AppInfos.jobCategories(AppInfos.info(flow?.currentLang)).toSelectedEntries()
    val contractTypes = AppInfos.contracts(AppInfos.info(flow?.currentLang))
    val experienceLevels = AppInfos.candidateExperience(AppInfos.info(flow?.currentLang))

    binding.fields.setupWithValues(mainFields, checkedFieldIds) { checkedId ->
      if (checkedFieldIds.contains(checkedId)) checkedFieldIds.remove(checkedId)
      else checkedFieldIds.add(checkedId)
      binding.next.isEnabled = canSubmit()
    }
    // Single choice: tapping the selected chip again deselects it
    binding.contactType.setupWithValues(contractTypes, emptyList()) { checkedId ->
      binding.contactType.clearCheck()
      // clearCheck drops the visual check, so only this value tracks the choice; tapping chip 2
      // twice gives 2, then null.
      checkedContractType = if (checkedContractType == checkedId) null else checkedId
      binding.next.isEnabled = canSubmit()
    }
    binding.experience.setupWithValues(experienceLevels, emptyList()) { checkedId ->
      binding.experience.clearCheck()
      checkedExperienceLevel = if (checkedExperienceLevel == checkedId) null else checkedId
      binding.next.isEnabled = canSubmit()
    }
    binding.next.setOnClickListener {
      // Indices pick positions in job_cat, so their order must match the order of the
      // jobCategories entries; an empty selection becomes null.
      flow?.let { flow ->
        val fields = AppInfos.info(flow.currentLang).job_cat.map { it.name }.filterIndexed { index, _ ->
          checkedFieldIds.contains(index)
        }.takeIf { it.isNotEmpty() }
        val contractType = checkedContractType?.let { AppInfos.info(flow.currentLang).cont_type.getNameAt(it) }
        val experience = checkedExperienceLevel?.let {
          AppInfos.info(flow.currentLang).candidate_experience.getNameAt(it)
        }

        // Submits only when all three resolve; an index past the end of its list yields null here
        // and the click is ignored.
        if (fields != null && contractType != null && experience != null) {
          loadingActionButton(binding.loading, binding.next, true) {
            flow.onJobInfoEntered(fields, contractType, experience)
          }
        }
      }
    }
  }

  private fun canSubmit(): Boolean = checkedFieldIds.isNotEmpty() && checkedContractType != null
      && checkedExperienceLevel != null

  /**
   * Returns null for an out-of-range index instead of throwing.
   */
  private fun List<NameValue>.getNameAt(index: Int) = getOrNull(index)?.name
}
