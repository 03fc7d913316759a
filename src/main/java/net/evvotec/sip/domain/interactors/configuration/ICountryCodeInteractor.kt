/*
 * Declares one yes-or-no query about the detected country, implemented by CountryCodeInteractor.
 */
package net.evvotec.sip.domain.interactors.configuration

interface ICountryCodeInteractor {
    fun isUsOrPuertoRico(): Boolean
}
