/*
 * Declares one deferred operation that registers a push token with a backend, reported back as an
 * RxJava Completable.
 */
package net.evvotec.sip.domain.repository.settings;

import io.reactivex.rxjava3.core.Completable;

public interface IPushRepository {
    Completable registerPushToken(String token);
}
