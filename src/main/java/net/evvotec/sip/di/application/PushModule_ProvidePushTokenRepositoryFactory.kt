/*
 * Builds the push token repository. get() resolves a FirebaseMessaging and a FirebaseInstallations
 * and passes them, in that order, to a new PushTokenRepository returned as IPushTokenRepository.
 * Each call creates a new repository, and the PushModule field is never read.
 */
package net.evvotec.sip.di.application

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.settings.PushTokenRepository
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PushModule_ProvidePushTokenRepositoryFactory(
    val pushModule: PushModule,
    val messagingProvider: Provider<FirebaseMessaging>,
    val installationsProvider: Provider<FirebaseInstallations>
) : Factory<IPushTokenRepository> {
    override fun get(): IPushTokenRepository {
        return PushTokenRepository(messagingProvider.get(), installationsProvider.get())
    }
}
