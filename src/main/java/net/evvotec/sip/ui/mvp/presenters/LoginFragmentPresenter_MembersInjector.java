/*
 * Dagger members injector for LoginFragmentPresenter. injectMembers resolves a Context and the
 * login interactor from their providers and writes them into the presenter, context first, each
 * through its own static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.interactors.login.ILoginInteractor;

@DaggerGenerated
@QualifierMetadata
public final class LoginFragmentPresenter_MembersInjector implements MembersInjector<LoginFragmentPresenter> {
    private final Provider<Context> contextProvider;
    /**
     * Both providers are kept unresolved until injectMembers runs.
     */
    private final Provider<ILoginInteractor> loginInteractorProvider;

    public LoginFragmentPresenter_MembersInjector(Provider<Context> contextProvider, Provider<ILoginInteractor> loginInteractorProvider) {
        this.contextProvider = contextProvider;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    @Override
    public void injectMembers(LoginFragmentPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectLoginInteractor(instance, loginInteractorProvider.get());
    }

    public static void injectContext(LoginFragmentPresenter instance, Context context) {
        // Stores whatever Context the provider gives; this injector does not choose which one.
        instance.context = context;
    }

    public static void injectLoginInteractor(LoginFragmentPresenter instance, ILoginInteractor loginInteractor) {
        instance.loginInteractor = loginInteractor;
    }
}
