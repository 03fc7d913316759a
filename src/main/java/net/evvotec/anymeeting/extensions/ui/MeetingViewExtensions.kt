package net.evvotec.anymeeting.extensions.ui

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ScrollView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

private val argbEvaluator = ArgbEvaluator()

private fun blend(transition: Float, startColor: Int, endColor: Int): Int =
    argbEvaluator.evaluate(transition.coerceIn(0f, 1f), startColor, endColor) as Int

/**
 * Tints the view's background with the colour between startColor (transition 0) and endColor
 * (transition 1).
 */
fun applyColorTransition(transition: Float, startColor: Int, endColor: Int, view: View) {
    view.backgroundTintList = ColorStateList.valueOf(blend(transition, startColor, endColor))
}

/**
 * Sets the view's background to the colour between startColor (transition 0) and endColor
 * (transition 1).
 */
fun applyBackgroundColorTransition(transition: Float, startColor: Int, endColor: Int, view: View) {
    view.setBackgroundColor(blend(transition, startColor, endColor))
}

/**
 * Height of the on-screen keyboard in the given insets, 0 when it is hidden.
 */
fun getImeHeight(insets: WindowInsets): Int =
    WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.ime()).bottom

/**
 * Vertical extent of the view: its measured height, plus its top and bottom margins when withMargins is
 * set. A missing view has none.
 */
fun View?.viewHeight(withMargins: Boolean): Float {
    val view = this ?: return 0f
    val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.takeIf { withMargins }
        ?.let { it.topMargin + it.bottomMargin } ?: 0
    return (view.measuredHeight + margins).toFloat()
}

/**
 * Horizontal extent of the view: its measured width, plus its start and end margins when withMargins is
 * set. A missing view has none.
 */
fun View?.viewWidth(withMargins: Boolean): Float {
    val view = this ?: return 0f
    val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.takeIf { withMargins }
        ?.let { it.leftMargin + it.rightMargin } ?: 0
    return (view.measuredWidth + margins).toFloat()
}

/**
 * Pads the view by the given insets.
 */
fun View.applyInsets(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/**
 * Calls onChange after every change of the adapter's data; returns the observer so it can be
 * unregistered.
 */
fun RecyclerView.Adapter<*>.listenChanges(onChange: () -> Unit): RecyclerView.AdapterDataObserver =
    ListenChangesObserver(onChange).also { registerAdapterDataObserver(it) }

/**
 * Removes the scroll listeners from the scrolling children (ScrollView or RecyclerView) of the
 * fragment's root view.
 */
fun Fragment.releaseScrollListeners() {
    val root = view as? ViewGroup ?: return
    for (i in 0 until root.childCount) {
        val child = root.getChildAt(i)
        if (child is ScrollView || child is RecyclerView) {
            child.setOnScrollChangeListener(null)
        }
    }
}
