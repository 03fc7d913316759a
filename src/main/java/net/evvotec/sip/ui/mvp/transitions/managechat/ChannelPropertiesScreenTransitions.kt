package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Channel property actions. Saving passes name, topic and description together in one call.
 */
interface ChannelPropertiesScreenTransitions {

    fun onBackClicked()
    fun onEditNameClicked()
    fun onNameChanged(name: String)
    fun saveChannel(chatJid: String, name: String?, topic: String?)
    fun onTopicChanged(topic: String)
    fun onDeleteChannel()
}
