/*
 * Controls call audio: sound and ringtone start and stop, mute and speaker state, audio and call
 * mode, routing over a collection of call connections, and choice of a Bluetooth device by a
 * nullable address. Listeners of the call connection listener type can also be added.
 */
package net.evvotec.sip.domain.repository.audio

import net.evvotec.sip.domain.interactors.call.SimpleCallConnectionInteractorListener
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.utils.io.AudioStreamManager

interface ICallSoundRepository {
    fun startSound()
    fun resumeSound()
    fun stop()
    fun releaseSound()
    val isMuted: Boolean
    val isSpeakerOn: Boolean
    var audioMode: AudioStreamManager.AudioMode
    fun setRoutes(routes: Collection<ICallConnection>)
    fun setCallMode(callMode: AudioStreamManager.CallMode)
    fun isBluetoothConnected(): Boolean
    fun selectBluetoothDevice(address: String?)
    fun addListener(listener: SimpleCallConnectionInteractorListener)
    fun startRingtone()
    fun stopRingtone()
}
