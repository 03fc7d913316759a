/*
 * Contract that supplies the push token as one asynchronous String.
 */
package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Single

interface IPushTokenRepository {

    fun getPushToken(): Single<String>
}
