/*
 * Reacts to voicemail audio player events by updating the item the presenter reports as playing
 * and by toggling the view's controls and proximity sensor. onPrepared enables the controls. Pause
 * and stop both clear the playing flag and stop the sensor, but only stop clears the progress and
 * only pause disables the controls.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.ui.fragments.voicemail.VoicemailAudioTime
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer

class VoicemailPresenterPlayIsPlayingStarted1(
    private val presenter: VoicemailPresenter
) : BaseAudioPlayer.Listener {

    override fun onPrepared() {
        presenter.view.setPlayControlsEnabled(true)
    }

    override fun onStop() {
        // With no playing item, the item update is skipped but the proximity sensor is still
        // stopped.
        presenter.getPlayingItem()?.let { item ->
            item.isPlaying = false
            item.clearProgress()
            presenter.view.updateIsVoicemailPlaying(item)
        }
        presenter.view.stopProximitySensor()
    }

    override fun onProgress(duration: Long, position: Long) {
        presenter.getPlayingItem()?.let { item ->
            item.audioTime = VoicemailAudioTime.Remain(duration, position)
            presenter.view.updateVoicemailPlayingProgress(item)
        }
    }

    override fun onPause() {
        presenter.getPlayingItem()?.let { item ->
            with(item) {
                isPlaying = false
                presenter.view.updateIsVoicemailPlaying(this)
            }
        }
        presenter.view.stopProximitySensor()
        presenter.view.setPlayControlsEnabled(false)
    }
}
