package net.evvotec.sip.domain.repository.auth;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;

/**
 * Return types are raw or concrete RxJava 3 operator classes, so implementations must return
 * exactly those types.
 */
public interface IAuthRepository {
    Single login(String email, String password);

    Single loginWithCode(String mfaTicket, String mfaOtp, String backupCode);

    /**
     * Declared as CompletableResumeNext, not Completable; a plain Completable cannot be returned.
     */
    CompletableResumeNext logout();

    ObservableSubscribeOn watchLogin(String email, String password, String ssoFlowId);
}
