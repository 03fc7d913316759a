/*
 * RxJava completion action for the login screen: kind 0 tells the app controller the action
 * finished and then moves the screen to its last page, while any other kind clears every table of
 * the app database opened with that activity as context.
 */
package net.evvotec.sip.ui;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.data.datasource.db.AppDatabase;

public final class LoginActivityAction implements Action {
    // selects which of the activity's actions this instance runs
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityAction(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int kind = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultPage = LoginActivity.defaultPage;
                CallScapeApp.appComponent.getAppController().onActionCompleted();
                // The app controller is told of completion before the page changes.
                loginActivity.skipToLastPage();
                return;
            default:
                int defaultPageValue = LoginActivity.defaultPage;
                loginActivity.getClass();
                AppDatabase.getInstance(loginActivity).clearAllTables();
                return;
        }
    }
}
