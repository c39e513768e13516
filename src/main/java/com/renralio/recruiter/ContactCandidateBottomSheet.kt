/*
 * Shows a candidate's avatar, name and phone in a bottom sheet, with actions to dial, send an SMS,
 * open a chat or recruit them. create stores every input in the fragment arguments under string
 * keys, and onViewCreated reads them back by the same keys, so the two must stay in step. user and
 * jobCode are force-unwrapped and throw when absent. The phone is formatted for the device
 * locale's country before it is displayed and reused in the dial and SMS intents.
 */
package com.renralio.recruiter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renralio.R
import com.renralio.chat
import com.renralio.databinding.FragmentContactCandidateSheetBinding
import com.renralio.extentions.loadingActionButton
import com.renralio.mediumImage
import com.renralio.model.RecruiterState
import com.renralio.model.User
import com.renralio.recruitCandidate
import java.util.Locale

class ContactCandidateBottomSheet : BottomSheetDialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_contact_candidate_sheet,
      container,
      false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without arguments the method returns before binding, so the sheet shows the bare layout with
    // no listeners.
    val args = arguments ?: return
    // The state arrives as the enum's name, written by create through recruiterState.name.
    val state = RecruiterState.valueOf(args.getString("recruiterState", "undefined"))
    val user = args.getParcelable<User>("user")!!

    val binding = FragmentContactCandidateSheetBinding.bind(view)

    binding.candidateAvatar.run {
      val imageUrl = user.picture?.mediumImage()
      // The image loads asynchronously through Coil's shared loader, with the avatar view itself
      // as the target.
      val imageLoader = Coil.imageLoader(context)
      val imageRequest = ImageRequest
        .Builder(context)
        .data(imageUrl)
        .target(this)
        .build()
      imageLoader.enqueue(imageRequest)
    }

    binding.candidateName.setText(user.name)
    binding.suggestion.isVisible = args.getBoolean("isSuggestion")

    val phone = user.phone
    // The dial and SMS listeners are only attached when a phone exists; otherwise the number view
    // is hidden.
    if (!phone.isNullOrEmpty()) {

      val formatNumber = PhoneNumberUtils.formatNumber(
        user.phone,
        Locale.getDefault().country
      )
      // Rewrites French mobile prefixes "+33 6" / "+33 7" into "+3306" / "+3307"
      val formattedPhone = (formatNumber ?: phone)
        .replace("+33 6", "+336")
        .replace("+33 7", "+337")
        .replace("+336", "+3306")
        .replace("+337", "+3307")
      binding.candidatePhone.setText(formattedPhone)
      binding.contactByPhoneContainer.setOnClickListener {
        val intent = Intent(
          Intent.ACTION_DIAL,
          Uri.parse("tel://$formattedPhone")
        )
        startActivity(intent)
      }

      binding.contactBySmsContainer.setOnClickListener {
        val intent = Intent(
          Intent.ACTION_SENDTO,
          Uri.parse("smsto://$formattedPhone")
        )
        startActivity(intent)
      }
      binding.candidatePhone.isVisible = true
    } else {
      binding.candidatePhone.isVisible = false
    }

    val jobCode = args.getString("jobCode")!!
    // An absent or empty otherUserId falls back to the user's id.
    val otherUserId = args.getString("otherUserId").takeIf { !it.isNullOrEmpty() } ?: user.id
    val title = args.getString("title")

    binding.next.setOnClickListener {
      dismiss()
      // The chat is opened with user.id, whereas recruiting below uses otherUserId.
      startActivity(it.context.chat(jobCode, user.id, title.orEmpty()))
    }

    // Recruit is hidden for candidates already marked to recruit, rejected, or waiting for
    // rejection.
    binding.recruit.isVisible =
      state !in listOf(RecruiterState.to_recruit, RecruiterState.rejected, RecruiterState.wait_reject)

    binding.recruit.setOnClickListener {
      loadingActionButton(binding.loading, binding.recruit) {
        // runCatching absorbs a failed call, so the sheet only closes on success and otherwise
        // stays open.
        runCatching {
          recruitCandidate(jobCode, otherUserId)
        }.onSuccess {
          dismiss()
        }
      }
    }
  }

  companion object {
    /**
     * isSuggestion defaults to false and controls whether the suggestion label is shown.
     */
    fun create(
      user: User,
      jobCode: String,
      otherUserId: String,
      title: String,
      recruiterState: RecruiterState,
      isSuggestion: Boolean = false
    ): ContactCandidateBottomSheet {
      return ContactCandidateBottomSheet().apply {
        arguments = bundleOf(
          "user" to user,
          "jobCode" to jobCode,
          "otherUserId" to otherUserId,
          "title" to title,
          "recruiterState" to recruiterState.name,
          "isSuggestion" to isSuggestion
        )
      }
    }
  }
}
