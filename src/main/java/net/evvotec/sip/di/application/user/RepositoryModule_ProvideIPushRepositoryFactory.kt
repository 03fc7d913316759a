/*
 * Supplies IPushRepository by wrapping the push service gateway from its provider in a new
 * PushRepository on each get() call.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.voice.IPushServiceGateway
import net.evvotec.sip.data.repository.settings.PushRepository
import net.evvotec.sip.domain.repository.settings.IPushRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIPushRepositoryFactory(
    module: RepositoryModule,
    val pushServiceGateway: Provider<IPushServiceGateway>
) : Factory<IPushRepository> {

    override fun get(): IPushRepository {
        // PushRepository depends only on the gateway interface, so any IPushServiceGateway binding
        // can back it.
        return PushRepository(pushServiceGateway.get())
    }
}
