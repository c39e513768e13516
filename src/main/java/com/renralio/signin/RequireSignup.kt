/*
 * Shows a sign-up prompt whose content depends on the navigation argument code. With a non-blank
 * code, it observes the offer held by the activity-scoped SetupViewModel and shows loading for
 * each Result state. On success it fills the job card and swaps the sign-in listener so the job is
 * passed on; with a blank code it only shows a static image.
 */
package com.renralio.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import coil.load
import coil.transform.RoundedCornersTransformation
import com.renralio.mediumImage
import com.renralio.model.SearchedJob
import com.renralio.model.Result
import com.renralio.model.subTitle
import com.renralio.signin.candidate.SigninCandidateActivity
import com.renralio.signin.databinding.FragmentCandidateRequireSignupBinding
import dev.chrisbanes.insetter.applyInsetter

class RequireSignup : Fragment(R.layout.fragment_candidate_require_signup) {
    private val viewModel by activityViewModels<SetupViewModel>()
    private val args by navArgs<RequireSignupArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentCandidateRequireSignupBinding.bind(view)) {
            content.applyInsetter { type(false, true) { padding() } }
            // A whitespace-only code counts as no code, so "  " picks the without-code title,
            // matching the check further down.
            title.setText(if (args.code.isBlank()) R.string.signin_with_without_code_title else R.string.signin_with_code_title)

            // This default listener sends no extras and stays in place while loading, on error, or
            // when there is no code.
            signin.setOnClickListener {
               startActivity(Intent(it.context, SigninCandidateActivity::class.java))
            }

            if (args.code.trim().isNotBlank()) {
                // Bound to viewLifecycleOwner so updates stop once the view is destroyed and never
                // touch a stale binding.
                viewModel.offer.observe(viewLifecycleOwner, Observer { result ->
                    when (result) {
                        is Result.Loading -> loading.isVisible = true
                        is Result.Error -> loading.isVisible = false
                        is Result.Success -> {

                            loading.isGone = true
                            // A Success with null data hides the spinner but leaves the job fields
                            // as they were.
                            result.data?.let {
                                jobTitle.setText(it.jobTitle)
                                jobLocation.setText(it.subTitle())

                                jobLogo.load(it.picture.mediumImage()) {
                                    transformations(
                                        RoundedCornersTransformation(
                                            resources.getDimensionPixelSize(
                                                R.dimen.setup_logo_radius
                                            ).toFloat()
                                        )
                                    )
                                }
                            }

                            // Sign-up from an offer code carries the job along
                            signin.setOnClickListener {
                                // Each Success replaces the earlier listener, and null data is
                                // still sent as a null searchedJob extra with isSignIn false.
                                startActivity(
                                    Intent(signin.context, SigninCandidateActivity::class.java)
                                        .putExtra("searchedJob", result.data as SearchedJob?)
                                        .putExtra("isSignIn", false)


                                )
                            }
                        }

                    }
                })
            } else {
                noCodeImage.load(R.drawable.group4)
            }
        }

    }
}
