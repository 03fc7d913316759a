/*
 * Returns true only when the repository's detected country code is exactly "US" or "PR"; any other
 * value, including lowercase codes, gives false.
 */
package net.evvotec.sip.domain.interactors.configuration

import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository

class CountryCodeInteractor(private val repository: ICountryCodeRepository) : ICountryCodeInteractor {
    override fun isUsOrPuertoRico(): Boolean = when (repository.getDetectedCountryCode()) {
        "US" -> true
        "PR" -> true
        else -> false
    }
}
