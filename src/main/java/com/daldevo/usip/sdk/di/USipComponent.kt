/*
 * Declares the singleton Dagger component that exposes SipSdk and is configured through a nested
 * Builder. Each @BindsInstance setter puts the given object straight into the graph. This makes
 * the network handler, SipModule, app logger, CaCertsStorage and Long timeouts injectable.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.SipSdk
import com.daldevo.usip.sdk.data.datasource.storage.CaCertsStorage
import com.daldevo.usip.sdk.domain.module.SipModule
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import net.evvotec.sip.sip.usip.USipAppLogger

@Singleton
@Component
internal interface USipComponent {

    /**
     * Reading this property asks the graph for SipSdk.
     */
    val sipSdk: SipSdk

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setCallActionsTimeout(callActionsTimeout: Long): Builder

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
        fun setNat64Module(nat64Module: SipModule): Builder

        @BindsInstance
        fun setAppLogger(appLogger: USipAppLogger): Builder

        @BindsInstance
        fun setTimeout(timeout: Long): Builder

        @BindsInstance
        fun setCaCertsStorage(caCertsStorage: CaCertsStorage): Builder

        fun build(): USipComponent
    }
}
