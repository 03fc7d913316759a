/*
 * Dagger Factory for the @LibThread dispatcher that UtilsModule builds from a new single-thread
 * executor. One factory object lives in InstanceHolder and create always returns it. get asks the
 * module again on each call, so dispatchers are not shared between calls.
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
public class UtilsModule_Companion_ProvidesPjsipThreadDispatcherFactory :
    Factory<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = providesPjsipThreadDispatcher()

    public companion object {
        @JvmStatic
        public fun create(): UtilsModule_Companion_ProvidesPjsipThreadDispatcherFactory =
                InstanceHolder.INSTANCE

        @JvmStatic
        @LibThread
        public fun providesPjsipThreadDispatcher(): CoroutineDispatcher =
                UtilsModule.Companion.providesPjsipThreadDispatcher()!!
    }

    private object InstanceHolder {
        val INSTANCE: UtilsModule_Companion_ProvidesPjsipThreadDispatcherFactory =
                UtilsModule_Companion_ProvidesPjsipThreadDispatcherFactory()
    }
}
