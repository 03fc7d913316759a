@file:JvmName("FragmentKt")

package net.evvotec.anymeeting.extensions.android

import androidx.fragment.app.Fragment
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
