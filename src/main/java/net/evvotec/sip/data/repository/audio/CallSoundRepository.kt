/*
 * Drives call audio from the state of the current calls. setRoutes counts the calls and picks a
 * call mode. On the main thread it applies that mode through setCallMode and passes the ringing
 * calls to CallSoundUpdater. setCallMode sets audio focus, the AudioManager mode and the active
 * flag on the shared AudioStreamManager, then reapplies the route. addListener and stop bracket
 * the Bluetooth setup: addListener registers the connection receiver and requests profile proxies,
 * and stop undoes this and silences ringing and sounds. The tone methods delegate to the static
 * CallSoundManager.
 */
package net.evvotec.sip.data.repository.audio

import android.bluetooth.BluetoothProfile
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.telecom.Connection
import callaudio.CallSoundUpdater
import net.evvotec.sip.domain.interactors.call.SimpleCallConnectionInteractorListener
import net.evvotec.sip.domain.model.call.ICallConnection
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.utils.CallRingingManager
import net.evvotec.sip.utils.CallSoundManager
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sip.utils.ui.runOnMainThread
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

internal class CallSoundRepository(
    @JvmField val callRingingManager: CallRingingManager,
    @JvmField val audioStreamManager: AudioStreamManager
) : ICallSoundRepository {

    /** Read as a Lazy by the sound updater (`callaudio.CallSoundUpdater`). */
    @JvmField val logger = lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Calls)

    /**
     * Does nothing when the mode is unchanged, so repeated setRoutes calls with the same counts
     * leave focus, mode and route untouched.
     */
    override fun setCallMode(callMode: AudioStreamManager.CallMode) {
        logger.value.logObjectDebug(callMode, null)
        if (audioStreamManager.callMode != callMode) {
            audioStreamManager.callMode = callMode
            val bluetoothUtil = audioStreamManager.bluetoothUtil
            val audioManager = audioStreamManager.audioManager
            when (callMode) {
                AudioStreamManager.CallMode.NONE -> {
                    bluetoothUtil.stopAllProfiles()
                    audioManager.abandonAudioFocus(audioStreamManager)
                    audioManager.mode = AudioManager.MODE_NORMAL
                    audioStreamManager.setAudioActive(false)
                }
                // An incoming call takes focus on the ring stream but keeps MODE_NORMAL and does
                // not mark audio active; only ACTIVE sets that flag.
                AudioStreamManager.CallMode.INCOMING -> {
                    audioManager.requestAudioFocus(
                        audioStreamManager,
                        AudioManager.STREAM_RING,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                    audioManager.mode = AudioManager.MODE_NORMAL
                }
                AudioStreamManager.CallMode.ACTIVE -> {
                    audioManager.requestAudioFocus(
                        audioStreamManager,
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                    // A connected A2DP device keeps the normal mode, everything else uses communication mode
                    val useNormalMode = audioStreamManager.audioMode == AudioStreamManager.AudioMode.BLUETOOTH &&
                        bluetoothUtil.findConnectedProfile()?.let {
                            // Only an A2DP profile that has a device qualifies. A headset profile,
                            // or no connected profile, falls back to MODE_IN_COMMUNICATION.
                            it.hasDevice() && it.getProfileType() == BluetoothProfile.A2DP
                        } == true
                    audioManager.mode =
                        if (useNormalMode) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
                    audioStreamManager.setAudioActive(true)
                }
            }
            // Runs after every mode change, so the route is reapplied once focus and mode are set.
            audioStreamManager.applyAudioRoute()
        }
    }

    override var audioMode: AudioStreamManager.AudioMode
        get() = audioStreamManager.audioMode
        set(audioMode) {
            logger.value.logObjectDebug(audioMode, null)
            audioStreamManager.changeAudioMode(audioMode, false)
        }

    override val isMuted: Boolean
        get() = audioStreamManager.audioManager.isMicrophoneMute

    override val isSpeakerOn: Boolean
        get() = audioStreamManager.audioManager.isSpeakerphoneOn

    /**
     * False when no profile is connected or when the connected profile has no device.
     */
    override fun isBluetoothConnected(): Boolean =
        audioStreamManager.bluetoothUtil.findConnectedProfile()?.hasDevice() == true

    /**
     * Only output devices count, and only wired headsets or wired headphones; any other output
     * type gives false.
     */
    fun isWiredHeadsetConnected(): Boolean {
        val devices = audioStreamManager.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        return devices.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
        }
    }

    /**
     * The registration tone switcher's pair to startRingtone: a registration that succeeds stops the failure's tone. It
     * leaves an incoming call's ringing alone (a pushed call rings while the stack registers again).
     */
    override fun stopRingtone() {
        CallSoundManager.stopSound(CallSoundManager.SOUND_CRITICAL_ERROR)
    }

    override fun setRoutes(calls: Collection<ICallConnection>) {
        var activeCalls = 0
        if (calls.isNotEmpty()) {
            calls.forEach {
                // A state of 6 is not counted. Every other state counts, ringing included.
                if (it.callInfo.state != 6) {
                    activeCalls++
                }
            }
        }

        var calledCalls = 0
        if (calls.isNotEmpty()) {
            calls.forEach {
                if (it.callInfo.state == Connection.STATE_RINGING) {
                    calledCalls++
                }
            }
        }

        // Ringing calls are included in activeCalls, so subtracting them leaves the calls that are
        // neither ringing nor in state 6. Example: three calls, one in state 6 and one ringing,
        // give activeCalls 2, calledCalls 1 and connectedCalls 1.
        val connectedCalls = activeCalls - calledCalls
        runOnMainThread {
            // A connected call outranks a ringing one: one connected call plus one ringing call
            // gives ACTIVE, and no calls of either kind give NONE.
            val callMode = when {
                connectedCalls > 0 -> AudioStreamManager.CallMode.ACTIVE
                calledCalls > 0 -> AudioStreamManager.CallMode.INCOMING
                else -> AudioStreamManager.CallMode.NONE
            }
            setCallMode(callMode)
            // The counts are taken before the block is posted, but the ringing list is filtered
            // inside it, so it reflects the collection when the block runs.
            CallSoundUpdater(this, connectedCalls, calledCalls, calls.filter { it.callInfo.state == Connection.STATE_RINGING }).invoke()
        }
    }

    fun setDefaultAudioSettings() {
        ("[CallSoundRepository.setDefaultAudioSettings]").apply(logger.value::logMessage)
        // Only clears the active flag; the call mode, focus and AudioManager mode stay as they
        // were.
        audioStreamManager.setAudioActive(false)
    }

    override fun startSound() {
        CallSoundManager.playSound(CallSoundManager.SOUND_CONNECTING)
    }

    override fun resumeSound() {
        CallSoundManager.playSound(4)
    }

    override fun releaseSound() {
        CallSoundManager.stopSound(4)
    }

    override fun startRingtone() {
        CallSoundManager.playSound(CallSoundManager.SOUND_CRITICAL_ERROR)
    }

    fun stopAllSounds() {
        CallSoundManager.stopAllSounds()
    }

    override fun selectBluetoothDevice(address: String?) {
        val bluetoothUtil = audioStreamManager.bluetoothUtil
        // Profiles are stopped even when address is null, so a null address only stops them.
        bluetoothUtil.stopAllProfiles()
        if (address != null) {
            // Locks the profile list while iterating over it. The last profile that accepts the
            // address becomes active, and reconnect runs once per profile.
            synchronized(bluetoothUtil.profiles) {
                for (wrapper in bluetoothUtil.profiles) {
                    if (wrapper.selectDeviceByAddress(address)) {
                        bluetoothUtil.activeProfile = wrapper
                    }
                    bluetoothUtil.reconnect(true)
                }
            }
        }
    }

    override fun stop() {
        removeListener()
        val bluetoothUtil = audioStreamManager.bluetoothUtil
        val receiver = bluetoothUtil.connectReceiver
        val context = bluetoothUtil.context
        // The registered flag prevents a second unregister, which Android rejects with
        // IllegalArgumentException.
        if (context != null && receiver.registered) {
            receiver.registered = false
            context.unregisterReceiver(receiver)
        }
        // Profiles are stopped before the list that holds them is cleared.
        bluetoothUtil.stopAllProfiles()
        bluetoothUtil.profiles.clear()
        callRingingManager.stopRinging()
        CallSoundManager.stopAllSounds()
    }

    override fun addListener(listener: SimpleCallConnectionInteractorListener) {
        audioStreamManager.apply {
            callConnectionListener = listener
            // Listen for headset and A2DP connection changes and bind the matching profile proxies
            val context = bluetoothUtil.context
            bluetoothUtil.connectReceiver.register(
                context,
                *arrayOf(
                    "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED",
                    "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED"
                )
            )
            val adapter = bluetoothUtil.bluetoothAdapter
            if (adapter != null) {
                // The headset proxy is requested only when SCO is available off call. The A2DP
                // proxy is requested whenever an adapter exists, and neither is requested without
                // an adapter.
                if (bluetoothUtil.audioManager.isBluetoothScoAvailableOffCall) {
                    adapter.getProfileProxy(context, bluetoothUtil, BluetoothProfile.HEADSET)
                }
                adapter.getProfileProxy(context, bluetoothUtil, BluetoothProfile.A2DP)
            }
        }
    }

    private fun removeListener() {
        audioStreamManager.callConnectionListener = null
    }
}
