/*
 * Extends the Material bottom navigation bar with a numbered badge per menu item, in a circle or
 * hexagon shape. showBadge finds the item view and reuses that item's badge TextView or adds one.
 * It then sets the text and a background picked from the shape and warning flag. onLayout runs on
 * every layout pass and moves each badge to a spot relative to its item's icon.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import sdk.pendo.io.R

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.bottomNavigationStyle
) : com.google.android.material.bottomnavigation.BottomNavigationView(context, attrs, defStyle) {

    enum class BadgeShape {
        HEXAGON, CIRCLE
    }

    /**
     * Callers set shapes per item id before calling showBadge; items without an entry fall back to
     * CIRCLE.
     */
    val badgeShapes: MutableMap<Int, BadgeShape> = mutableMapOf()
    /**
     * Holds the last number passed to showBadge for each item id, even when no item view was
     * found.
     */
    val badgeCounts: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Relies on the menu view being child 0; any other first child makes the cast throw.
     */
    private val menuView: BottomNavigationMenuView
        get() = getChildAt(0) as BottomNavigationMenuView

    fun findItemView(itemId: Int): BottomNavigationItemView? {
        return menuView.findViewById(itemId)
    }

    /** The badge added earlier to this item, or null when it has none. */
    fun findBadgeView(itemView: BottomNavigationItemView): TextView? =
        itemView.findViewById(net.serverdata.ringscape.R.id.bottom_navigation_badge)

    /**
     * Reusing the found badge keeps repeated showBadge calls from stacking duplicate views.
     * Inflating with attachToRoot false and then calling addView lets the code set WRAP_CONTENT
     * params itself.
     */
    fun getOrCreateBadgeView(itemView: BottomNavigationItemView): TextView {
        val badgeView = findBadgeView(itemView)
        if (badgeView != null) {
            return badgeView
        }
        val inflated = LayoutInflater.from(context)
            .inflate(net.serverdata.ringscape.R.layout.badge_outlined, itemView, false) as TextView
        inflated.setTextAppearance(net.serverdata.ringscape.R.style.BottomNavigationView_Badge)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        itemView.addView(inflated, params)
        return inflated
    }

    fun showBadge(itemId: Int, number: Int, hasWarning: Boolean) {
        badgeCounts[itemId] = number
        val shape = badgeShapes.getOrDefault(itemId, BadgeShape.CIRCLE)
        val itemView = findItemView(itemId)
        val badgeView = if (itemView == null) null else getOrCreateBadgeView(itemView)
        if (badgeView != null) {
            // Counts above 99 are capped, e.g. 150 shows "99+" while 7 shows "7"; zero still shows
            // "0".
            badgeView.text =
                if (number > 99) "99+" else number.toString()
        }
        if (badgeView != null) {
            // The background is one of four drawables, one for each pair of shape and warning
            // flag.
            badgeView.setBackgroundResource(
                when (shape) {
                    BadgeShape.HEXAGON -> if (hasWarning) {
                        net.serverdata.ringscape.R.drawable.background_badge_hexagon_warning
                    } else {
                        net.serverdata.ringscape.R.drawable.background_badge_hexagon_normal
                    }

                    BadgeShape.CIRCLE -> if (hasWarning) {
                        net.serverdata.ringscape.R.drawable.background_badge_outlined_warning
                    } else {
                        net.serverdata.ringscape.R.drawable.background_badge_outlined_normal
                    }
                }
            )
        }
        badgeView?.visibility = VISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val itemCount = menuView.childCount
        for (i in 0 until itemCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView

            // Items that never received a badge are skipped.
            val badgeView = itemView.findViewById<View?>(net.serverdata.ringscape.R.id.bottom_navigation_badge) ?: continue

            val iconContainer = itemView.findViewById<View>(net.serverdata.ringscape.R.id.navigation_bar_item_icon_container)

            val baseX = iconContainer.x
            val baseY = iconContainer.y
            val size = iconContainer.width

            // The offsets scale with the icon container's width, e.g. 56 px gives +35 px across
            // and about −4 px up. Translation moves the badge without changing its laid-out
            // position.
            badgeView.translationX = baseX + size * 0.625f
            badgeView.translationY = baseY + size * -0.071428575f
        }
    }
}
