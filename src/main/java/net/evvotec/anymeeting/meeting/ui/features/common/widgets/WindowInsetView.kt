/*
 * A View that takes no input and exists only to receive window insets, which it hands to a
 * WindowMarginInsetListener.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import net.evvotec.anymeeting.extensions.android.inset.WindowMarginInsetListener

class WindowInsetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        // With focus and clicks turned off, the view is skipped by focus traversal and touch
        // handling.
        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = false
        setOnApplyWindowInsetsListener(
            WindowMarginInsetListener(31)
        )
    }
}
