/*
 * Dagger factory that turns a new single-thread executor into a coroutine dispatcher. Each get
 * call builds a fresh executor and dispatcher. InstanceHolder keeps one shared factory object.
 */
package com.daldevo.usip.sdk.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

@DaggerGenerated
class UtilsModule_Companion_ProvidesSingleThreadDispatcherFactory : Factory<CoroutineDispatcher> {
  override fun `get`(): CoroutineDispatcher {
    val service: ExecutorService = Executors.newSingleThreadExecutor()
    // Coroutines sent to this dispatcher run one at a time on the executor's single thread.
    return service.asCoroutineDispatcher()
  }

  object InstanceHolder {
    @JvmField
    val instance: UtilsModule_Companion_ProvidesSingleThreadDispatcherFactory =
        UtilsModule_Companion_ProvidesSingleThreadDispatcherFactory()
  }
}
