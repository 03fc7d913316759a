/*
 * Linear layout that stretches chosen children to its full inner width after normal measuring. The
 * children are named in XML as a comma-separated list of id names, which init resolves to ids. The
 * ids are turned into views once, on the first measure, and onMeasure then re-measures those views
 * at an exact width while keeping their measured height.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.evvotec.sip.R

class WidenChildLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val widenChildIds = ArrayList<Int>()

    /**
     * Resolved on first use, which is the first measure, and then cached, so views added or
     * replaced later are not picked up. Ids not found among the descendants are skipped.
     */
    private val widenChildViews by lazy {
        val list = ArrayList<View>()
        for (id in widenChildIds) {
            findViewById<View?>(id)?.let { list.add(it) }
        }
        list
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.WidenChildLinearLayout)
                .apply {
                    // For example "title,subtitle" gives two lookups. Names are not trimmed. Any
                    // name that does not resolve yields 0 and is dropped, including the single
                    // empty name produced by a missing attribute.
                    getString(0).orEmpty()
                        .split(",")
                        .forEach { name ->
                            val id = resources.getIdentifier(name, "id", context.packageName)
                            if (id != 0) {
                                widenChildIds.add(id)
                            }
                        }
                    recycle()
                }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (child in widenChildViews) {
            if (child.visibility != View.VISIBLE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            // For example, a measured width of 400 with 16 padding on each side and 8 margin on
            // each side gives 352. Invisible and gone children were already skipped above.
            val childWidth = measuredWidth - (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin)
            val childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
            child.measure(childWidthSpec, childHeightSpec)
        }
    }
}
