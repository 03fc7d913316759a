/*
 * Maps SIP settings calls onto storage and app config. SIP logging reads and writes the call
 * statistics flag; debug logging reads the crash reporting flag but writes debug mode; app config
 * reads the debug log flag.
 */
package net.evvotec.sip.domain.interactors.settings

import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

class DefaultSipSettingsInteractor(
    private val sipSettingsStorage: ISipSettingsStorage,
    private val appConfigRepository: IAppConfigRepository
) : SipSettingsInteractor {

    override fun isSipLoggingEnabled(): Boolean = sipSettingsStorage.isCallStatisticsEnabled()

    override fun setSipLoggingEnabled(enabled: Boolean) = sipSettingsStorage.setCallStatisticsEnabled(enabled)

    override fun isDebugLoggingEnabled() = appConfigRepository.isCrashReportingEnabled

    override fun setDebugLoggingEnabled(enabled: Boolean) = appConfigRepository.setDebugMode(enabled)

    override fun isAppConfigEnabled(): Boolean = appConfigRepository.isDebugLogEnabled

}
