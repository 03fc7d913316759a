/*
 * Builds the CallActionsRepository that CallModule exposes, as a Dagger Factory with three
 * dependencies. get resolves the implementation, logger and lock providers in that order. The
 * static helper then forwards them to the module method, which puts a logging decorator over
 * UCallActionsRepository and a locked decorator over that. Nothing is cached, so each get returns
 * a new decorator chain. Whether the lock or logger inside it is shared depends on how those types
 * are bound.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import com.daldevo.usip.sdk.data.datasource.repository.CallActionsRepository
import com.daldevo.usip.sdk.data.datasource.repository.UCallActionsRepository
import com.daldevo.usip.sdk.utils.call.CallActionsLock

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
public class CallModule_Companion_ProvidesCallActionsRepositoryFactory :
    Factory<CallActionsRepository> {
    /**
     * Supplies the undecorated repository that ends up innermost in the chain.
     */
    private val repositoryImplProvider: Provider<UCallActionsRepository>

    private val callStorageLoggerProvider: Provider<CallStorageLogger>

    private val callActionsLockProvider: Provider<CallActionsLock>

    constructor(
        repositoryImplProvider: Provider<UCallActionsRepository>,
        callStorageLoggerProvider: Provider<CallStorageLogger>,
        callActionsLockProvider: Provider<CallActionsLock>
    ) {
        this.repositoryImplProvider = repositoryImplProvider
        this.callStorageLoggerProvider = callStorageLoggerProvider
        this.callActionsLockProvider = callActionsLockProvider
    }

    override fun get(): CallActionsRepository = providesCallActionsRepository(repositoryImplProvider.get(),
        callStorageLoggerProvider.get(), callActionsLockProvider.get())

    public companion object {
        @JvmStatic
        public
                fun create(repositoryImplProvider: Provider<UCallActionsRepository>, callStorageLoggerProvider: Provider<CallStorageLogger>, callActionsLockProvider: Provider<CallActionsLock>): CallModule_Companion_ProvidesCallActionsRepositoryFactory =
                CallModule_Companion_ProvidesCallActionsRepositoryFactory(repositoryImplProvider,
                callStorageLoggerProvider, callActionsLockProvider)

        @JvmStatic
        public
                // Static helper that builds the chain directly from ready instances, bypassing the
                // providers; !! throws NullPointerException on a null result.
                fun providesCallActionsRepository(repositoryImpl: UCallActionsRepository, callStorageLogger: CallStorageLogger, callActionsLock: CallActionsLock): CallActionsRepository =
                CallModule.Companion.providesCallActionsRepository(repositoryImpl, callStorageLogger,
                callActionsLock)!!
    }
}
