/*
 * Tab layout that gives the selected tab's label one text appearance and unselected labels
 * another. Both style ids are read from XML in init. A listener object passed to a applies them:
 * its a callback sets the selected appearance, its b callback sets the unselected one, and c does
 * nothing. findTextView locates the label as the first TextView child of the tab's g.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import net.evvotec.sip.ui.R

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
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TabLayout)
                .apply {
                    // Reads indices 22 and 24 of the TabLayout styleable. A value of 0 means the
                    // attribute is absent, and the callbacks then leave the text appearance
                    // unchanged.
                    selectedTextAppearance = getResourceId(22, 0)
                    unselectedTextAppearance =
                        getResourceId(24, 0)
                    recycle()
                }
        }
        a(
            object : OnTabSelectedListener {
                override fun a(tab: Tab) {
                    val textView = findTextView(this@TabLayout, tab)
                    if (selectedTextAppearance != 0 && textView != null) {
                        textView.setTextAppearance(selectedTextAppearance)
                    }
                }

                override fun b(tab: Tab) {
                    val textView = findTextView(this@TabLayout, tab)
                    if (unselectedTextAppearance != 0 && textView != null) {
                        textView.setTextAppearance(unselectedTextAppearance)
                    }
                }

                override fun c() {
                    // ignore
                }
            }
        )
    }

    companion object {
        fun findTextView(tabLayout: TabLayout, tab: Tab?): TextView? {
            // Returns null when tab or its g is null, or when no direct child is a TextView. Only
            // the first level of children is searched.
            val tabView = tab?.g ?: return null
            for (j in 0 until (tabView.childCount)) {
                val child = tabView.getChildAt(j)
                if (child is TextView) {
                    return child
                }
            }
            return null
        }
    }
}
