package net.evvotec.sip.domain.interactors.contactsearch

interface ICountryCodeChangeInteractor {
    fun startListeningCountryCodeChanges()
    fun stopListeningCountryCodeChanges()
}
