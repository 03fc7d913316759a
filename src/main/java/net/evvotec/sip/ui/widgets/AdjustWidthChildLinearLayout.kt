/*
 * Sizes chosen children of this LinearLayout to the width of the widest visible anchor view, and
 * sizes the layout to that width plus its padding. Comma-separated id names from XML become view
 * ids at construction, and the views are looked up on the first measure pass. When no anchor is
 * visible, the normal measurement stands.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.evvotec.sip.R

class AdjustWidthChildLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val anchorIds = mutableListOf<Int>()
    /**
     * Resolved once, on first use in onMeasure, and then cached, so views added later are never
     * picked up; ids with no matching descendant are dropped.
     */
    private val anchorViews by lazy {
        anchorIds.mapNotNull { findViewById<View>(it) }
    }

    private val adjustChildIds = mutableListOf<Int>()
    private val adjustChildViews by lazy {
        adjustChildIds.mapNotNull { findViewById<View>(it) }
    }

    init {
        attrs?.let {
            val index = 0
            // Index 0 lists the children to adjust and index 1 the anchors. Each comma piece is
            // used as-is as an id name in the app package, and names that resolve to 0 are
            // skipped.
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AdjustWidthChildLinearLayout)

            (typedArray.getString(index) ?: "").split(",").forEach { childId ->
                val adjustChildId = resources.getIdentifier(childId, "id", context.packageName)
                if (adjustChildId != 0) {
                    adjustChildIds.add(adjustChildId)
                }
            }

            val anchorIndex = 1
            (typedArray.getString(anchorIndex) ?: "").split(",").forEach { anchorId ->
                val anchorViewId = resources.getIdentifier(anchorId, "id", context.packageName)
                if (anchorViewId != 0) {
                    anchorIds.add(anchorViewId)
                }
            }

            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The score includes horizontal margins, so each anchor's layoutParams must be
        // MarginLayoutParams or the cast throws; e.g. 100 px with 8+8 margins scores 116 and loses
        // to 120 px with none.
        val anchorViewWithMaxWidth = anchorViews.filter { it.visibility == View.VISIBLE }
            .maxByOrNull {
                val params = it.layoutParams as MarginLayoutParams
                params.marginStart + it.measuredWidth + params.marginEnd
            }

        anchorViewWithMaxWidth?.let {
            val params = it.layoutParams as MarginLayoutParams
            val contentWidth = params.marginStart + it.measuredWidth + params.marginEnd
            adjustChildViews.filter { childView -> childView.visibility == View.VISIBLE }
                .forEach { childView ->
                    val childParams = childView.layoutParams as MarginLayoutParams
                    // The width is exact: the anchor score less the child's own side margins, e.g.
                    // 120 − (4+4) = 112.
                    childView.measure(
                        MeasureSpec.makeMeasureSpec(
                            contentWidth - (childParams.leftMargin + childParams.rightMargin),
                            MeasureSpec.EXACTLY
                        ),
                        getChildMeasureSpec(
                            heightMeasureSpec,
                            paddingTop + paddingBottom + childParams.topMargin + childParams.bottomMargin,
                            childParams.height
                        )
                    )
                }

            // The height from the normal pass is kept; only the width is replaced.
            setMeasuredDimension(
                paddingStart + contentWidth + paddingEnd,
                measuredHeight
            )
        }

    }
}
