/*
 * Shows one Page in the page_apply_tutorial layout. newInstance puts the Page into the arguments
 * under the key "page", and the page property reads it back through the argument delegate with
 * that same key.
 */
package com.renralio.interview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renralio.extentions.argument
import com.renralio.interview.databinding.PageApplyTutorialBinding

class PageFragment : Fragment(R.layout.page_apply_tutorial) {
    private lateinit var binding: PageApplyTutorialBinding
    private val page by argument<Page>("page")

    companion object {
        fun newInstance(page: Page): PageFragment {
            val f = PageFragment()
            f.arguments = bundleOf("page" to page)
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding only exists once the view does, so touching it before onViewCreated would
        // fail on the lateinit.
        binding = PageApplyTutorialBinding.bind(view)
        // The icon is a string resource too, so it is set as text rather than as an image.
        binding.icon.setText(page.icon)
        binding.title.setText(page.title)
        binding.subtitle.setText(page.subtitle)
    }
}
