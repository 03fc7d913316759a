package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for new message navigation: opening a chat or an SMS screen, and moving to the next step.
 */
interface NewMessageScreenTransitions {

    fun onBackClicked()
    fun openSmsContacts()
    fun openChat(chatJid: String)
    fun openNewSmsChannelParticipants()
    fun next()
}
