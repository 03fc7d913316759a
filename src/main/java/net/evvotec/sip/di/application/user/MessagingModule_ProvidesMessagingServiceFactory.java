/*
 * Supplies the MessagingDispatcher, declared as the concrete class and built from an Android
 * Context, an INetworkRepository and an IMessagingDispatcherInteractor. get() resolves the three
 * providers in order and passes them to a new dispatcher without logging. Each call creates a
 * separate instance.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.IMessagingDispatcherInteractor;
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher;
import net.evvotec.sip.domain.repository.device.INetworkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidesMessagingServiceFactory implements Factory<MessagingDispatcher> {
    /**
     * Android Context handed to the dispatcher; which Context it is depends on the binding that
     * supplies this provider.
     */
    public final Provider<Context> contextProvider;

    public final Provider<INetworkRepository> networkRepositoryProvider;

    public final Provider<IMessagingDispatcherInteractor> dispatcherInteractorProvider;

    public MessagingModule_ProvidesMessagingServiceFactory(MessagingModule module,
            Provider<Context> contextProvider,
            Provider<INetworkRepository> networkRepositoryProvider,
            Provider<IMessagingDispatcherInteractor> dispatcherInteractorProvider) {
        this.contextProvider = contextProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.dispatcherInteractorProvider = dispatcherInteractorProvider;
    }

    @Override
    public MessagingDispatcher get() {
        Context context = contextProvider.get();
        INetworkRepository networkRepository = networkRepositoryProvider.get();
        // Resolved last; all three values are obtained before the dispatcher is constructed, so a
        // failing provider stops construction.
        IMessagingDispatcherInteractor dispatcherInteractor = dispatcherInteractorProvider.get();
        return new MessagingDispatcher(context, networkRepository, dispatcherInteractor);
    }
}
