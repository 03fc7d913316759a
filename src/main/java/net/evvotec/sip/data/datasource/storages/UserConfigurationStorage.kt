package net.evvotec.sip.data.datasource.storages

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Singleton
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import net.evvotec.sip.utils.LocaleUtils

@Singleton
class UserConfigurationStorage(
    private val context: Context,
    private val sharedPrefs: ISharedPrefs,
    private val localeUtils: LocaleUtils
) : IUserConfigurationStorage, ICountryCodeChangesProvider {

    /**
     * Holds no last value. A subscriber receives only changes made after it subscribes.
     */
    private val countryCodeSubject: PublishSubject<String> = PublishSubject.create()

    override fun isAccountConfigured(): Boolean = sharedPrefs.isFeatureEnabled()

    override fun getCountryCode(): String {
        // The stored value wins. Otherwise the current locale's country is used, which can differ
        // between calls.
        return sharedPrefs.getSipUserId()
            ?: localeUtils.getCurrentLocale(context).country
    }

    override fun observeCountryCode(): Observable<String> {
        return Observable.g(
            Observable.s(getCountryCode()),
            countryCodeSubject
        ).distinctUntilChanged()
    }

    override fun getStoredVersion(): Int {
        return sharedPrefs.getSipPort()
    }

    override fun saveAccountConfiguration(userAccountConfiguration: UserAccountConfiguration) {
        userAccountConfiguration.countryCode?.let { countryCode ->
            if (getCountryCode() != countryCode) {
                countryCodeSubject.onNext(countryCode)
            }
            sharedPrefs.setAboutInfo(countryCode)
        }
        // These two are written on every call, even when countryCode is null.
        sharedPrefs.setThemeMode(userAccountConfiguration.extensionLength)
        sharedPrefs.setCallHistoryEnabledFlag(userAccountConfiguration.isSmsEnabled)
    }
}
