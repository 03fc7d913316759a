/*
 * A SwipeRefreshLayout whose progress circle background colour is set once, at construction, from
 * a theme attribute resolved through ContextUtils against the given context.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.evvotec.sip.ui.component.util.ContextUtils

class StyledSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
    init {
        // Background colour is taken from a theme attribute.
        setProgressBackgroundColorSchemeColor(
            ContextUtils.resolveColorAttr(context, 2130969601)
        )
    }
}
