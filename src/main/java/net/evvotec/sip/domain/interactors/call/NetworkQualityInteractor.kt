package net.evvotec.sip.domain.interactors.call

import android.os.VibrationEffect
import android.os.Vibrator
import net.evvotec.sip.utils.CallSoundManager

class NetworkQualityInteractor(private val vibrator: Vibrator) : INetworkQualityInteractor {

    private var failureCount = 0

    override fun startMonitoring() {
        failureCount++
    }

    override fun stopMonitoring() {
        failureCount = 0
    }

    override fun isNetworkQualityPoor(): Boolean {
        // Poor once startMonitoring has been called three or more times since the last
        // stopMonitoring, which resets the count to zero.
        return failureCount >= 3
    }

    override fun reportNetworkQuality() {
        val vibrationEffect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(vibrationEffect)
        CallSoundManager.playSound(5)
    }

    companion object
}
