/*
 * Completion action run after a successful login: it starts a user session for the account's name,
 * opens the main screen carrying the login intent's data URI, and then finishes the login
 * activity.
 */
package net.evvotec.sip.ui;

import android.accounts.Account;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.utils.log.Logger;

public final class LoginSuccessAction implements Action {
    public final LoginActivity activity;
    public final Account account;

    public LoginSuccessAction(LoginActivity loginActivity, Account account) {
        this.activity = loginActivity;
        this.account = account;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        String accountName;
        LoginActivity loginActivity = this.activity;
        Logger logger = loginActivity.getLogger();
        logger.info("[LoginActivity.onCreate$onSuccess]");
        accountName = this.account.name;
        logger.info("[LoginActivity.startMainActivity]");
        // The session starts before MainActivity is launched, so the new screen opens with the
        // session already begun.
        loginActivity.userSessionManager.startSession(accountName);
        loginActivity.startActivity(MainActivity.createMainIntent().setData(loginActivity.getIntent().getData()));
        loginActivity.finish();
    }
}
