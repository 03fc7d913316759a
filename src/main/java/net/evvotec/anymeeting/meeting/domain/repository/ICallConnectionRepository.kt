/*
 * Declares URL connection with a state listener, audio device choice, focus release and teardown;
 * getConnectionState is star-projected, so its values arrive untyped.
 */
package net.evvotec.anymeeting.meeting.domain.repository

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice

interface ICallConnectionRepository {
    fun reconnect()
    fun disconnect()
    fun connect(url: String, listener: ICallConnectionStateListener)
    fun setAudioDevice(device: AudioDevice)
    fun destroy()
    fun releaseAudioFocus()
    fun getConnectionState(): MediatorLiveData<*>
    fun getAudioDevice(): AudioDevice?
    fun getAudioDevices(): List<AudioDevice>
}
