package net.evvotec.sip.ui.mvp.transitions.managechat

/**
 * Callbacks for back, adding a participant and moving on from participant selection.
 */
interface NewSmsChannelParticipantsScreenTransitions {

    fun onBackClicked()
    fun onAddParticipantClicked()
    fun next()
}
