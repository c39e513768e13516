/*
 * Shows a subscription paywall with yearly and monthly plan cards, starting on yearly. Selecting a
 * plan fetches a checkout URL on the IO dispatcher, passing the interval and a success URL, and
 * loads it in an embedded WebView. When the WebView's history reaches the success URL, the
 * activity returns RESULT_OK and finishes; fetch errors appear in a Snackbar. Showing and
 * destroying the screen are tracked in Analytics.
 */
package com.renralio.plan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.renralio.Analytics
import com.renralio.R
import com.renralio.RecruiterEvent
import com.renralio.databinding.ActivityChoosePlanBinding
import com.renralio.extentions.capitalize
import com.renralio.extentions.loadingActionButton
import com.renralio.getSubscriptionLink
import com.renralio.model.Subscription
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Custom-scheme return target sent with the subscription request and watched for in the WebView's
 * history to detect a completed purchase.
 */
private const val SUBSCRIPTION_SUCCESS_URL = "renralio://subscription.success"

class ChoosePlanActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ChoosePlanActivity::class.java)
        }
    }

    internal val binding: ActivityChoosePlanBinding by lazy {
        ActivityChoosePlanBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Analytics.trackRecruiter(RecruiterEvent.Subscription_Shown)
        // Draws edge to edge; the insetter below adds a status-bar margin to the root so content
        // is not hidden under the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.root.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.close.setOnClickListener {
            finish()
        }

        binding.selectPlan.setOnClickListener {
            // Only the yearly card's activated flag decides the plan; anything else, including
            // neither card being active, subscribes monthly.
            if (binding.planYearly.isActivated) {
                subscribe("yearly")
            } else {
                subscribe("monthly")
            }
        }

        binding.webview.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Checked on every history update rather than on page load; contains() still
                // matches the success URL if a query string is appended.
                override fun doUpdateVisitedHistory(
                    view: WebView?, url: String?, isReload: Boolean
                ) {
                    if (url != null && url.contains(SUBSCRIPTION_SUCCESS_URL)) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        super.doUpdateVisitedHistory(view, url, isReload)
                    }
                }
            }
        }

        binding.planYearly.setOnClickListener {
            binding.planYearly.isActivated = true
            binding.yearlyRadio.isChecked = true

            binding.planMonthly.isActivated = false
            binding.monthlyRadio.isChecked = false
        }

        binding.planMonthly.setOnClickListener {
            binding.planYearly.isActivated = false
            binding.yearlyRadio.isChecked = false

            binding.planMonthly.isActivated = true
            binding.monthlyRadio.isChecked = true
        }

        // Triggers the yearly listener so both cards and both radios start in a consistent
        // yearly-selected state.
        binding.planYearly.callOnClick()

        binding.yearlyPeriod.text = "/" + getString(R.string.recruiter_paywall_plan_card_default_period).capitalize()
        binding.monthlyPeriod.text = "/" + getString(R.string.recruiter_paywall_plan_card_default_period).capitalize()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.trackRecruiter(RecruiterEvent.Subscription_Close)
    }

    private fun subscribe(interval: String) = lifecycleScope.launch {
        loadingActionButton(binding.loading, binding.selectPlan, true) {
            // runCatching turns any error from the link request into a failed result, which is
            // then shown instead of crashing the coroutine.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    getSubscriptionLink(Subscription(interval, SUBSCRIPTION_SUCCESS_URL))
                }
            }
            if (result.isSuccess) {
                val url = result.getOrThrow()
                // WebView must be touched on the main thread; it is made visible only once a URL
                // has arrived.
                withContext(Dispatchers.Main) {
                    binding.webview.isVisible = true
                    binding.webview.loadUrl(url)
                }
            }
            result.exceptionOrNull()?.let {
                // Stays until dismissed with the no-op Ok action; "Error" is used when the
                // exception has no message.
                Snackbar.make(binding.root, it.message ?: "Error", BaseTransientBottomBar.LENGTH_INDEFINITE)
                    .setAction("Ok") { }
                    .show()
            }
        }
    }
}
