/*
 * Declares the on and off Compose states a toggle reads.
 */
package net.evvotec.sip.utils.ui

import androidx.compose.runtime.MutableState

interface ToggleStatesProvider {
    val offState: MutableState<Boolean>
    val onState: MutableState<Boolean>
}
