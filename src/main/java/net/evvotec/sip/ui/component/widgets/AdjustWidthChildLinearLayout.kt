/*
 * A LinearLayout that, after normal measurement, forces one set of children to the width of the
 * widest child in a second set. Both sets are read in init from XML attributes as comma-separated
 * id names. They are resolved to views lazily on the first measure and used only in onMeasure,
 * which also sets the layout's own width to fit that anchor width.
 */
package net.evvotec.sip.ui.component.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import net.evvotec.sip.R

class AdjustWidthChildLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, DEFAULT_FLAGS) {
    /**
     * Filled from secondIds, while adjustChildIds below is filled from firstIds.
     */
    protected val anchorIds = mutableListOf<Int>()
    /**
     * Resolved once, on first access in onMeasure. Ids not found among descendants are dropped,
     * and later changes to the id lists or the view tree are not picked up.
     */
    private val anchorViews by lazy { anchorIds.mapNotNull { findViewById<View?>(it) } }
    protected val adjustChildIds = mutableListOf<Int>()
    private val adjustChildView by lazy { adjustChildIds.mapNotNull { findViewById<View?>(it) } }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.idsPair)
            // Names are looked up as id resources of the app package. A missing attribute yields a
            // single empty name, and names with no matching id (identifier 0) are skipped.
            a.getString(R.styleable.idsPair_firstIds).orEmpty().split(",").forEach {
                val id = resources.getIdentifier(it, "id", context.packageName)
                if (id != 0) {
                    adjustChildIds.add(id)
                }
            }
            a.getString(R.styleable.idsPair_secondIds).orEmpty().split(",").forEach {
                val id = resources.getIdentifier(it, "id", context.packageName)
                if (id != 0) {
                    anchorIds.add(id)
                }
            }
            a.recycle()
        }
    }

    // Stretches the visible adjustable children to the width of the widest visible anchor view.
    @SuppressLint("WrongCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width includes horizontal margins, so an anchor measured at 200 with margins 8 and 8
        // scores 216. With no visible anchor, nothing below runs and the normal measurement
        // stands.
        anchorViews.asSequence().filter { it.isVisible }.maxByOrNull {
            with(it.layoutParams as MarginLayoutParams) {
                it.measuredWidth + marginStart + marginEnd
            }
        }?.let {
            with(it.layoutParams as MarginLayoutParams) {
                val titleWidthWithMargin = it.measuredWidth + marginStart + marginEnd
                adjustChildView.forEachIndexed { _, view ->
                    if (view.isVisible) {
                        with(view.layoutParams as MarginLayoutParams) {
                            // Each visible adjustable child gets an exact width equal to the
                            // anchor width minus its own left and right margins, e.g. 216 − (4 +
                            // 4) = 208. Its height spec comes from the parent's height spec, this
                            // layout's vertical padding, the child's vertical margins and its
                            // layout height.
                            view.measure(
                                MeasureSpec.makeMeasureSpec(
                                    titleWidthWithMargin - (leftMargin + rightMargin),
                                    MeasureSpec.EXACTLY
                                ),
                                ViewGroup.getChildMeasureSpec(
                                    heightMeasureSpec,
                                    paddingTop + paddingBottom + bottomMargin + topMargin,
                                    height
                                )
                            )
                        }
                    }
                }
                // The width becomes the anchor width plus this layout's horizontal padding,
                // ignoring the incoming width spec, and the height from the first pass is kept.
                setMeasuredDimension(
                    paddingStart + titleWidthWithMargin + paddingEnd,
                    measuredHeight
                )
            }
        }
    }

    protected companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is applied.
         */
        const val DEFAULT_FLAGS = 0
    }
}
