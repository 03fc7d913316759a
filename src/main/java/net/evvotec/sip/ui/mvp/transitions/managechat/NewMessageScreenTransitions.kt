package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for new message navigation, recipient search and moving to the next step.
 */
interface NewMessageScreenTransitions {

    fun onBackClicked()
    fun onCloseClicked()
    fun onRecipientSearch(query: String)
    fun onAddRecipient()
    fun next()
}
