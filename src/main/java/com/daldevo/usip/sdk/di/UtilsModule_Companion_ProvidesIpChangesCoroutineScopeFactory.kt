/*
 * Dagger Factory for UtilsModule's CoroutineScope provider. It holds a
 * Provider<CoroutineDispatcher>, which the module method's parameter marks as the @LibThread
 * dispatcher. get resolves it and wraps it in a new CoroutineScope through the static helper. When
 * that dispatcher binding is unscoped, as in UtilsModule, each get yields a scope on a new
 * single-thread executor.
 */
package com.daldevo.usip.sdk.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory : Factory<CoroutineScope>
    {
    /**
     * No qualifier appears on this field; whoever builds the factory decides which dispatcher
     * provider is passed.
     */
    private val coroutineDispatcherProvider: Provider<CoroutineDispatcher>

    constructor(coroutineDispatcherProvider: Provider<CoroutineDispatcher>) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider
    }

    override fun get(): CoroutineScope =
            providesIpChangesCoroutineScope(coroutineDispatcherProvider.get()
)

    public companion object {
        @JvmStatic
        public
                fun create(coroutineDispatcherProvider: Provider<CoroutineDispatcher>): UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory =
                UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory(coroutineDispatcherProvider)

        @JvmStatic
        public
                fun providesIpChangesCoroutineScope(coroutineDispatcher: CoroutineDispatcher): CoroutineScope =
                UtilsModule.Companion.providesIpChangesCoroutineScope(coroutineDispatcher)!!
    }
}
