package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for back and name changes while naming a new SMS channel.
 */
interface NewSmsChannelNameScreenTransitions {

    fun onBackClicked()
    fun onNameChanged(name: String)
}
