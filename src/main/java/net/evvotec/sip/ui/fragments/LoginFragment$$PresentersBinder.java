/*
 * Reports one presenter field to Moxy, tagged "mFragmentPresenter" and typed
 * LoginFragmentPresenter, and writes the instance Moxy hands back into the fragment's
 * mFragmentPresenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter;

/**
 * Moxy binder of LoginFragment's one presenter, LOCAL and made by provideLoginWebViewPresenter.
 */
@SuppressWarnings("all")
public class LoginFragment$$PresentersBinder extends PresenterBinder<LoginFragment> {

    @Override
    public List<PresenterField<LoginFragment>> getPresenterFields() {
        List<PresenterField<LoginFragment>> presenters = new ArrayList<>(1);
        // A new list is built on each call, sized for its single entry.
        presenters.add(new mFragmentPresenterBinder());
        return presenters;
    }

    public class mFragmentPresenterBinder extends PresenterField<LoginFragment> {
        public mFragmentPresenterBinder() {
            super("mFragmentPresenter", PresenterType.LOCAL, null, LoginFragmentPresenter.class);
        }

        @Override
        public void bind(LoginFragment target, MvpPresenter presenter) {
            // The instance from the fragment's factory must be a LoginFragmentPresenter, or this
            // cast throws ClassCastException. The raw MvpPresenter parameter would otherwise draw
            // a warning that the class-wide suppression covers.
            target.mFragmentPresenter = (LoginFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginFragment delegated) {
            return delegated.provideLoginWebViewPresenter();
        }
    }
}
