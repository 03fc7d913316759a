/*
 * Grows or shrinks a LinearLayout to a requested number of children, each inflated from one layout
 * resource set by the templateResId attribute or property. setChildren keeps existing children,
 * inflates and appends new ones or removes trailing ones, and passes each kept or new child and
 * its index to the caller's init callback. When children are added and layout params exist, the
 * height animates from the old content height to the new one over 250 ms, then returns to
 * WRAP_CONTENT.
 */
package net.evvotec.sip.ui.component.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.evvotec.sip.R

class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val inflater: LayoutInflater
    private val wrapContentSpec: Int

    /**
     * Layout resource inflated for each added child, read from index 0 of the ExpandableLayout
     * styleable; 0 means none, and adding a child then throws IllegalStateException.
     */
    var templateResId: Int = 0

    init {
        inflater = LayoutInflater.from(context)
        wrapContentSpec = View.MeasureSpec.makeMeasureSpec(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            View.MeasureSpec.UNSPECIFIED
        )

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout)
            try {
                templateResId = typedArray.getResourceId(0, 0)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * When the count already equals numChildren, no child is added or removed, and init is called
     * again for the existing children.
     */
    fun setChildren(numChildren: Int, init: (View, Int) -> Unit) {
        val newViews = mutableListOf<View>()
        // Existing children are initialised before any new one is inflated, and each new child is
        // added at the end and initialised with its real index.
        if (childCount < numChildren) {
            for (i in 0 until childCount) {
                init(getChildAt(i), i)
            }
            for (i in childCount until numChildren) {
                val newChildId = templateResId
                if (newChildId == 0) throw IllegalStateException("Template not specified")

                val newView = inflater.inflate(newChildId, this, false)
                addView(newView)
                init(newView, indexOfChild(newView))
                newViews.add(newView)
            }
            // Measures the layout with its new children, then subtracts their heights to recover
            // the earlier height. Example: old content of 200 px plus two 50 px children gives
            // startHeight 300 and endHeight 200, so the height animates from 200 to 300.
            measure(wrapContentSpec, wrapContentSpec)
            val startHeight = measuredHeight

            var newViewsHeight = 0
            newViews.forEach { v ->
                v.measure(wrapContentSpec, wrapContentSpec)
                newViewsHeight += v.measuredHeight
            }

            val endHeight = startHeight - newViewsHeight

            if (endHeight != startHeight) {
                // Without layout params the children are still added, but nothing is animated.
                layoutParams?.let {
                    val animator = ValueAnimator.ofInt(endHeight, startHeight)
                    animator.addUpdateListener { animation ->
                        val params = it
                        params.height = animation.animatedValue as Int
                        layoutParams = params
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        // End and cancel both restore WRAP_CONTENT, so the layout does not stay at
                        // the last animated pixel height.
                        override fun onAnimationEnd(animation: Animator) {
                            val params = it
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams = params
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            val params = it
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams = params
                        }

                        override fun onAnimationStart(animation: Animator) {}
                    })
                    animator.duration = 250L
                    animator.start()
                }
            }

        } else {
            // Removes children from the end, so the first numChildren keep their positions.
            for (i in childCount - 1 downTo numChildren) {
                removeViewAt(i)
            }
            for (i in 0 until numChildren) {
                init(getChildAt(i), i)
            }
        }
    }
}
