/*
 * A LinearLayout that keeps a requested number of children, inflated from a template layout named
 * in XML, and animates its own height when children are added. setChildren adds or removes
 * children to reach the count and calls the caller's init on each one. When it grows, it measures
 * the old and new heights and drives layoutParams.height with a ValueAnimator.
 * HeightChangeAnimatorListener then returns the height to WRAP_CONTENT.
 */
package net.evvotec.sip.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import net.evvotec.sip.R

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = defaultValue
): LinearLayout(context, attributeSet, defStyle) {
    companion object {
        private const val defaultValue = 0
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Template layout read from the first attribute of the ExpandableLayout styleable. A value of
     * 0 means none, and setChildren then throws as soon as it has to add a child.
     */
    @LayoutRes
    private var templateResId: Int = 0
    private val wrapContentMeasureSpec = MeasureSpec.makeMeasureSpec(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        MeasureSpec.UNSPECIFIED
    )

    /**
     * Without an attribute set, for example when the view is created in code, the template stays
     * 0. Only shrinking or re-initialising existing children works then.
     */
    init {
        attributeSet?.let { set ->
            context.obtainStyledAttributes(set, R.styleable.ExpandableLayout)?.let { typedArray ->
                try {
                    templateResId = typedArray.getResourceId(0, defaultValue)
                } finally {
                    typedArray.recycle()
                }
            }
        }
    }

    /**
     * It should be lightweight because initiates load of all view hierarchy
     * do not call in ListViews (if you have no template at least)
     */
    fun setChildren(childsCount: Int, init: (item: View, position: Int) -> Unit) {
        // With an equal count no child is added or removed, and init is called for the existing children.
        if (childCount < childsCount) {
            // Collects only the children inflated in this call, so their heights can be subtracted
            // to find the height before expansion.
            val newChilds = mutableListOf<View>()
            repeat(childCount) { position ->
                getChildAt(position).let { child -> init(child, position) }
            }
            repeat(childsCount - getChildCount()) {

                if (templateResId == 0) {
                    throw IllegalStateException("Template not specified")
                }

                val layout = layoutInflater.inflate(templateResId, this, false).apply {
                    addView(this)
                }

                // indexOfChild gives the position just appended, so init sees positions continuing
                // after the existing children, for example 3 and 4 when growing from 3 to 5.
                init(layout, indexOfChild(layout))

                newChilds.add(layout)
            }

            measure(wrapContentMeasureSpec, wrapContentMeasureSpec)

            val expectedHeight = measuredHeight
            // The start height is the full measured height minus the new children's heights. With
            // a total of 300 px and two new children of 50 px each, the animation runs from 200 to
            // 300 px.
            val initialHeight = expectedHeight - newChilds.sumOf { view ->
                view.measure(wrapContentMeasureSpec, wrapContentMeasureSpec)

                view.measuredHeight
            }

            // No animation runs when the new children measure to zero height or the layout has no
            // layoutParams yet. The children are still added either way.
            if (initialHeight != expectedHeight) {
                layoutParams?.let { layoutParams ->

                    ValueAnimator.ofInt(initialHeight, expectedHeight).apply {
                        addUpdateListener { valueAnimator ->
                            (valueAnimator.animatedValue as? Int)?.let { value ->
                                layoutParams.height = value

                                // Reassigning layoutParams makes the view request a new layout
                                // with the animated height on each frame.
                                this@ExpandableLayout.layoutParams = layoutParams
                            }
                        }
                        addListener(
                            HeightChangeAnimatorListener(
                                layoutParams = layoutParams,
                                layout = this@ExpandableLayout
                            )
                        )
                        duration = 250
                    }.start()
                }
            }
        } else {
            // Removes children from the end. For 5 children and a count of 2, indices 4, 3 and 2
            // are removed and the first two are reused.
            for (i in (childCount - 1) downTo childsCount) {
                removeViewAt(i)
            }

            repeat(childsCount) { position ->
                getChildAt(position).let { child -> init(child, position) }
            }
        }
    }
}
