/*
 * Gives access to the user's country code. The last processed code is read from and written to
 * preferences, the detected code comes from the user configuration storage, and change
 * notifications are passed through from a provider.
 */
package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.datasource.storages.ICountryCodeChangesProvider
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.datasource.storages.preferences.IProcessedCountryCodePrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository

@UserScope
class CountryCodeRepository(
    private val processedCountryCodePrefs: IProcessedCountryCodePrefs,
    private val userConfigurationStorage: IUserConfigurationStorage,
    private val countryCodeChangesProvider: ICountryCodeChangesProvider
) : ICountryCodeRepository {

    /**
     * May return null, so callers must handle that case.
     */
    override fun getSelectedCountryCode(): String? = processedCountryCodePrefs.getLastProcessedCountryCode()

    override fun setCountryCode(countryCode: String) {
        processedCountryCodePrefs.setLastProcessedCountryCode(countryCode)
    }

    /**
     * The emissions have no element type, so subscribers can use them only as change signals.
     */
    override fun observeCountryCode(): Observable<*> = countryCodeChangesProvider.observeChanges()

    override fun getDetectedCountryCode(): String = userConfigurationStorage.getCountryCode()
}
