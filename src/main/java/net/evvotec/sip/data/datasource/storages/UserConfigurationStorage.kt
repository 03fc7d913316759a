/*
 * Holds account settings from the server in preferences and publishes country code changes;
 * setUserAccountConfiguration is the only source of change events.
 */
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
     * PublishSubject gives events only to current subscribers, so observeChanges first emits the
     * current code itself.
     */
    private val countryCodeSubject: PublishSubject<String> = PublishSubject.create()

    override fun isSmsEnabled(): Boolean = sharedPrefs.isSmsEnabled()

    override fun getCountryCode(): String {
        return sharedPrefs.getUserCountryCode()
            ?: LocaleUtils.getCurrentLocale(context).country
    }

    override fun observeChanges(): Observable<String> {
        return Observable.concat(
            Observable.just(getCountryCode()),
            countryCodeSubject
        ).distinctUntilChanged()
    }

    override fun getExtensionLength(): Int {
        return sharedPrefs.getExtensionLength()
    }

    override fun setUserAccountConfiguration(userAccountConfiguration: UserAccountConfiguration) {
        userAccountConfiguration.countryCode?.let { countryCode ->
            if (getCountryCode() != countryCode) {
                // Emitted before the new code is stored, so getCountryCode inside a subscriber
                // still returns the old value; a null country code emits and stores nothing.
                countryCodeSubject.onNext(countryCode)
            }
            sharedPrefs.setUserCountryCode(countryCode)
        }
        sharedPrefs.setExtensionLength(userAccountConfiguration.extensionLength)
        sharedPrefs.setSmsEnabled(userAccountConfiguration.isSmsEnabled)
    }
}
