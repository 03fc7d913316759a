/*
 * Extends the Material TabLayout to give selected and unselected tabs their own text appearance,
 * read from two style attributes at construction. A listener added in init finds the first
 * TextView inside a tab's view and applies the matching appearance. A resource id of 0 means unset
 * and leaves that tab's text as it is.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import net.evvotec.sip.R

class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr) {

    @StyleRes
    private var selectedTextAppearance = 0

    @StyleRes
    private var unselectedTextAppearance = 0

    init {
        // Without attrs both appearances stay 0, so the listener changes nothing.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.TabLayout)
            selectedTextAppearance = array.getResourceId(
                22,
                0
            )
            unselectedTextAppearance = array.getResourceId(
                24,
                0
            )
            array.recycle()
        }

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                val tabView = findTextView(tab)
                if (selectedTextAppearance != 0 && tabView != null) {
                    tabView.setTextAppearance(selectedTextAppearance)
                }
            }

            // Restores the unselected appearance on the tab losing selection, since the selected
            // appearance was applied directly to its TextView.
            override fun onTabUnselected(tab: Tab?) {
                val previousTab = findTextView(tab)
                if (unselectedTextAppearance != 0 && previousTab != null) {
                    previousTab.setTextAppearance(unselectedTextAppearance)
                }
            }

            // Reselecting keeps the appearance already applied.
            override fun onTabReselected(tab: Tab?) {
            }
        })
    }

    /**
     * Returns the first TextView child of the tab's view, or null when the tab or its view is null, or when
     * no child is a TextView.
     */
    private fun findTextView(tab: Tab?): TextView? {
        val slidingTabIndicator = tab?.view
        val childCount =
            if (tab == null || slidingTabIndicator == null) 0 else slidingTabIndicator.childCount
        for (i in 0 until childCount) {
            val childView = tab?.view?.getChildAt(i)
            if (childView is TextView) {
                return childView
            }
        }
        return null
    }
}
