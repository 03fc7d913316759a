/*
 * Image view that shows an activated image or a normal one depending on its activated state, and
 * can flip between them with a two-part animation. setImageDrawable wraps each image in a state
 * list that pairs it with the activated image read from XML. setActivated either applies the state
 * at once or starts the helper's to-middle animation. It animates only when the helper's
 * pendingToggle is set and the state really changes. When that half ends, the state is applied
 * through the callback given to the helper, and the from-middle half plays.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference
import net.evvotec.sip.ui.R

open class SelectableImageView : AppCompatImageView, ISelectableImageView {

    /**
     * The callback calls super.setActivated and so bypasses the override below, which means
     * applying a state from the helper does not re-enter the animation logic.
     */
    private val helper = SelectableImageViewHelper(this) {
        applySuperActivated(it)
    }

    private var activatedDrawable: Drawable? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        if (set != null) {
            context.obtainStyledAttributes(set, R.styleable.SelectableImageView)
                .apply {
                    try {
                        // Reads index 0 of the SelectableImageView styleable, which stays null
                        // when the attribute is absent. recycle sits in finally, so the array is
                        // returned even if reading throws.
                        activatedDrawable = getDrawable(0)
                    } finally {
                        recycle()
                    }
                }
        }
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        if (set != null) {
            context.obtainStyledAttributes(set, R.styleable.SelectableImageView)
                .apply {
                    try {
                        activatedDrawable = getDrawable(0)
                    } finally {
                        recycle()
                    }
                }
        }
    }

    override fun clearAnimation() {
        super.clearAnimation()
        helper.animationToMiddle.cancel()
        helper.animationFromMiddle.cancel()
    }

    private fun applySuperActivated(activated: Boolean) {
        super.setActivated(activated)
    }

    override fun setActivated(activated: Boolean) {
        // Any running flip is cancelled first, so each request starts from a clean state. Only a
        // pending toggle with a real change animates, and the activated state then changes only
        // when the to-middle half ends. pendingToggle is reset afterwards, so it affects only one
        // call.
        helper.animationToMiddle.cancel()
        helper.animationFromMiddle.cancel()
        if (helper.pendingToggle) {
            val imageView: AppCompatImageView = helper.imageView
            if (activated != imageView.isActivated) {
                imageView.startAnimation(helper.animationToMiddle)
            } else {
                helper.onSelectedChanged(activated)
            }
        } else {
            helper.onSelectedChanged(activated)
        }
        helper.pendingToggle = false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val selectableDrawable = SelectableDrawable()
        selectableDrawable.drawables.clear()
        selectableDrawable.drawables.add(WeakReference(activatedDrawable))
        // StateListDrawable uses the first entry whose state matches. The activated entry must
        // therefore come before the wildcard entry, which matches any state and serves as the
        // fallback.
        selectableDrawable.addState(ACTIVATED_STATE_SET, activatedDrawable)
        selectableDrawable.drawables.add(WeakReference(drawable))
        selectableDrawable.addState(StateSet.WILD_CARD, drawable)
        super.setImageDrawable(selectableDrawable)
    }

    // Passes its bounds on to every state drawable
    class SelectableDrawable : StateListDrawable() {
        /**
         * Holds weak references to the activated and normal drawables, in that order. Cleared
         * references are skipped when bounds are set.
         */
        val drawables = ArrayList<WeakReference<Drawable>>(2)

        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            super.setBounds(left, top, right, bottom)
            for (ref in drawables) {
                val drawable = ref.get()
                drawable?.setBounds(left, top, right, bottom)
            }
        }
    }

    private companion object {
        val ACTIVATED_STATE_SET = intArrayOf(android.R.attr.state_activated)
    }
}
