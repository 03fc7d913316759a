package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Channel property actions. Opening the channel info editor passes the chat jid, name and topic
 * (the description) together in one call.
 */
interface ChannelPropertiesScreenTransitions {

    fun onBackClicked()
    fun onEditNameClicked()
    fun openAddParticipants(chatJid: String)
    fun openEditChannelInfo(chatJid: String, name: String?, topic: String?)
    fun openChatSearch(chatJid: String)
    fun onDeleteChannel()
}
