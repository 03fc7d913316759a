@file:JvmName("BackdropKt")

package net.evvotec.anymeeting.extensions.android

import android.view.ViewParent
import androidx.fragment.app.Fragment
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BackdropContainerLayout

/**
 * The nearest backdrop layout around the fragment's view, or null (also without a view).
 */
private fun Fragment.findBackdropLayout(): BackdropContainerLayout? {
    var parent: ViewParent? = view?.parent
    while (parent != null && parent !is BackdropContainerLayout) {
        parent = parent.parent
    }
    return parent as? BackdropContainerLayout
}

/**
 * True when the fragment's view sits inside a backdrop layout.
 */
val Fragment.isAttached: Boolean
    get() = findBackdropLayout() != null

/**
 * True when the backdrop around the fragment's view is open; false outside a backdrop.
 */
val Fragment.isBackdropOpen: Boolean
    get() = findBackdropLayout()?.isOpen == true

/**
 * The backdrop's own menu (its close action) applies only to a fragment shown inside a backdrop.
 */
val Fragment.isMenuAvailable: Boolean
    get() = isAttached
