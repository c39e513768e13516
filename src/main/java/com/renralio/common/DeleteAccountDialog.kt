/*
 * Shows a confirmation dialog that can't be cancelled and that lets the user delete the account
 * only after typing a verification word. A text watcher enables the delete button while the input
 * matches that word, ignoring case. Pressing delete checks the text again, disables both buttons
 * and runs deleteUserAccount on the IO dispatcher. On success the dialog is dismissed and the
 * listener is told. On any exception both buttons are enabled again so the user can retry.
 */
package com.renralio.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renralio.R
import com.renralio.deleteUserAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeleteAccountDialog {
    fun buildAndShow(context: Context, listener: DeleteAccountListener) {
        val verificationText = context.getString(R.string.profile_delete_account_verification)
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.profile_delete_account_prompt_title)
            .setView(R.layout.dialog_account_delete)
            .setMessage(R.string.profile_delete_account_prompt_message)
            .setPositiveButton(R.string.common_button_delete) { dlg, _ ->
                val alertDialog = dlg as? AlertDialog
                val input = alertDialog?.findViewById<EditText>(R.id.input)
                // The typed text is checked again at click time with the same case-insensitive
                // rule the watcher uses.
                if (input?.text.toString()
                        .equals(verificationText, ignoreCase = true)
                ) {
                    // Both buttons stay off while the request runs and come back on only if it
                    // throws.
                    alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
                    alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = false
                    // Runs on the main dispatcher so button changes, dismiss and the listener call
                    // happen on the UI thread, and only the delete call moves to IO.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            withContext(Dispatchers.IO) { deleteUserAccount() }
                        } catch (e: Exception) {
                            alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
                            alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = true
                            return@launch
                        }
                        dlg.dismiss()
                        listener.onAccountDeleted()
                    }
                }
            }
            .setNegativeButton(com.renralio.signin.R.string.common_button_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()
        // The dialog's buttons and input exist only after show(), so delete starts disabled here
        // and the watcher is attached afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        val input = dialog.findViewById<EditText>(R.id.input)
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Checked on every edit. The verification word in any case enables delete, and any
            // other text disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                    verificationText.equals(s.toString(), ignoreCase = true)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Being a fun interface, callers can pass a lambda, and it runs only after a successful delete
     * and dismiss.
     */
    fun interface DeleteAccountListener {
        fun onAccountDeleted()
    }
}
