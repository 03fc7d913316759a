/*
 * Tears down SDK state held on the shared sdk object in one suspend call: it detaches network
 * listeners, destroys the call and conference repositories, resets statistics, cancels and drops
 * the audio restarter's watch job, unregisters the SIP module, destroys the endpoint and account
 * managers, resets the four config storages, and finally stops network monitoring.
 */
package com.daldevo.usip.sdk

/**
 * Implementation of the sdk method
 */
internal class USipSdkDestroy(private val sdk: USipSdk) {

    suspend operator fun invoke() {
        sdk.networkConnectionHandler.removeListener(
            sdk.ip4ChangeHandler
        )
        sdk.ip4ChangeHandler.clear()
        sdk.callRepository.destroy()
        sdk.callConferenceRepository.destroy()
        sdk.callStatisticsRepository.resetStatistics()
        sdk.audioRestarter.networkConnectionHandler.removeListener(sdk.audioRestarter.networkConnectionListener)
        sdk.audioRestarter.watchJob?.cancel(null)
        sdk.audioRestarter.watchJob = null
        sdk.audioRestarter.statisticsByCallId.clear()
        sdk.sipModule.unregister()
        sdk.endpointManager.destroy()
        sdk.accountManager.destroy()
        sdk.audioConfigStorage.reset()
        sdk.sipConfigStorage.reset()
        sdk.opusConfigStorage.reset()
        sdk.callStatisticsConfigStorage.reset()
        sdk.networkConnectionHandler.stop()
    }
}
