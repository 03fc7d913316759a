/*
 * Creates an RxServiceBinderProxy for the CAS gateway service from an Android Context alone.
 */
package net.evvotec.sip.di.application.user

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.rest.gateways.cas.ICasGateway
import net.evvotec.sip.utils.rx.RxServiceBinderProxy

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideRxCasGatewayServiceBinderProxyFactory(
    private val contextProvider: Provider<Context>
) : Factory<RxServiceBinderProxy<ICasGateway>> {

    /**
     * The ICasGateway type parameter is fixed only by the declared return type. The constructor
     * itself receives just the context.
     */
    override fun get(): RxServiceBinderProxy<ICasGateway> {
        return RxServiceBinderProxy(contextProvider.get())
    }
}
