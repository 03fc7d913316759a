/*
 * Sets a selected country code and reads it or a detected code, either of which may be null.
 */
package net.evvotec.sip.domain.repository.configuration

import io.reactivex.rxjava3.core.Observable

interface ICountryCodeRepository {
    fun setCountryCode(country: String)
    fun observeCountryCode(): Observable<*>
    fun getSelectedCountryCode(): String?
    fun getDetectedCountryCode(): String?
}
