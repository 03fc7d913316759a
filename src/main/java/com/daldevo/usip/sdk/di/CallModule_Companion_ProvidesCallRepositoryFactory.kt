/*
 * Exposes CallModule's call-repository provider through Dagger's Factory interface. It holds
 * providers for UCallRepository and CallStorageLogger, resolves both inside get, and passes them
 * to the module method. That method returns a LoggableCallRepository wrapping the implementation,
 * so each get builds a new wrapper.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.data.datasource.repository.UCallRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class CallModule_Companion_ProvidesCallRepositoryFactory :
    Factory<CallRepository> {
    /**
     * Resolved on each get, not at construction, so creating the factory triggers no repository
     * creation.
     */
    private val repositoryImplProvider: Provider<UCallRepository>

    private val callStorageLoggerProvider: Provider<CallStorageLogger>

    constructor(
        repositoryImplProvider: Provider<UCallRepository>,
        callStorageLoggerProvider: Provider<CallStorageLogger>
    ) {
        this.repositoryImplProvider = repositoryImplProvider
        this.callStorageLoggerProvider = callStorageLoggerProvider
    }

    override fun get(): CallRepository = providesCallRepository(repositoryImplProvider.get(),
        callStorageLoggerProvider.get())

    public companion object {
        @JvmStatic
        public fun create(repositoryImplProvider: Provider<UCallRepository>,
                          callStorageLoggerProvider: Provider<CallStorageLogger>):
                CallModule_Companion_ProvidesCallRepositoryFactory = CallModule_Companion_ProvidesCallRepositoryFactory(repositoryImplProvider,
                callStorageLoggerProvider)

        @JvmStatic
        public fun providesCallRepository(repositoryImpl: UCallRepository, callStorageLogger:
                CallStorageLogger): CallRepository =
                CallModule.Companion.providesCallRepository(repositoryImpl, callStorageLogger)!!
    }
}
