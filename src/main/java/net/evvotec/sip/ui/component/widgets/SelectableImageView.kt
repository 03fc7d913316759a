/*
 * Shows styledDrawable while activated and the normal image otherwise. It does this by wrapping
 * each drawable passed to setImageDrawable in a SelectableDrawable, a StateListDrawable with the
 * activated layer first and a wildcard layer second. If animateSelection is set before a real
 * change of activated state, setActivated starts the helper's fade-out instead; its listener then
 * applies the state and fades back in. The base setActivated is reached only through the helper's
 * onChanged callback.
 */
package net.evvotec.sip.ui.component.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference
import net.evvotec.sip.R

open class SelectableImageView : AppCompatImageView, ISelectableImageView {

    // The helper applies the final activated state through the base implementation.
    private val helper: SelectableImageViewHelper =
        SelectableImageViewHelper(this, { super.setActivated(it) })

    class SelectableDrawable : StateListDrawable() {
        // Weak references to the layers, styled at index 0 and normal at index 1, used to forward
        // bounds and to recover the normal image.
        val weakDrawables = ArrayList<WeakReference<Drawable?>>(2)

        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            super.setBounds(left, top, right, bottom)
            // Every reachable layer gets the bounds, not only the one shown, so the hidden layer
            // is already sized when the state switches.
            weakDrawables.forEach { it.get()?.setBounds(left, top, right, bottom) }
        }
    }

    companion object {
        @JvmField
        val ACTIVATED_STATE_SET = intArrayOf(android.R.attr.state_activated)
    }

    /**
     * Stays null when no attrs are given, leaving the activated state without an image.
     */
    private var styledDrawable: Drawable? = null

    /**
     * Set before the next activated change to fade to the new state instead of switching at once.
     */
    var animateSelection: Boolean
        get() = helper.pendingToggle
        set(value) {
            helper.pendingToggle = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readStyledAttributes(context, attrs)
    }

    constructor(context: Context) : super(context)

    final override fun clearAnimation() {
        super.clearAnimation()
        helper.toMiddleAnimation.value.cancel()
        helper.fromMiddleAnimation.value.cancel()
    }

    private fun readStyledAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.idsSingleC)
            this.styledDrawable = typedArray.getDrawable(0)
        } finally {
            typedArray?.recycle()
        }
        // The super constructor may have set the image before the styled drawable was read.
        (drawable as? SelectableDrawable)?.weakDrawables?.getOrNull(1)?.get()?.let {
            // For example, an XML src wrapped while styledDrawable was still null is wrapped again
            // here, now with the styled layer.
            setImageDrawable(it)
        }
    }

    override fun setActivated(activated: Boolean) {
        helper.toMiddleAnimation.value.cancel()
        helper.fromMiddleAnimation.value.cancel()

        // A fade runs only for a real change, for example animateSelection set and activated true
        // on a view that is not yet activated.
        if (helper.pendingToggle && activated != isActivated) {
            startAnimation(helper.toMiddleAnimation.value)
        } else {
            helper.onChanged(activated)
        }
        // One-shot: every call clears the flag, animated or not.
        helper.pendingToggle = false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(
            SelectableDrawable().apply {
                weakDrawables.clear()
                weakDrawables.add(WeakReference(styledDrawable))
                // The activated state is added first because a StateListDrawable shows the first
                // state that matches, and the wildcard matches every state.
                addState(ACTIVATED_STATE_SET, styledDrawable)
                weakDrawables.add(WeakReference(drawable))
                addState(StateSet.WILD_CARD, drawable)
            }
        )
    }
}
