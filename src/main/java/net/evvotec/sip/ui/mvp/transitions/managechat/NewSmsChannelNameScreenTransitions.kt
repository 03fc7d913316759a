package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for back and for opening the chat once the new SMS channel is named.
 */
interface NewSmsChannelNameScreenTransitions {

    fun onBackClicked()
    fun openChat(chatJid: String)
}
