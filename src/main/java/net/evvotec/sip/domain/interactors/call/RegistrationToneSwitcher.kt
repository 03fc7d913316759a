/*
 * Starts and stops the ringtone in step with SIP registration events, but only while the network
 * is not offline. Between start() and stop() an inner callback listens on the registration
 * broadcast receiver. A failed registration starts the ringtone and a successful one stops it;
 * unregistration and registration-start events are ignored.
 */
package net.evvotec.sip.domain.interactors.call

import android.content.Context
import net.evvotec.sip.broadcast.RegistrationBroadcastReceiver
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.sip.SipIpVersion
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason
import net.evvotec.sip.domain.repository.audio.ICallSoundRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository

class RegistrationToneSwitcher(
    private val context: Context,
    private val registrationBroadcastReceiver: RegistrationBroadcastReceiver,
    private val networkRepository: INetworkRepository,
    private val callSoundRepository: ICallSoundRepository
) : IRegistrationToneSwitcher {

    /**
     * One callback instance is kept so that stop() can remove the very object start() registered.
     */
    private val registrationCallback = RegistrationCallback()

    override fun start() {
        registrationBroadcastReceiver.registerListener(context, registrationCallback)
    }

    /**
     * Undoes start() in two steps: the receiver is unregistered and this callback is taken out of
     * its listener list.
     */
    override fun stop() {
        registrationBroadcastReceiver.unregisterLocal(context)
        registrationBroadcastReceiver.listeners.remove(registrationCallback)
    }

    override fun playTone(tone: Int) {
        // Only tone value 5 has an effect, and only while the network is not offline; any other
        // value is ignored.
        if (
            tone == 5 &&
            networkRepository.getNetworkStatus().type != NetworkStatus.Type.Offline
        ) {
            callSoundRepository.resumeSound()
        }
    }

    private inner class RegistrationCallback : RegistrationBroadcastReceiver.IRegistrationListener {

        override fun onUnregistrationFailed(code: UnregistrationFailureReason) {
            /*
             * Stub
             */
        }

        override fun onUnregistered() {
            /*
             * Stub
             */
        }

        override fun onRegistrationFailed(throwable: Throwable) {
            if (networkRepository.getNetworkStatus().type != NetworkStatus.Type.Offline) {
                callSoundRepository.startRingtone()
            }
        }

        override fun onRegistrationStarted() {
            /*
             * Stub
             */
        }

        override fun onRegistered(ipVersion: SipIpVersion) {
            if (networkRepository.getNetworkStatus().type != NetworkStatus.Type.Offline) {
                callSoundRepository.stopRingtone()
            }
        }
    }
}
