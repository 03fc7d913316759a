/*
 * Declares back and contact-click callbacks, neither carrying data, for an implementer.
 */
package net.evvotec.sip.ui.mvp.transitions.managechat

interface SmsContactsScreenTransitions {

    fun onBackClicked()
    fun onContactClicked()
}
