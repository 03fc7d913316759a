/*
 * Supplies an RxJava Scheduler backed by a newly created single-thread executor.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import net.evvotec.sip.utils.rx.Rx3Schedulers
import java.util.concurrent.Executors

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MessagingModule_ProvideXmppSchedulerFactory(val module: MessagingModule) : Factory<Scheduler> {
    override fun get(): Scheduler {
        // A new executor is created on each get(), so each returned scheduler runs its tasks one
        // at a time, in submission order, on its own thread.
        val executor = Executors.newSingleThreadExecutor()
        // Reading the shared lazy value makes sure Rx3Schedulers is initialized first
        Rx3Schedulers.lazyInstance
        return Schedulers.from(executor)
    }
}
