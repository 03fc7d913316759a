/*
 * Auth contract over RxJava 3: login by email and password or by authorization code, logout as a
 * Completable, and watchLogin as an Observable stream.
 */
package net.evvotec.sip.domain.repository.auth;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

public interface IAuthRepository {
    Single login(String email, String password);

    Single loginWithCode(String authCode, String state, String deviceId);

    Completable logout();

    Observable watchLogin(String email, String password, String ssoFlowId);
}
