/*
 * Supplies an Executor backed by a fixed pool of one thread, so submitted tasks run one at a time.
 * Each get call starts a new pool.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipManagerModule_ProvideExecutorServiceFactory(private val module: SipManagerModule) :
    Factory<Executor> {
    override fun get(): Executor {
        val service: ExecutorService = Executors.newFixedThreadPool(1)
        return service
    }
}
