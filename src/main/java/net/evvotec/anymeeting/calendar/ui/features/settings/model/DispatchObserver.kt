/*
 * Adapts a Kotlin callback to a LiveData Observer and tags it with an Int selector. Every branch
 * of onChanged, including the fallback, hands the value unchanged to the same callback. The
 * selector therefore never changes behaviour, and any Int is accepted.
 */
package net.evvotec.anymeeting.calendar.ui.features.settings.model

import androidx.lifecycle.Observer

/**
 * Both properties are public and fixed at construction; the selector is read only inside
 * onChanged.
 */
class DispatchObserver<T> constructor(val selector: Int, val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        // Selector 0 calls the callback directly. Selectors 1 to 28 stood for the fragments'
        // forwarding helpers, each of which passes the value straight to the callback.
        when (selector) {
            // Putting the callback in parentheses calls it in exactly the same way as the other
            // branches.
            0 -> {
                (callback)(value)
            }
            // Branches 1 through 28 are identical: each passes the value once to the callback and
            // returns nothing.
            1 -> {
                callback(value)
            }
            2 -> {
                callback(value)
            }
            3 -> {
                callback(value)
            }
            4 -> {
                callback(value)
            }
            5 -> {
                callback(value)
            }
            6 -> {
                callback(value)
            }
            7 -> {
                callback(value)
            }
            8 -> {
                callback(value)
            }
            9 -> {
                callback(value)
            }
            10 -> {
                callback(value)
            }
            11 -> {
                callback(value)
            }
            12 -> {
                callback(value)
            }
            13 -> {
                callback(value)
            }
            14 -> {
                callback(value)
            }
            15 -> {
                callback(value)
            }
            16 -> {
                callback(value)
            }
            17 -> {
                callback(value)
            }
            18 -> {
                callback(value)
            }
            19 -> {
                callback(value)
            }
            20 -> {
                callback(value)
            }
            21 -> {
                callback(value)
            }
            22 -> {
                callback(value)
            }
            23 -> {
                callback(value)
            }
            24 -> {
                callback(value)
            }
            25 -> {
                callback(value)
            }
            26 -> {
                callback(value)
            }
            27 -> {
                callback(value)
            }
            28 -> {
                // This is the highest listed selector, and it is handled the same way as selector
                // 0.
                callback(value)
            }
            else -> {
                // Negative selectors and those above 28 land here and still reach the callback, so
                // no value is dropped.
                callback(value)
            }
        }
    }
}
