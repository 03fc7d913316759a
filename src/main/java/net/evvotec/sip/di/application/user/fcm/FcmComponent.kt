/*
 * Dagger subcomponent in FcmScope that injects FcmListenerService; its builder takes no arguments
 * before build().
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.Subcomponent

import net.evvotec.sip.gcm.FcmListenerService

@Subcomponent
@FcmScope
interface FcmComponent {
    fun inject(fcmListenerService: FcmListenerService)

    @Subcomponent.Builder
    interface Builder {
        fun build(): FcmComponent
    }
}
