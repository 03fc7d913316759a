/*
 * Declares back and save callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions

interface EditStatusMessageTransitions {

    fun onBackClicked()
    fun onSaveClicked()
}
