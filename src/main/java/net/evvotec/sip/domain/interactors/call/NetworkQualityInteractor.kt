package net.evvotec.sip.domain.interactors.call

import android.os.VibrationEffect
import android.os.Vibrator
import net.evvotec.sip.utils.CallSoundManager

class NetworkQualityInteractor(private val vibrator: Vibrator) : INetworkQualityInteractor {

    private var failureCount = 0

    override fun onCriticalQualityReceived() {
        failureCount++
    }

    override fun onQualityChanged() {
        failureCount = 0
    }

    override fun isCriticalQualityConfirmed(): Boolean {
        // Poor once onCriticalQualityReceived has been called three or more times since the last
        // onQualityChanged, which resets the count to zero.
        return failureCount >= 3
    }

    override fun playCriticalQualityAlert() {
        val vibrationEffect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(vibrationEffect)
        CallSoundManager.playSound(5)
    }

    companion object
}
