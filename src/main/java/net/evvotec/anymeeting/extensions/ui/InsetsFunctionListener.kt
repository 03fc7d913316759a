/*
 * Window insets listener that serves three handlers, chosen by a type code that the companion
 * factories set together with the matching delegate. The keyboard case passes the on-screen
 * keyboard height to a callback and then lets the view apply the insets itself. The bottom case
 * passes the raw bottom system-window inset to a callback. The draggable case stores the
 * system-bar and cutout area in the container's baseInsets and then asks it to animate.
 */
package net.evvotec.anymeeting.extensions.ui

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.DraggableViewContainer

class InsetsFunctionListener private constructor(
    private val type: Int,
    private val delegate: Any
) : View.OnApplyWindowInsetsListener {

    companion object {
        const val INSETS_FUNCTION = 0
        const val INSETS_FUNCTION_INT = 1
        const val DRAGGABLE_MAIN_VIEW_INSETS = 2

        operator fun invoke(delegate: (Int) -> Unit) =
            InsetsFunctionListener(
                INSETS_FUNCTION,
                delegate
            )

        fun fromSystemWindowInsetBottom(callback: (Int) -> Unit) =
            InsetsFunctionListener(
                INSETS_FUNCTION_INT,
                callback
            )

        fun fromDraggableMainView(draggableViewContainer: DraggableViewContainer) =
            InsetsFunctionListener(
                DRAGGABLE_MAIN_VIEW_INSETS,
                draggableViewContainer
            )
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // The keyboard case returns the result of the view's own inset handling; the other two
        // cases return the insets unchanged.
        return when (type) {
            INSETS_FUNCTION -> {
                // Keyboard heights under 250 pixels count as 0: an inset of 120 gives 0, and 800
                // gives 800.
                val keyboardInset = getKeyboardInset(insets)
                (delegate as (Int) -> Unit).invoke(keyboardInset)
                v.onApplyWindowInsets(insets)
            }

            INSETS_FUNCTION_INT -> {
                (delegate as (Int) -> Unit).invoke(insets.systemWindowInsetBottom)
                insets
            }

            else -> (delegate as DraggableViewContainer).apply {
                // Union of system bars and display cutout, so the stored area keeps clear of both.
                val insetTypes = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                val safeInsets =
                    WindowInsetsCompat.toWindowInsetsCompat(insets)
                        .getInsets(
                            insetTypes
                        )
                baseInsets.set(
                    safeInsets.left,
                    safeInsets.top,
                    safeInsets.right,
                    safeInsets.bottom
                )
                animateToTarget()
            }.run { insets }
        }
    }
}
