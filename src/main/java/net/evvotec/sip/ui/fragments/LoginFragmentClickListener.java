package net.evvotec.sip.ui.fragments;

import android.view.View;

/**
 * Kind 0 opens support from the error state and 1 retries. Any other value submits the login, so
 * an unknown kind triggers a submit.
 */
public final class LoginFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginFragment fragment;

    public LoginFragmentClickListener(LoginFragment loginFragment, int i) {
        this.kind = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginFragment.onErrorSupportClick(this.fragment, view);
                return;
            case 1:
                LoginFragment.onErrorRetryClick(this.fragment, view);
                return;
            default:
                LoginFragment.onLoginSubmitClick(this.fragment, view);
                return;
        }
    }
}
