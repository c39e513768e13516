/*
 * Shows the company-information layout edge to edge, with the app bar padded by the status bar
 * height and the toolbar used as the action bar; selecting any options item closes the screen.
 */
package com.renralio.recruiter

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.renralio.databinding.ActivityEditCompanyInformationsBinding
import dev.chrisbanes.insetter.applyInsetter

class EditCompanyInformations : AppCompatActivity() {
    private val binding by lazy { ActivityEditCompanyInformationsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Drawing behind the system bars is why the app bar below needs status-bar padding to keep
        // the toolbar out from under the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.appbar.applyInsetter {
            type(statusBars = true){
                padding()
            }
        }

        setSupportActionBar(binding.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes the activity for every item, including the up arrow, before the default
        // handling runs.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
