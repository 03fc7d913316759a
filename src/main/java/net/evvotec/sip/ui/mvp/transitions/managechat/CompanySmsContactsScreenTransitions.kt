/*
 * Declares back and done callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.managechat

interface CompanySmsContactsScreenTransitions {

    fun onBackClicked()
    fun onDoneClicked()
}
