package net.evvotec.sip.ui.mvp.transitions.profile

/**
 * Navigation out of the profile screen: leaving it, and opening the status (mood) message editor
 * with the current message, which may be null.
 */
interface ProfileScreenTransitions {

    fun closeScreen()

    fun openInputMoodMessage(message: String?)

    // The rows of the profile screen.
    fun openUserStatus()
    fun openUserMessageStatus()
    fun openCallSettings()
    fun openMeetingSettings()
    fun openUserAgentSettings()
    fun openFmFmSettings()
    fun openVoiceMail()
    fun openSilentMode()
}
