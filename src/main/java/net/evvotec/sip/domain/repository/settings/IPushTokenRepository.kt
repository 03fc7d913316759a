package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface IPushTokenRepository {

    /**
     * This is the only typed result here; it emits the token as a String on the implementation's
     * scheduler.
     */
    fun getPushToken(): SingleSubscribeOn<String>
}
