/*
 * Collects a salary range plus a currency and pay period, then hands them to the host's
 * JobCreationFlow. Both amount fields accept digits only, and their text watchers re-check the
 * range after each edit to enable or disable the next button. The currency and period buttons
 * share one single-choice picker. currentPicker records which button opened it, and an attach
 * listener makes this fragment the picker's callback.
 */
package com.renralio.createjob

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import com.renralio.AppInfos
import com.renralio.createjob.databinding.FragmentEnterJobSalaryBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.picker.PickSingleChoiceFragment
import com.renralio.picker.StringContainer
import com.renralio.picker.toSingleChoiceList

class EnterJobSalary : Fragment(R.layout.fragment_enter_job_salary),
    PickSingleChoiceFragment.Callback {

    /**
     * These hold the chosen entry's name rather than its display value, and are sent to onSalary
     * as they are until the user picks something.
     */
    private var currency = "€"
    private var period = "year"

    companion object {
        private const val PICKER_CURENCY = 0
        private const val PICKER_PERIOD = 1
    }

    /**
     * Null when the host context is not a JobCreationFlow; every use goes through ?., so the next
     * button does nothing and a null language is passed to AppInfos.info.
     */
    private var flow: JobCreationFlow? = null
    private lateinit var binding: FragmentEnterJobSalaryBinding
    private var attachListener: FragmentOnAttachListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        flow = context as? JobCreationFlow
    }

    override fun onDestroyView() {
        // Unregisters the listener added in onViewCreated, so a picker attached after the view is
        // gone is not wired to this fragment.
        attachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = null
        super.onDestroyView()
    }

    private fun checkSalary(from: String, to: String) {
        // An empty or unparsable lower bound counts as 0 and an empty upper bound as
        // Int.MAX_VALUE. For example, from 500 with to empty is enabled, 500 to 500 is disabled,
        // and empty to 0 is disabled.
        val f = from.toIntOrNull() ?: 0
        val t = to.toIntOrNull() ?: Int.MAX_VALUE
        binding.next.isEnabled = f < t
    }

    /**
     * Set just before a picker is shown; onSingleChoiceSelected treats any value other than
     * PICKER_CURENCY as the period.
     */
    private var currentPicker: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterJobSalaryBinding.bind(view)
        view.applyInsetToBottomPadding()
        // With only digits allowed, toInt in the watchers fails mainly on overflow: "2147483648"
        // exceeds Int.MAX_VALUE and is cut to "214748364".
        binding.from.keyListener = DigitsKeyListener.getInstance("0123456789")
        binding.to.keyListener = DigitsKeyListener.getInstance("0123456789")
        binding.from.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                if (str.isNotBlank()) {
                    str.runCatching { toInt() }.onFailure {
                        // Not a valid Int: delete the last character
                        binding.from.setText(str.dropLast(1))
                        binding.from.setSelection(minOf(str.lastIndex - 1, binding.from.length()))
                    }
                }
                checkSalary(s.toString(), binding.to.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {


            }
        })
        binding.to.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                if (str.isNotBlank()) {
                    str.runCatching { str.toInt() }.onFailure {
                        // Not a valid Int: delete the last character
                        binding.to.setText(str.dropLast(1))
                        binding.to.setSelection(minOf(str.lastIndex - 1, binding.to.length()))
                    }
                }
                checkSalary(binding.from.text.toString(), s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.currency.text = currency

        binding.currency.setOnClickListener {
            currentPicker = PICKER_CURENCY

            PickSingleChoiceFragment.newInstance(
                R.string.enter_job_salary_title,
                AppInfos.payCurrency(AppInfos.info(flow?.currentLang))
                    .mapIndexed { idx, string -> StringContainer(idx, string) }.toSingleChoiceList()
            ).show(parentFragmentManager, "singleChoicePicker")
        }
        // Any PickSingleChoiceFragment attached to the parent manager gets this fragment as its
        // callback, including one the manager re-creates itself.
        attachListener = FragmentOnAttachListener { _, fragment ->
            if (fragment is PickSingleChoiceFragment) {
                fragment.callback = this
            }
        }.also { parentFragmentManager.addFragmentOnAttachListener(it) }
        binding.period.setText(R.string.salary_period_year)
        binding.period.setOnClickListener {
            currentPicker = PICKER_PERIOD
            PickSingleChoiceFragment.newInstance(
                R.string.enter_job_salary_title,
                AppInfos.payPeriod(AppInfos.info(flow?.currentLang))
                    .mapIndexed { idx, string -> StringContainer(idx, string) }.toSingleChoiceList()
            ).show(parentFragmentManager, "singleChoicePicker")
        }
        binding.next.setOnClickListener {
            // An empty field is sent as null.
            flow?.onSalary(
                binding.from.text.toString().toIntOrNull(),
                binding.to.text.toString().toIntOrNull(),
                currency,
                period,
            )
        }
    }

    override fun onSingleChoiceSelected(selectedItem: Parcelable?) {
        if (selectedItem != null) {
            if (currentPicker == PICKER_CURENCY) {
                // The stored name goes to onSalary, while the matching value is what the button
                // shows.
                currency = AppInfos.info(flow?.currentLang).pay_currency[(selectedItem as StringContainer).position].name
                binding.currency.text = AppInfos.info(flow?.currentLang).pay_currency[selectedItem.position].value
                binding.currency.setTextAppearance(R.style.TextAppearance_Renralio_Subtitle1)
            } else {
                period = AppInfos.info(flow?.currentLang).pay_period[(selectedItem as StringContainer).position].name
                binding.period.text = AppInfos.info(flow?.currentLang).pay_period[selectedItem.position].value
                binding.period.setTextAppearance(R.style.TextAppearance_Renralio_Subtitle1)
            }
        }
    }

}
