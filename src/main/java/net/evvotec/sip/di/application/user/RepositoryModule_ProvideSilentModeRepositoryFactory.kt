/*
 * Builds the silent mode repository from its storage, the silent mode API, an event times
 * calculator and a time zone wrapper. It also supplies a scheduler worker that it creates itself
 * instead of receiving one from the graph. All inputs are resolved into locals before the
 * constructor is called.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.reactivex.rxjava3.core.Scheduler

import net.evvotec.sip.data.datasource.rest.apis.apiV2.SilentModeApi
import net.evvotec.sip.data.datasource.storages.ISilentModeStorage
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeEventTimesCalculator
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.utils.time.ITimeZoneWrapper

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideSilentModeRepositoryFactory(
    private val silentModeStorageProvider: Provider<ISilentModeStorage>,
    private val silentModeApiProvider: Provider<SilentModeApi>,
    private val silentModeEventTimesCalculatorProvider: Provider<SilentModeEventTimesCalculator>,
    private val timeZoneWrapperProvider: Provider<ITimeZoneWrapper>
) : Factory<SilentModeRepository> {

    override fun get(): SilentModeRepository {
        // Resolving each provider into a named local keeps the reordering visible. The constructor
        // takes storage, worker, API, calculator, then wrapper, which differs from the order of
        // the provider fields.
        val storage = silentModeStorageProvider.get()
        val api = silentModeApiProvider.get()
        val calculator = silentModeEventTimesCalculatorProvider.get()
        val wrapper = timeZoneWrapperProvider.get()
        // A new worker is created from the computation scheduler on every call, so no two
        // repositories built here share a worker. The worker is passed second, right after the
        // storage.
        val worker: Scheduler.Worker = Rx3Schedulers.getComputationScheduler().createWorker()
        return SilentModeRepository(
            storage,
            worker,
            api,
            calculator,
            wrapper
        )
    }
}
