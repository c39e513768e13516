/*
 * Shows a rejection sheet for a group of job candidates, filled from the extras that createIntent
 * packs. onCreate shows up to four avatars and a count, then starts loading a suggested message
 * into the editable field. The send button posts every candidate's userId with the current message
 * text, then closes the screen.
 */
package com.renralio.recruiter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import coil.load
import coil.transform.CircleCropTransformation

import com.renralio.R
import com.renralio.databinding.SheetSendRejectionBinding
import com.renralio.extentions.loadingActionButton
import com.renralio.model.JobCandidate
import com.renralio.getRejectionMessage
import com.renralio.realRejectCandidates
import com.renralio.smallImage

import kotlinx.coroutines.launch

class SendRejection : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = SheetSendRejectionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val jobCode = intent.getStringExtra("jobCode").orEmpty()
    val candidates =
      intent.getParcelableArrayListExtra<JobCandidate>("candidates") ?: return
    val avatars = listOf(binding.avatar0, binding.avatar1, binding.avatar2, binding.avatar3)
    // Hiding every avatar first means only the slots filled below become visible; for example, two
    // candidates leave avatar2 and avatar3 hidden.
    avatars.forEach { it.isVisible = false }
    candidates.take(avatars.size).forEachIndexed { index, candidate ->
      avatars[index].isVisible = true
      avatars[index].load(candidate.picture?.smallImage()) {
        transformations(CircleCropTransformation())
      }
    }
    binding.fullnames.text = getString(R.string.recruiter_send_all_rejection__many, candidates.size)
    binding.moreUsers.isVisible = candidates.size > avatars.size
    // The text is set even when the label is hidden; six candidates with four avatars gives "+2".
    binding.moreUsers.text = "+${candidates.size - avatars.size}"
    binding.send.setOnClickListener {
      loadingActionButton(binding.loading, binding.send) {
        realRejectCandidates(
          jobCode,
          candidates.map { it.userId },
          binding.message.text.toString(),
        )
        // finish runs only after realRejectCandidates returns, so an exception there stops the
        // lambda before the screen closes.
        finish()
      }
    }

    loadRejectMessage(jobCode, binding)
  }

  private fun loadRejectMessage(jobCode: String, binding: SheetSendRejectionBinding) {
    // The field stays disabled while the message loads, so typed text cannot be replaced by the
    // loaded message.
    binding.messageLoading.isVisible = true
    binding.message.isEnabled = false
    lifecycleScope.launch {
      // A failed load gives null, which leaves the field empty, enabled and ready to write in.
      runCatching {
        binding.message.setText(getRejectionMessage(jobCode))
        binding.message.isEnabled = true
        binding.messageLoading.isVisible = false
      }
    }
  }

  companion object {
    fun createIntent(
      context: Context,
      jobCode: String,
      candidates: List<JobCandidate>,
      companyName: String,
      jobTitle: String,
    ): Intent = Intent(context, SendRejection::class.java)
      .putExtras(
        bundleOf(
          "candidates" to candidates,
          "jobCode" to jobCode,
          "companyName" to companyName,
          "jobTitle" to jobTitle,
        )
      )
  }
}
