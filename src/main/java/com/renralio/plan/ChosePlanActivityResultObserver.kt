/*
 * Opens ChoosePlanActivity for a result and shows an indefinite Snackbar when it returns
 * RESULT_OK. The launcher is registered in onCreate, so the owner's onCreate must have run before
 * choosePlan is called. Calling it earlier makes the lateinit launcher throw
 * UninitializedPropertyAccessException.
 */
package com.renralio.plan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar

class ChosePlanActivityResultObserver(
    private val context: Context,
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner makes the registry drop the callback when the owner is
        // destroyed. AndroidX rejects this call once the owner is STARTED, so the observer must be
        // added before then.
        launcher = registry.register("key", owner, ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (context as? ComponentActivity)?.findViewById<ViewGroup>(android.R.id.content)
                    ?.getChildAt(0)?.let { view ->
                        Snackbar.make(
                            view,
                            "Vous avez maintenant accès au fonctionnalitées premium",
                            Snackbar.LENGTH_INDEFINITE
                        ).setAction(android.R.string.ok) { }.show()
                    }
            }
        }
    }

    fun choosePlan() {
        launcher.launch(ChoosePlanActivity.createIntent(context))
    }
}
