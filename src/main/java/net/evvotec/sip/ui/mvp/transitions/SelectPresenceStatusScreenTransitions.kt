/*
 * Declares back and done callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions

interface SelectPresenceStatusScreenTransitions {

    fun onBackClicked()
    fun onDoneClicked()
}
