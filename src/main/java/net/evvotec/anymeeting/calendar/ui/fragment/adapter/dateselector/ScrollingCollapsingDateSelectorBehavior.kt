/*
 * Keeps the scrolling view's bottom padding in step with the app bar as it collapses. On each
 * change of the dependency, the superclass positions the view first. Then the bar's remaining
 * scroll offset is added to the view's starting padding.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class ScrollingCollapsingDateSelectorBehavior : AppBarLayout.ScrollingViewBehavior {

    private var appBarLayout: AppBarLayout? = null
    private var basePaddingBottom = 0

    constructor() : super()

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        view: View,
        dependency: View
    ): Boolean {
        // The bar and the starting bottom padding are captured on the first call only. If the
        // dependency isn't an AppBarLayout, both are captured again on the next call.
        if (appBarLayout == null) {
            appBarLayout = dependency as? AppBarLayout
            basePaddingBottom = view.paddingBottom
        }

        return appBarLayout?.let {
            super.onDependentViewChanged(parent, view, dependency)

            // With scroll range 200, top -50 and base 16, the padding is 166. Top 0 gives 216 and
            // top -200 gives 16.
            val paddingBottom = it.totalScrollRange + it.top + basePaddingBottom
            val paddingChanged = paddingBottom != view.paddingBottom
            if (paddingChanged) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    paddingBottom
                )
                view.requestLayout()
            }
            // True only when the padding changed.
            return paddingChanged
        } ?: run {
            super.onDependentViewChanged(parent, view, dependency)
            false
        }
    }
}
