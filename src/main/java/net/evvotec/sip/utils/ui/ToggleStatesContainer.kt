/*
 * Holds Compose state for a toggle: offState starts false and changes through updateOffState,
 * while onState starts true and is never changed here.
 */
package net.evvotec.sip.utils.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ToggleStatesContainer : ToggleStatesProvider {
    private val offStateValue = mutableStateOf(false)
    private val onStateValue = mutableStateOf(true)

    override val offState: MutableState<Boolean> = offStateValue
    override val onState: MutableState<Boolean> = onStateValue

    fun updateOffState(value: Boolean) {
        offStateValue.value = value
    }
}
