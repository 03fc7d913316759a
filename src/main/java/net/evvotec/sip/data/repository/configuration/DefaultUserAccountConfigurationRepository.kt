/*
 * Fetches the user account configuration from the API, stores it, and shares one result with every
 * caller through an AsyncSubject. The flag and the subject are updated while holding the
 * repository's lock. clear resets the flag, so the next getConfig starts a fresh request.
 */
package net.evvotec.sip.data.repository.configuration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.subjects.AsyncSubject
import java.util.concurrent.atomic.AtomicBoolean
import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi
import net.evvotec.sip.data.datasource.storages.IUserConfigurationStorage
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.rx.Rx3Schedulers

@UserScope
class DefaultUserAccountConfigurationRepository(
    private val configurationApi: ConfigurationApi,
    private val userConfigurationStorage: IUserConfigurationStorage
) : UserAccountConfigurationRepository {

    /**
     * A new subject replaces this one for each request. An AsyncSubject emits only its last value
     * after completion, and late subscribers receive it as well.
     */
    private var configSubject = AsyncSubject.create<UserAccountConfiguration>()
    private var configDisposable: Disposable = EmptyDisposable.INSTANCE
    private val isStarted = AtomicBoolean(false)

    // A new request is started only when none is running; callers share the current subject.
    override fun getConfig(): Observable<UserAccountConfiguration> =
        Observable.just(Unit)
            .flatMap { _ -> synchronized(this) {
                // getAndSet checks and marks in one step, so callers that see true reuse the
                // current subject.
                if (!isStarted.getAndSet(true)) {
                    configDisposable.dispose()
                    val subject = AsyncSubject.create<UserAccountConfiguration>()
                    configSubject = subject
                    configDisposable = configurationApi.getUserAccountConfiguration()
                        .flatMap { configuration ->
                            userConfigurationStorage.setUserAccountConfiguration(configuration)
                            return@flatMap Single.just(configuration)
                        }
                        .doOnError {
                            // Resetting the flag lets the next getConfig retry, while the failed
                            // subject still delivers the error.
                            isStarted.set(false)
                            configDisposable.dispose()
                        }
                        .doOnSubscribe { isStarted.set(true) }
                        .subscribeOn(Rx3Schedulers.io())
                        .subscribe(
                            { result ->
                                subject.onNext(result)
                                // The AsyncSubject emits only after completion. Because isStarted
                                // stays true after success, later calls get this cached value
                                // until clear is called.
                                subject.onComplete()
                            },
                            { exception -> subject.onError(exception) }
                        )
                }
                return@flatMap configSubject
            } }

    override fun clear() {
        isStarted.set(false)
        configDisposable.dispose()
    }
}
