/*
 * Declares a Dagger subcomponent under LoginScope whose three inject methods fill the injectable
 * members of the login fragment presenter, the login activity and the registration activity.
 */
package net.evvotec.sip.di.application.login;

import dagger.Subcomponent;

import net.evvotec.sip.ui.LoginActivity;
import net.evvotec.sip.ui.RegistrationActivity;
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter;

@Subcomponent
@LoginScope
public interface LoginComponent {

    void inject(LoginFragmentPresenter loginPresenter);

    void inject(LoginActivity loginActivity);

    void inject(RegistrationActivity registrationActivity);
}
