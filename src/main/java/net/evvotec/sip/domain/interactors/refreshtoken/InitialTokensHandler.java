/*
 * Reacts to a Boolean telling whether tokens exist. True restarts per-scope token work for the six
 * listed scopes through RefreshTokensInteractor, and false cancels the refresh work. The
 * interactor's tokenObserver field holds the running subscription between calls, so each true
 * value replaces the last one.
 */
package net.evvotec.sip.domain.interactors.refreshtoken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.utils.extensions.RxExtensions;

public final class InitialTokensHandler implements Function1 {
    public final RefreshTokensInteractor function;

    public InitialTokensHandler(RefreshTokensInteractor refreshTokensInteractor) {
        this.function = refreshTokensInteractor;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a non-null Boolean, because unboxing null throws NullPointerException.
        boolean hasTokens = (Boolean) obj;
        RefreshTokensInteractor refreshTokensInteractor = this.function;
        if (hasTokens) {
            // Restart the per-scope worker enqueueing
            RxExtensions.disposeQuietly(refreshTokensInteractor.tokenObserver);
            Observable observable = Observable.fromIterable(CollectionsKt.listOf(new String[]{"scope.ips", "scope.sts", "scope.api", "scope.voice", "scope.firebird", "scope.callforwarding"})).p(new RefreshTokensInteractor$enqueueWorkersOnInitialTokens$1(refreshTokensInteractor), Integer.MAX_VALUE);
            RefreshTokensInteractor$enqueueWorkersOnInitialTokens$2 onNext = new RefreshTokensInteractor$enqueueWorkersOnInitialTokens$2(refreshTokensInteractor);
            RefreshTokensInteractor$enqueueWorkersOnInitialTokens$3 onError = new RefreshTokensInteractor$enqueueWorkersOnInitialTokens$3(refreshTokensInteractor);
            LambdaObserver observer = new LambdaObserver<>(onNext, onError, Functions.c);
            observable.b(observer);
            // Stored only after the observable is handed the observer, so the next invocation can
            // dispose this one.
            refreshTokensInteractor.tokenObserver = observer;
        } else {
            refreshTokensInteractor.cancelRefreshWork();
        }
        return Unit.INSTANCE;
    }
}
