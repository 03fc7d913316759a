/*
 * Base for dialog fragments built from a given layout that always use a no-animation dialog theme
 * and size their window by layout class. On tablet layouts it uses an AppCompatDialog sized to the
 * static drawer dimensions. Otherwise it uses a full-screen window with no dimming. In both cases
 * the window background is transparent, so the layout's own background shows.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import net.evvotec.anymeeting.extensions.android.isTabletLayout
import net.evvotec.anymeeting.meeting.R

abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId) {

    /**
     * setStyle has to run before the dialog is created, which happens after onCreate. Making this
     * final keeps subclasses from skipping it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogNoAnimation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (isTabletLayout) {
            // theme is the style set in onCreate.
            AppCompatDialog(requireContext(), theme)
        } else {
            super.onCreateDialog(savedInstanceState)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialog is null when the fragment is not shown as a dialog, and then the window is left
        // alone.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (isTabletLayout) {
                window.setLayout(
                    resources.getDimensionPixelSize(R.dimen.static_drawer_width),
                    resources.getDimensionPixelSize(R.dimen.static_drawer_height)
                )
            } else {
                window.setLayout(MATCH_PARENT, MATCH_PARENT)
                // The window already covers the whole screen, so dimming is turned off.
                window.setDimAmount(0.0f)
            }
        }
    }
}
