/*
 * Base dialog fragment whose bottom sheet opens fully expanded: once the dialog shows, it finds
 * the Material sheet container and sets its behavior to skip the collapsed state and expand.
 * Subclasses get this by extending the open class.
 */
package com.renralio.picker

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandedBottomSheetFragment: BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The lookup runs in the show listener; if the dialog is not a BottomSheetDialog or the
        // sheet view is absent, the default behavior stays.
        dialog.setOnShowListener {
            (dialog as? BottomSheetDialog)?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet)
                        .apply {
                            setSkipCollapsed(true)
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }

                }
        }
        return dialog
    }
}
