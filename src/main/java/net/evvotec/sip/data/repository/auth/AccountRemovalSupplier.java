/*
 * Produces a Single that removes the stored Android account through AccountManager and reports the
 * result as a Boolean. A missing account counts as success. The AccountManager callback runs on a
 * dedicated HandlerThread and is bridged into Rx through a replayed PublishSubject.
 */
package net.evvotec.sip.data.repository.auth;

import android.accounts.Account;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import net.evvotec.sip.utils.rx.Rx3Schedulers;

public final class AccountRemovalSupplier implements Supplier<Single<Boolean>> {
    public final FragmentActivity activity;
    public final AccountRepository repository;

    public AccountRemovalSupplier(AccountRepository accountRepository, FragmentActivity activity) {
        this.repository = accountRepository;
        this.activity = activity;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public Single<Boolean> get() {
        Single<Boolean> single;
        AccountRepository accountRepository = this.repository;
        // This runs before the try block, so cached tokens are cleared even when no account
        // exists. An exception thrown here reaches the caller directly instead of becoming
        // Single.error.
        accountRepository.tokenProvider.clear();
        try {
            Account account = accountRepository.getAccount();
            if (account == null) {
                single = Single.just(Boolean.TRUE);
            } else {
                PublishSubject<Boolean> publishSubject = PublishSubject.create();
                HandlerThread handlerThread = new HandlerThread("background thread");
                handlerThread.start();
                ConnectableObservable<Boolean> replayed = publishSubject.doFinally(handlerThread::quitSafely).replay();
                // Connecting before removeAccount starts lets the replay buffer keep a result that
                // arrives before anyone subscribes. doFinally quits the handler thread once the
                // subject terminates.
                replayed.connect();
                accountRepository.accountManager.removeAccount(account, this.activity, new AccountRepository.AccountManagerCallbackImpl(publishSubject), new Handler(handlerThread.getLooper()));
                // singleOrError succeeds only if exactly one value is emitted before completion.
                single = replayed.singleOrError().subscribeOn(Rx3Schedulers.getIoScheduler());
            }
        } catch (Exception e) {
            single = Single.error(e);
        }
        return single;
    }
}
