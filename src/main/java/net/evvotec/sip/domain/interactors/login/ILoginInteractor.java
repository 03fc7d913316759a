/*
 * Declares the login steps a screen drives: interactive authorization or reconnect through an
 * activity, token exchange and retrieval, credential login, and access to the stored account and
 * redirect URI. Return types name concrete RxJava operator classes, so implementations cast their
 * chains to them.
 */
package net.evvotec.sip.domain.interactors.login;

import android.accounts.Account;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import net.evvotec.sip.ui.LoginActivity;

public interface ILoginInteractor {
    Account getAccount();

    String getRedirectUri();

    SingleSubscribeOn authorize(FragmentActivity activity);

    SingleDelayWithCompletable reconnect(LoginActivity activity);

    /**
     * LoginInteractor passes the string to the auth repository's login along with the device time
     * zone.
     */
    Single requestToken(String str);

    Single getStsToken();

    CompletableSubscribeOn loginWithCredentials(String username, String password);

    SingleFlatMapCompletable fetchStsToken();
}
