/*
 * Supplies a coroutine dispatcher; each get call wraps a new single-thread executor, so no two
 * callers share its thread.
 */
package com.daldevo.usip.sdk.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

@DaggerGenerated
class UtilsModule_Companion_ProvidesDefaultDispatcherFactory : Factory<Any> {
    override fun get(): Any = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    object InstanceHolder {
        @JvmField
        val instance = UtilsModule_Companion_ProvidesDefaultDispatcherFactory()
    }
}
