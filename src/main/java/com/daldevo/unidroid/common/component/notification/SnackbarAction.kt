package com.daldevo.unidroid.common.component.notification

import androidx.compose.runtime.Immutable

/**
 * Equality comes from the data class and compares only the listener, matching this hashCode.
 */
@Immutable
data class SnackbarAction (
    val listener: () -> Unit,
) {
    // The action label is always "Action" and takes part in hashCode and toString.
    override fun hashCode(): Int = "Action".hashCode() * 31 + listener.hashCode()

    override fun toString(): String = "SnackbarAction(text=Action, listener=$listener)"
}
