/*
 * Supplies an ILocalFilesRepository. Each get() builds a new LocalFilesRepository from an Android
 * Context and the message data manager, both taken from providers.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideILocalFilesRepositoryFactory(
    val module: RepositoryModule,
    val context: Provider<Context>,
    val dataManagerMessages: Provider<IDataManagerMessages>
) : Factory<ILocalFilesRepository> {

    /**
     * Both providers are asked on every call, so whether Context and the data manager are shared
     * depends on how those providers are scoped.
     */
    override fun get(): ILocalFilesRepository {
        return LocalFilesRepository(context.get(), dataManagerMessages.get())
    }
}
