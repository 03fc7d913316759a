/*
 * Navigation destinations; integer indices elsewhere select entries, so entry order matters, and
 * isHomeOrJoin is true only for HOME and JOIN.
 */
package net.evvotec.anymeeting.common.ui

import androidx.annotation.Keep

enum class NavigationTarget {
    MEETING, JOIN, HOME, PHONE;

    @get:Keep
    val isHomeOrJoin: Boolean
        get() = arrayOf(HOME, JOIN).contains(this)
}
