package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.SipSdk
import com.daldevo.usip.sdk.data.datasource.storage.AndroidCaCertsStorage
import com.daldevo.usip.sdk.domain.module.Nat64Module
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import net.evvotec.sip.sip.usip.USipAppLogger

@Singleton
@Component
internal interface USipComponent {

    val sipSdk: SipSdk

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setAccountId(accountId: Long): Builder

        /**
         * Dependency to monitor and handle network connection status changes.
         *
         * Register network connection handler.
         *
         * @param handler [NetworkConnectionHandler] instance
         */
        @BindsInstance
        fun setNetworkConnectionHandler(handler: NetworkConnectionHandler): Builder

        /** Apply defaults configuration. */
        fun useDefaults(): Builder

        @BindsInstance
        fun setNat64Module(nat64Module: Nat64Module): Builder

        @BindsInstance
        fun setAppLogger(appLogger: USipAppLogger): Builder

        @BindsInstance
        fun setTimeout(timeout: Long): Builder

        @BindsInstance
        fun setCaCertsStorage(caCertsStorage: AndroidCaCertsStorage): Builder

        fun build(): USipComponent
    }
}
