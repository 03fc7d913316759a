/*
 * Error handler for the login screen's RxJava streams: kind 0 logs the error and closes the
 * activity, while any other kind logs only a fixed info line, without the throwable, and moves the
 * screen to its last page instead of closing it.
 */
package net.evvotec.sip.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginActivityErrorConsumer implements Consumer {
    // selects which of the activity's error handlers this instance runs
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityErrorConsumer(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        Throwable throwable = (Throwable) obj;
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0:
                loginActivity.getLogger().error(throwable, null);
                loginActivity.finish();
                return;
            default:
                loginActivity.getLogger().info("[LoginActivity.onCreate$onError]");
                loginActivity.skipToLastPage();
                return;
        }
    }
}
