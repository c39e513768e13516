/*
 * Collects three to five interview questions for a job offer. Without an offer argument, the
 * questions go to the host JobCreationFlow; with one, they are saved to the existing offer. Five
 * editable rows are built when the view is created. Each row's text watcher and the single-choice
 * picker callback write into the shared editedQuestions list, and each change re-counts the
 * non-blank entries to decide whether next is enabled. currentQuestionIndex records which row
 * opened the picker, so the picker's answer lands in that row.
 */
package com.renralio.createjob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import com.google.android.material.textfield.TextInputEditText
import com.renralio.AppInfos
import com.renralio.createjob.databinding.FragmentEnterInterviewQuestionsBinding
import com.renralio.createjob.databinding.QuestionsCellBinding
import com.renralio.editOffer
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.extentions.loadingActionButton
import com.renralio.model.CreateQuestion
import com.renralio.model.RecruiterOffer
import com.renralio.picker.PickSingleChoiceFragment
import com.renralio.picker.StringContainer
import com.renralio.picker.toSingleChoiceList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class EnterJobInterviewQuestions : Fragment(R.layout.fragment_enter_interview_questions),
    PickSingleChoiceFragment.Callback {
    private lateinit var binding: FragmentEnterInterviewQuestionsBinding
    private val job: RecruiterOffer? by lazy { arguments?.getParcelable("job") }
    private var flow: JobCreationFlow? = null
    /**
     * Always five slots, one per row: saved questions fill the first slots and the rest are empty,
     * so two saved questions give [q1, q2, "", "", ""].
     */
    private val editedQuestions: MutableList<String> by lazy {
        job?.run {
            questions?.run {
                MutableList(QUESTIONS_COUNT_RANGE.last) { index -> if (index < size) this[index].question else "" }
            }
        } ?: mutableListOf("", "", "", "", "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // flow stays null when the host activity does not implement JobCreationFlow, and then the
        // create path of next does nothing.
        flow = context as? JobCreationFlow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterInterviewQuestionsBinding.bind(view)
        view.applyInsetToBottomPadding()

        // Exactly one row per slot is added in order, so a row's child index equals its slot
        // index, which onSingleChoiceSelected relies on through getChildAt.
        for (i in 0..<QUESTIONS_COUNT_RANGE.last) {
            binding.questions.addView(createQuestionCells(i))
        }
        binding.next.setOnClickListener {
            loadingActionButton(binding.loading, binding.next, true) {
                // Blank rows are dropped in both paths; the remaining questions keep their row
                // order.
                if (job != null) saveField() else flow?.onQuestions(editedQuestions.filter { it.isNotBlank() })
            }
        }
    }

    internal suspend fun saveField() {
        // Any exception, including from the non-null assertions or editOffer, is caught, so the
        // result is not set, the activity stays open and the error is shown.
        kotlin.runCatching {
            val offerId = job!!.job_code!!

            val data = JSONObject().put("questions", JSONArray().apply {
                // Ids follow the filtered order, so filled rows 1, 3 and 4 are sent as q1, q2 and
                // q3.
                editedQuestions.filter { it.isNotBlank() }.forEachIndexed { i, q ->
                    put(JSONObject().put("id", "q${i + 1}").put("question", q))
                }
            })
            editOffer(offerId, data)

            requireActivity().run {
                // The returned offer carries the same numbered questions that were sent, so the
                // caller receives what was saved.
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtras(bundleOf("job" to job?.copy(questions = editedQuestions.filter { it.isNotBlank() }
                        .mapIndexed { i, q -> CreateQuestion("q${i + 1}", q) }))),
                )
                finish()
            }
        }.onFailure {
            // The toast needs the main thread; if the fragment has no context by then, no message
            // is shown.
            withContext(Dispatchers.Main) {
                context?.let { ctx -> Toast.makeText(ctx, R.string.edit_job_info_error, Toast.LENGTH_LONG).show() }
            }
        }
    }

    private fun createQuestionCells(index: Int): View {
        val questionBinding = QuestionsCellBinding.inflate(layoutInflater, binding.questions, false)
        questionBinding.questionLabel.setText(getString(R.string.enter_job_question_label, index + 1))
        questionBinding.question.setText(if (index < editedQuestions.size) editedQuestions[index] else "")
        // The watcher is added after the initial text is set, so prefilled text does not trigger
        // updateButtonState.
        questionBinding.question.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Each watcher captures its own index, so it writes only its row's slot.
                editedQuestions[index] = s.toString()
                updateButtonState()
            }
        })
        questionBinding.pickFromList.setOnClickListener { pickQuestionForIndex(index) }
        // Clearing passes through the watcher, which empties the slot and rechecks the button.
        questionBinding.clear.setOnClickListener { questionBinding.question.setText("") }
        return questionBinding.root
    }

    private fun updateButtonState() {
        val count = editedQuestions.count { it.isNotBlank() }
        // Enabled only for three to five non-blank questions; two filled rows keep it disabled.
        binding.next.isEnabled = count in QUESTIONS_COUNT_RANGE
    }

    private var currentQuestionIndex = 0
    /**
     * Makes this fragment the callback of any PickSingleChoiceFragment that attaches to the parent
     * manager.
     */
    private val pickerAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is PickSingleChoiceFragment) {
            fragment.callback = this@EnterJobInterviewQuestions
        }
    }

    override fun onDestroy() {
        // Unregisters the listener so the parent manager no longer holds this fragment after it is
        // destroyed.
        parentFragmentManager.removeFragmentOnAttachListener(pickerAttachListener)
        super.onDestroy()
    }

    private fun pickQuestionForIndex(index: Int) {
        currentQuestionIndex = index
        PickSingleChoiceFragment.newInstance(
            R.string.enter_job_question_pick_from_list,
            AppInfos.questions(AppInfos.info(flow?.currentLang)).mapIndexed { index, s ->
                StringContainer(
                    index,
                    s
                )
            }.toSingleChoiceList(),
        ).show(parentFragmentManager, "singleChoicePicker")
        // show commits asynchronously, so the listener is registered before the picker attaches;
        // removing first keeps a single registration when the picker is opened repeatedly.
        parentFragmentManager.removeFragmentOnAttachListener(pickerAttachListener)
        parentFragmentManager.addFragmentOnAttachListener(pickerAttachListener)
    }

    override fun onSingleChoiceSelected(selectedItem: Parcelable?) {
        selectedItem?.run {
            // The cast assumes the picker returns the StringContainer items built in
            // pickQuestionForIndex.
            val q = (this as StringContainer).string
            editedQuestions[currentQuestionIndex] = q

            // Setting the row text also fires its watcher, which writes the same value into the
            // slot again.
            binding.questions.getChildAt(currentQuestionIndex)
                .findViewById<TextInputEditText>(R.id.question).setText(q)

            updateButtonState()
        }
    }

    companion object {
        /**
         * The upper bound also fixes the number of rows and slots.
         */
        private val QUESTIONS_COUNT_RANGE = 3..5
        fun edit(offer: RecruiterOffer) = EnterJobInterviewQuestions().apply {
            arguments = bundleOf("job" to offer)
        }
    }
}
