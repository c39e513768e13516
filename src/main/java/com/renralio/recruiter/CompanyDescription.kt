/*
 * Lets the user edit a company's description, starting from the company passed in the navigation
 * arguments. The Next button is enabled only while the field is non-empty. Saving starts from the
 * button or the keyboard's Done action and sends a copy of the company to editCompany. On success
 * the fragment pops itself off the back stack.
 */
package com.renralio.recruiter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renralio.R
import com.renralio.databinding.FragmentEditCompanyDescriptionBinding
import com.renralio.editCompany
import com.renralio.extentions.loadingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompanyDescription : Fragment(R.layout.fragment_edit_company_description) {

    private lateinit var binding: FragmentEditCompanyDescriptionBinding
    private val args: CompanyDescriptionArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEditCompanyDescriptionBinding.bind(view)

        // Pads the bottom by whichever is taller, the system bars or the keyboard, so the field
        // and button stay visible. For example, a 48px nav bar with a 300px keyboard gives 300.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottom =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom

            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottom
            )
            insets
        }

        // The watcher is added before setText below, so the initial text also sets the button
        // state, and an empty saved description leaves Next disabled.
        binding.field.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { /* Useless method */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.next.isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) { /* Useless method */
            }

        })

        binding.field.setText(args.company.description)

        // Saves only on Done while Next is enabled, so the rule against empty text holds here too.
        // Every action returns true and so counts as handled, even when nothing was saved.
        binding.field.setOnEditorActionListener { _, actionId, _ ->
            if (binding.next.isEnabled && actionId == EditorInfo.IME_ACTION_DONE) {
                onTextEntered(binding.field.text.toString())
            }
            true
        }

        binding.next.setOnClickListener {
            onTextEntered(binding.field.text.toString())
        }
    }

    private fun onTextEntered(newDescription: String) {
        loadingActionButton(binding.loading, binding.field) {
            // runCatching turns any exception from editCompany into a failed Result instead of
            // crashing.
            val result = runCatching { editCompany(args.company.copy(description = newDescription)) }
            if (result.isSuccess) {
                // Navigation must run on the main thread. lifecycleScope cancels it if the
                // fragment's lifecycle is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    val navigationController = findNavController()
                    navigationController.popBackStack()
                }
            }

            if (result.isFailure) {
                // A failure is only logged, and the user stays on the screen with the text
                // unchanged.
                Log.e("EditCompany", "Failed to update company information")
            }
        }
    }
}
