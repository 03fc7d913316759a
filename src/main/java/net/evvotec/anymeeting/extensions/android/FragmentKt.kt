@file:JvmName("FragmentKt")

package net.evvotec.anymeeting.extensions.android

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.evvotec.anymeeting.R

/**
 * A fragment without a context reports false.
 */
val Fragment.isTablet get() = context?.resources?.getBoolean(R.bool.is_tablet) ?: false

/**
 * True while the fragment cannot work with its views: not added, being removed, detached, or
 * without a view.
 */
fun Fragment.isFragmentInactive(): Boolean = !isAdded || isRemoving || isDetached || view == null

/**
 * True while the fragment can work with its views (the opposite of isFragmentInactive).
 */
val Fragment.isFragmentActive: Boolean
    get() = !isFragmentInactive()

/**
 * The fragment with this id (view container or fragment id) in this manager, or null.
 */
fun FragmentManager.getFragmentById(@IdRes id: Int): Fragment? = findFragmentById(id)

/**
 * Call form of [isTablet], for the callers that ask it as a function.
 */
@JvmName("isTabletLayoutShown")
fun Fragment.isTablet(): Boolean = isTablet
