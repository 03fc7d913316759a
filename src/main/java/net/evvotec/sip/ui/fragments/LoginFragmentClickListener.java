/*
 * Handles three login screen buttons by calling the fragment's presenter, chosen by kind: contact
 * support, retry after an error, or submit the typed login. Any kind other than 0 or 1 submits.
 */
package net.evvotec.sip.ui.fragments;

import android.view.View;
import android.widget.EditText;

import net.evvotec.sip.R;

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
                this.fragment.mFragmentPresenter.onErrorSupport(this.fragment.getActivity());
                return;
            case 1:
                this.fragment.mFragmentPresenter.onErrorRetry();
                return;
            default:
                // A missing login field submits the text "null", as the fragment's own listener does.
                EditText loginView = this.fragment.requireView().findViewById(R.id.login_edit_text);
                // String.valueOf turns the Editable into its text. getActivity can return null if
                // the fragment is detached when the click arrives.
                this.fragment.mFragmentPresenter.onLoginSubmit(this.fragment.getActivity(), String.valueOf(loginView != null ? loginView.getText() : null));
                return;
        }
    }
}
