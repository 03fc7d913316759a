/*
 * Handles both back and done on the company SMS contacts screen the same way, by clearing the flow
 * step and finishing the router's chain.
 */
package net.evvotec.sip.ui.navigation.managechat

import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions

class ManageChannelCompanySmsContactsTransitions(private val router: ManageChannelSmartRouter) :
    CompanySmsContactsScreenTransitions {

    override fun onBackClicked() {
        router.reset()
    }

    override fun onDoneClicked() {
        router.reset()
    }
}
