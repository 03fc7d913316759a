package net.evvotec.sip.domain.interactors.call

/**
 * Interactor responsible for monitoring the network quality of the device.
 */
interface INetworkQualityInteractor {

    /**
     * Starts monitoring the network quality.
     */
    fun startMonitoring()

    /**
     * Stops monitoring the network quality.
     */
    fun stopMonitoring()

    /**
     * Reports the current network quality.
     */
    fun reportNetworkQuality()

    /**
     * Checks if the network quality is poor.
     *
     * @return `true` if the network quality is poor, `false` otherwise.
     */
    fun isNetworkQualityPoor(): Boolean
}
