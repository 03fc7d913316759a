package net.evvotec.anymeeting.extensions.ui

import android.view.View
import android.view.WindowInsets

/**
 * Reports the keyboard height (0 below 250px, see getKeyboardInset) on each inset dispatch, and
 * then lets the view apply the insets itself.
 */
class KeyboardInsetsListener(private val onKeyboardInset: (Int) -> Unit) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        onKeyboardInset(getKeyboardInset(insets))
        return v.onApplyWindowInsets(insets)
    }
}
