/*
 * A LinearLayout that re-measures chosen children after its normal measure pass. Each chosen child
 * gets exactly this layout's measured width minus its horizontal padding and the child's
 * horizontal margins, and keeps its own measured height. The children are named by a
 * comma-separated list of id entry names in a style attribute, resolved to ids at construction.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.evvotec.sip.R

@Suppress("unused")
class WidenChildLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val UNSET = 0
    }

    private val widenChildIds = ArrayList<Int>()
    /**
     * Looked up on first measure and cached, so children added later are not seen.
     */
    private val widenChildView by lazy {
        widenChildIds.map { findViewById<View>(it) }
    }

    init {
        attrs?.let {
            // Names that do not resolve to an id give 0 and are skipped.
            context.obtainStyledAttributes(attrs, R.styleable.idsSingleE).let { array ->
                array.getString(0).orEmpty().split(",")
                    .forEach { resourceName ->
                        resources.getIdentifier(
                            resourceName,
                            "id",
                            context.packageName
                        )
                            .takeIf { it != 0 }
                            ?.let { resolvedId ->
                                widenChildIds.add(resolvedId)
                            }
                    }
                array.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentWidth = measuredWidth
        widenChildView.forEach { view ->
            if (view.visibility != View.VISIBLE) {
                return@forEach
            }
            val lp = view.layoutParams as MarginLayoutParams
            // For example, width 1080, padding 16 + 16 and margins 8 + 8 give 1032.
            val viewWidth = currentWidth - (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin)
            view.measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY),
            )
        }
    }
}
