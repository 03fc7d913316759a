package net.evvotec.sip.domain.interactors.call

/**
 * Interactor responsible for monitoring the network quality of the device.
 */
interface INetworkQualityInteractor {

    /**
     * Counts one more critical quality report in a row.
     */
    fun onCriticalQualityReceived()

    /**
     * A quality other than a pending critical one is shown; the run of critical reports ends.
     */
    fun onQualityChanged()

    /**
     * Vibrates briefly and plays the critical quality tone.
     */
    fun playCriticalQualityAlert()

    /**
     * Whether enough critical reports came in a row to show the critical state.
     *
     * @return `true` once three critical reports came in a row, `false` otherwise.
     */
    fun isCriticalQualityConfirmed(): Boolean
}
