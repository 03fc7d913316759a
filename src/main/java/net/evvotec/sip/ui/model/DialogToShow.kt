/*
 * Sealed marker type. The empty companion object allows companion extension functions on
 * DialogToShow.
 */
package net.evvotec.sip.ui.model

sealed interface DialogToShow {
    companion object
}
