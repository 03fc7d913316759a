/*
 * Creates the native calls repository from an Android Context and the global storage. Both are
 * taken from providers when an instance is requested.
 */
package net.evvotec.sip.di.application.user

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.repository.call.NativeCallsRepository
import net.evvotec.sip.domain.repository.call.INativeCallsRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideNativeCallsRepositoryFactory(
    irModule: RepositoryModule,
    private val contextProvider: Provider<Context>,
    private val globalStorageProvider: Provider<IGlobalStorage>
) : Factory<INativeCallsRepository> {

    /**
     * The argument order must match the constructor, with the context first and the storage
     * second. Each call builds a new instance.
     */
    override fun get(): INativeCallsRepository {
        return NativeCallsRepository(
            contextProvider.get(),
            globalStorageProvider.get()
        )
    }
}
