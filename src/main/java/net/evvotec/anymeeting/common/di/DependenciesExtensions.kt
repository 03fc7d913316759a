/*
 * Fragment and Context helpers find a host that implements HasDependencies and fetch a typed
 * Dependencies entry from its class-keyed map. They throw NullPointerException when the host or
 * entry is missing.
 */
package net.evvotec.anymeeting.common.di

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * Checks only the direct parent fragment, or the activity when there is none; no further ancestors
 * are searched.
 */
inline fun <reified T> Fragment.findParentWithInterface(): T =
    (if (parentFragment == null) activity else parentFragment) as? T
        ?: throw NullPointerException("This method can be called only inside activity that implements ${T::class}")

inline fun <reified T> Fragment.findParentFragment(): T? = parentFragment as? T

inline fun <reified T : Dependencies> Fragment.findDependencies(): T {
    return (findParentWithInterface<HasDependencies>()).dependencies[T::class.java] as? T
        ?: throw NullPointerException("You can't call this method here due to unprepared state")
}

inline fun <reified T : Dependencies> Context.findActivityDependencies(): T {
    // Unwrap context wrappers until a context providing dependencies is found
    var context: Context? = this
    // Stops at the first HasDependencies context or at a non-wrapper. If it stops at a
    // non-wrapper, the cast below fails and the method throws.
    while (context is ContextWrapper && context !is HasDependencies) {
        context = context.baseContext
    }
    return (context as? HasDependencies)?.dependencies?.get(T::class.java) as? T
        ?: throw NullPointerException("You can't call this method here due to unprepared state")
}
