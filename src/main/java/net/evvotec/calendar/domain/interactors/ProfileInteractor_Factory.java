/*
 * Dagger Factory that builds a new ProfileInteractor on each get call from the auth repository and
 * meeting API repository providers.
 */
package net.evvotec.calendar.domain.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.evvotec.calendar.domain.repository.IMeetingApiRepository;
import net.evvotec.calendar.domain.repository.auth.IAuthRepository;

public final class ProfileInteractor_Factory implements Factory {
    public final Provider<IAuthRepository> authRepositoryProvider;
    public final Provider<IMeetingApiRepository> meetingApiRepositoryProvider;

    public ProfileInteractor_Factory(Provider<IAuthRepository> provider, Provider<IMeetingApiRepository> provider2) {
        this.authRepositoryProvider = provider;
        this.meetingApiRepositoryProvider = provider2;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the auth repository is fetched first; if
        // either provider throws, no interactor is created.
        return new ProfileInteractor(this.authRepositoryProvider.get(), this.meetingApiRepositoryProvider.get());
    }
}
