package com.renralio.candidate

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.R
import com.renralio.addToWishlist
import com.renralio.databinding.ActivityAddToWishlistBinding
import com.renralio.jobDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds an offer to the wishlist by its job code. A code the server doesn't know is refused and
 * the screen stays; a known one is added and the screen closes with RESULT_OK.
 */
class AddToWishlistActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddToWishlistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddToWishlistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.setText(R.string.add_to_wishlist_title)
        binding.error.isVisible = false
        binding.done.setOnClickListener { add(binding.code.text.toString().trim()) }
        binding.code.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                add(binding.code.text.toString().trim())
                true
            } else false
        }
    }

    private fun add(code: String) {
        if (code.isEmpty()) return
        binding.error.isVisible = false
        binding.done.isEnabled = false
        binding.loading.isVisible = true
        lifecycleScope.launch {
            // An unknown code comes back without an offer (or an offer without a code).
            val offer = withContext(Dispatchers.IO) { jobDetails(code) }
            if (offer == null || offer.jobCode.isBlank()) {
                binding.loading.isVisible = false
                binding.done.isEnabled = true
                binding.error.setText(R.string.add_to_wishlist_unknown_code)
                binding.error.isVisible = true
                return@launch
            }
            withContext(Dispatchers.IO) { addToWishlist(offer.jobCode) }
            Analytics.trackCandidate(CandidateEvent.Add_Jobcode)
            setResult(RESULT_OK)
            finish()
        }
    }
}
