package net.evvotec.anymeeting.extensions.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.annotation.DimenRes
import androidx.core.view.WindowInsetsCompat
import net.evvotec.anymeeting.common.ui.BaseFragment

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0) //hide keyboard
}

@JvmName("hideKeyboardExt")
fun View.hideKeyboard() = hideKeyboard(this)

@JvmName("showKeyboardExt")
fun EditText.showKeyboard() = showKeyboard(this)

inline fun BaseFragment.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun showKeyboard(editText: EditText) {
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so the input method has a focused target when asked to show.
    editText.requestFocus()
    imm.showSoftInput(editText, 0)
}

/**
 * Returns the padded content area in screen pixels from the measured size, so it needs a measured
 * view. Example: a view at (100, 200), measured 50x40 with 5px padding on each side, gives
 * RectF(105, 205, 145, 235).
 */
inline fun View.getBoundsOnScreen(): RectF {
    val coords = IntArray(2)
    getLocationOnScreen(coords)
    return RectF(
        coords[0] + paddingStart.toFloat(),
        coords[1] + paddingTop.toFloat(),
        coords[0] + measuredWidth - paddingEnd.toFloat(),
        coords[1] + measuredHeight - paddingBottom.toFloat()
    )
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setSafeOnClickListener(view: View, clicker: (View) -> Unit) {
    val safeClickListener = SafeClickListener { clicker.invoke(it) }
    view.setOnClickListener(safeClickListener)
}

@Suppress("NOTHING_TO_INLINE")
inline fun View.setMargins(start: Int?, top: Int?, end: Int?, bottom: Int?) {
    // A view with no layout params is left unchanged.
    val params = layoutParams ?: return
    (params as? ViewGroup.MarginLayoutParams)?.run {
        // A null argument keeps that side's current margin.
        setMargins(start ?: marginStart, top ?: topMargin, end ?: marginEnd, bottom ?: bottomMargin)
    }
    // The params are assigned back so the view lays out again with the new margins.
    layoutParams = params
}

/**
 * A null argument keeps that side's current padding; start padding is never changed.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmOverloads
inline fun View.setPaddingFromResources(
    @DimenRes bottom: Int? = null,
    @DimenRes top: Int? = 2131166377,
    @DimenRes end: Int? = 2131166364
) = setPaddingRelative(
    paddingStart,
    top?.run { resources.getDimensionPixelSize(this) } ?: paddingTop,
    end?.run { resources.getDimensionPixelSize(this) } ?: paddingEnd,
    bottom?.run { resources.getDimensionPixelSize(this) } ?: paddingBottom
)

/**
 * Sets the padding of the sides named in sides (1 left, 2 top, 4 right, 8 bottom, added
 * together) to the given dimension; the other sides keep theirs.
 */
fun View.setDimensionPadding(@DimenRes padding: Int, sides: Int) {
    val size = resources.getDimensionPixelSize(padding)
    setPadding(
        if (sides and 1 != 0) size else paddingLeft,
        if (sides and 2 != 0) size else paddingTop,
        if (sides and 4 != 0) size else paddingRight,
        if (sides and 8 != 0) size else paddingBottom
    )
}

@JvmOverloads
@Suppress("NOTHING_TO_INLINE")
inline fun View.setMarginsStartBottom(startInt: Int? = null, bottomInt: Int? = null) =
    setMargins(startInt, null, null, bottomInt)

/**
 * Returns the IME bottom inset in pixels. Example: 180 gives 0 and 600 gives 600.
 */
inline fun getKeyboardInset(insets: WindowInsets): Int {
    var inset = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.ime()).bottom
    // Small IME insets are treated as no keyboard
    if (inset < 250)
        inset = 0

    return inset
}

inline fun View.clearMargins() {
    // The insets listener is removed as well, so later inset dispatches no longer reach it.
    this.setOnApplyWindowInsetsListener(null)
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        leftMargin = 0
        topMargin = 0
        rightMargin = 0
        bottomMargin = 0
    }
}

@SuppressLint("ClickableViewAccessibility")
fun CompoundButton.setOnUserCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
    // The same wrapper is both the check listener and the touch delegate, so touches set its flag
    // and only user-driven changes reach the listener.
    val userListener = UserCheckedChangeListener(listener)
    setOnCheckedChangeListener(userListener)
    setOnTouchListener { _, _ ->
        // Marks the next check change as user-made; the touch is not consumed, so the button
        // still toggles.
        userListener.userTouched = true
        false
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun measureHeight(view: View?, isConstant: Boolean) = when {
    view == null -> 0f
    isConstant -> view.measuredHeight.toFloat()
    else -> (view.measuredHeight - view.paddingBottom - view.paddingTop).toFloat()
}

@Suppress("NOTHING_TO_INLINE")
inline fun measureWidth(view: View?, isConstant: Boolean) = when {
    view == null -> 0f
    isConstant -> view.measuredWidth.toFloat()
    else -> (view.measuredWidth - view.paddingStart - view.paddingEnd).toFloat()
}

/**
 * Sets a click listener that ignores repeated clicks (see SafeClickListener).
 */
@JvmName("setSafeOnClickListenerExt")
fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onClick))
}

/**
 * Sets the padding of each side given; a null side keeps its current padding.
 */
fun View.updatePaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)

/**
 * Sets the margins given, in pixels; a null side keeps its margin, and a view without margin
 * layout params is left unchanged.
 */
fun View.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargins(start, top, end, bottom)

fun View.updateMarginStart(start: Int) = setMargins(start, null, null, null)

/**
 * Keeps the view's content clear of a bottom inset, in pixels, by its bottom padding.
 */
fun View.setBottomInset(inset: Int) = updatePaddings(bottom = inset)

/**
 * The view's whole rectangle in screen pixels. Example: a view at (100, 200), 50x40, gives
 * RectF(100, 200, 150, 240).
 */
fun View.rectOnScreen(): RectF {
    val coords = IntArray(2)
    getLocationOnScreen(coords)
    return RectF(
        coords[0].toFloat(),
        coords[1].toFloat(),
        (coords[0] + width).toFloat(),
        (coords[1] + height).toFloat()
    )
}

/**
 * Height of the on-screen keyboard in these insets, 0 when it is hidden.
 */
fun WindowInsets.imeHeight(): Int = getImeHeight(this)
