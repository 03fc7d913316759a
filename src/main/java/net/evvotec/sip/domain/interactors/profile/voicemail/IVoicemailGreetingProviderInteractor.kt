/*
 * Declares fetching a voicemail greeting, selected by whether it is custom.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Single

interface IVoicemailGreetingProviderInteractor {
    fun getGreetingProvider(isCustomGreeting: Boolean): Single<*>
}
