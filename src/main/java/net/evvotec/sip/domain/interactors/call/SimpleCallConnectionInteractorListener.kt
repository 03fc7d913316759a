package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.utils.io.AudioStreamManager

/**
 * The audio listener a [SimpleCallConnectionInteractor] registers when it is created: every audio
 * route change is passed on to the interactor's callback as a new audio route state.
 */
class SimpleCallConnectionInteractorListener(
    @JvmField val interactor: SimpleCallConnectionInteractor
) : AudioStreamManager.AudioSettingsListener {

    override fun onAudioModeChanged() {
        interactor.onAudioStateChanged(-1, interactor.getAudioState(-1))
    }
}
