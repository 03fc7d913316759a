/*
 * Dagger Factory for the @ClientThread dispatcher; it needs no inputs. create always returns the
 * one factory kept in InstanceHolder, which the JVM builds on first access. get still calls the
 * module method each time, so every get makes a new single-thread dispatcher.
 */
package com.daldevo.usip.sdk.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class UtilsModule_Companion_ProvidesClientThreadDispatcherFactory :
    Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = providesClientThreadDispatcher()

    public companion object {
        @JvmStatic
        public fun create(): UtilsModule_Companion_ProvidesClientThreadDispatcherFactory =
                InstanceHolder.INSTANCE

        // !! throws if the module returns null.
        @JvmStatic
        @ClientThread
        public fun providesClientThreadDispatcher(): CoroutineDispatcher =
                UtilsModule.Companion.providesClientThreadDispatcher()!!
    }

    private object InstanceHolder {
        val INSTANCE: UtilsModule_Companion_ProvidesClientThreadDispatcherFactory =
                UtilsModule_Companion_ProvidesClientThreadDispatcherFactory()
    }
}
