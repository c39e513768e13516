/*
 * Shows the confirmation screen for a created offer, filling logos, job details and address from
 * the navigation argument offer. Coil loads the company picture asynchronously into two image
 * views, at medium and small sizes. The company description line is looked up in AppInfos using
 * the host flow's current language. The search button passes the offer to the flow only when it
 * has recommendations, and otherwise closes the activity.
 */
package com.renralio.createjob

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.renralio.AppInfos
import com.renralio.createjob.databinding.FragmentCreateSuccessBinding
import com.renralio.extentions.applyInsetToBottomPadding
import com.renralio.mediumImage
import com.renralio.smallImage

class JobCreateSuccess : Fragment(R.layout.fragment_create_success) {
    private var flow: JobCreationFlow? = null
    private val args by navArgs<JobCreateSuccessArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        flow = context as? JobCreationFlow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCreateSuccessBinding.bind(view)

        view.applyInsetToBottomPadding()

        val logoUrl = args.offer.companyPicture.mediumImage()
        Coil.imageLoader(binding.logo.context).enqueue(
            ImageRequest.Builder(binding.logo.context).data(logoUrl).target(binding.logo).build()
        )
        val logoSmallUrl = args.offer.companyPicture.smallImage()
        Coil.imageLoader(binding.logoSmall.context).enqueue(
            ImageRequest.Builder(binding.logoSmall.context).data(logoSmallUrl).target(binding.logoSmall).build()
        )

        binding.jobTitle.text = args.offer.title
        binding.jobCode.text = args.offer.jobCode
        binding.jobDescription.text = args.offer.description
        // Street goes on the first line, followed by the zip code and city separated by a space.
        binding.jobLocation.text = args.offer.let { "${it.street}\n${it.zipCode} ${it.city}"}

        binding.companyName.text = args.offer.companyName
        // Shows the job category matching the offer's first tag
        binding.companyDescription.text = flow?.currentLang?.let { lang ->
            AppInfos.info(lang).job_cat.firstOrNull { it.name == args.offer.tags?.firstOrNull()?.toString() }?.value
        }.orEmpty()

        binding.searchJobCandidates.setOnClickListener {
            // Missing details count as zero recommendations, so the activity simply finishes.
            if ((args.offer.details?.recommendationCount ?: 0) > 0) {
                flow?.onSearchCandidates(args.offer)
            } else {
                requireActivity().finish()
            }
        }
    }
}
