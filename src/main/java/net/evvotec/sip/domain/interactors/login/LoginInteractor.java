/*
 * Drives sign-in by combining the account, auth, client-instance and settings repositories with
 * the user session manager. authorize runs the account sign-in on the IO scheduler, and reconnect
 * tears down the client registration and the current user session before calling it again.
 * loginWithCredentials logs in with username, password and device id, chains two further steps and
 * the auth repository's logout, then routes errors through a resume function and an error
 * callback, all subscribed on the IO scheduler. The token methods read STS tokens from the account
 * repository under a fixed scope.
 */
package net.evvotec.sip.domain.interactors.login;

import app.actions.MixedTaskAction;
import app.actions.ReactiveActions;
import app.actions.RxMappers;

import app.adapter.SwitchingDelegate;

import app.messaging.rx.ChatFlowMapper;

import android.accounts.Account;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.auth.IAuthRepository;
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.ui.LoginActivity;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class LoginInteractor implements ILoginInteractor {
    public final IAccountRepository accountRepository;
    public final IAuthRepository authRepository;
    public final UserSessionManager userSessionManager;
    public final ISystemSettingsRepository systemSettingsRepository;
    public final IClientInstanceRepository clientInstanceRepository;
    public final IAppStateRepository appStateRepository;
    public final Context context;
    public final WorkManager workManager;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain.INSTANCE, AppFeature.Authentication.INSTANCE);
    
    public LoginInteractor(Context context, IAccountRepository accountRepository, 
                          UserSessionManager userSessionManager, IAuthRepository authRepository, 
                          ISystemSettingsRepository systemSettingsRepository, 
                          IClientInstanceRepository clientInstanceRepository, 
                          IAppStateRepository appStateRepository, WorkManager workManager) {
        this.context = context;
        this.accountRepository = accountRepository;
        this.authRepository = authRepository;
        this.userSessionManager = userSessionManager;
        this.systemSettingsRepository = systemSettingsRepository;
        this.clientInstanceRepository = clientInstanceRepository;
        this.appStateRepository = appStateRepository;
        this.workManager = workManager;
    }

    @Override
    public SingleSubscribeOn authorize(FragmentActivity activity) {
        // subscribeOn moves the subscription to the IO scheduler; no observeOn follows, so results
        // may arrive off the main thread and callers that update views need to switch threads.
        return (SingleSubscribeOn) accountRepository.signIn(activity).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override
    public Account getAccount() {
        return accountRepository.getAccount();
    }

    @Override
    public String getRedirectUri() {
        // Fixed value that does not depend on any repository or session state.
        return "serverdata://ststoken";
    }

    @Override
    public SingleDelayWithCompletable reconnect(LoginActivity activity) {
        Completable unregister = clientInstanceRepository.unregisterClientInstance();
        // alwaysTrue makes every error type complete, not only selected ones.
        Predicate predicate = Functions.alwaysTrue();
        // Errors while unregistering the client instance are ignored
        Completable unregisterIgnoringErrors = new CompletableOnErrorComplete(unregister, predicate);
        // The user component is read when reconnect is called, not when the result is subscribed,
        // so a session created in between is not finished by this chain.
        UserComponent userComponent = userSessionManager.userComponent;
        // Order matters: unregister first, then finish the session tasks and clear the session
        // manager only after that completes, and only then start a fresh authorize; with no user
        // component the middle step is an empty Completable.
        return (SingleDelayWithCompletable) unregisterIgnoringErrors.andThen(userComponent == null ? CompletableEmpty.INSTANCE
                        : userComponent.sessionFinisher().finishTasksAndStopSession()
                                .doOnComplete(userSessionManager::clear))
                .andThen(authorize(activity));
    }

    @Override
    public Single requestToken(String str) {
        // The time zone is read once, when this method is called.
        return authRepository.login(str, systemSettingsRepository.getTimeZone());
    }

    @Override
    public Single getStsToken() {
        // Same scope as fetchStsToken, but the token Single is returned unchanged.
        return accountRepository.fetchToken("scope.sts");
    }

    @Override
    public CompletableSubscribeOn loginWithCredentials(String username, String password) {
        // The device id is read once and shared by the login request and the ChatFlowMapper step.
        String deviceId = systemSettingsRepository.getDeviceId();
        Single login = authRepository.loginWithCode(username, password, deviceId);
        SingleFlatMap afterLogin = new SingleFlatMap(login, new ChatFlowMapper(0, this, deviceId));
        // authRepository.logout() is called while the chain is built, not when it runs.
        // A conflict answer (409, 422, or 400 "Conflict") counts as success; other errors pass on.
        Function conflictAsSuccess = new RxMappers(10);
        // doOnError sits after onErrorResumeNext, so SwitchingDelegate only sees errors the resume
        // function passes on; logout is subscribed only after the flat-mapped step completes, and
        // subscribeOn moves the whole chain, including the login request, to the IO scheduler.
        return (CompletableSubscribeOn) new SingleFlatMapCompletable(afterLogin, new ReactiveActions(this, 1))
                .andThen(authRepository.logout())
                .onErrorResumeNext(conflictAsSuccess)
                .doOnError(new SwitchingDelegate(this, 3))
                .subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override
    public SingleFlatMapCompletable fetchStsToken() {
        SingleSubscribeOn token = accountRepository.fetchToken("scope.sts");
        // The token is turned into a Completable by RxMappers kind 2, so callers learn only
        // success or failure.
        return new SingleFlatMapCompletable(token, new RxMappers(2));
    }
}
