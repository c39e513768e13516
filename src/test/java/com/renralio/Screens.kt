package com.renralio

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.renralio.Accounts.waitFor
import com.renralio.views.LoadingButton

/** Test actions on the screens of an activity whose fragments live in R.id.nav_host_fragment. */
fun Activity.reach(destination: Int) =
    waitFor("screen ${resources.getResourceEntryName(destination)}") {
        findNavController(R.id.nav_host_fragment).currentDestination?.id?.takeIf { it == destination }
    }

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** A LoadingButton takes its clicks on its text. */
fun Activity.click(id: Int) = findViewById<View>(id).let { (it as? LoadingButton)?.textView ?: it }.performClick()

fun Activity.enabled(id: Int) = findViewById<View>(id).isEnabled
