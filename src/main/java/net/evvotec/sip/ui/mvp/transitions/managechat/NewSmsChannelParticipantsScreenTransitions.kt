package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for back, ending the flow and moving on from participant selection.
 */
interface NewSmsChannelParticipantsScreenTransitions {

    fun onBackClicked()
    fun finishFlow()
    fun next()
}
