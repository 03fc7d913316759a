package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog whose view is its binding's root. Opens fully expanded and tells
 * subclasses when the user closes it by dragging it down.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract val binding: ViewBinding?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding?.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            addBottomSheetCallback(SwipeDownCallback())
        }
        return dialog
    }

    /**
     * Called when the user has dragged the sheet down until it hid; the dialog is closing.
     */
    open fun onBottomSheetSwipedDown() = Unit

    private inner class SwipeDownCallback : BottomSheetBehavior.BottomSheetCallback() {
        private var dragged = false

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> dragged = true
                BottomSheetBehavior.STATE_HIDDEN -> if (dragged) onBottomSheetSwipedDown()
                BottomSheetBehavior.STATE_EXPANDED -> dragged = false
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
}
