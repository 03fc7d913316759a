/*
 * Supplies IMeetingsInteractor by building a new MeetingsInteractor from an Android Context, the
 * contact repository and a FirebaseDynamicLinks instance. All three are taken from the graph
 * through providers at each get call.
 */
package net.evvotec.sip.di.application.user.main;

import android.content.Context;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor;
import net.evvotec.sip.domain.interactors.main.MeetingsInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideMeetingsInteractorFactory implements Factory<IMeetingsInteractor> {
    public final Provider<Context> contextProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    /**
     * FirebaseDynamicLinks comes from a graph binding rather than being fetched inside this
     * factory, so the interactor receives whatever instance that binding supplies.
     */
    public final Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider;

    public MainModule_ProvideMeetingsInteractorFactory(MainModule module,
            Provider<Context> contextProvider,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider) {
        this.contextProvider = contextProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.firebaseDynamicLinksProvider = firebaseDynamicLinksProvider;
    }

    @Override
    public IMeetingsInteractor get() {
        // Arguments are resolved left to right, context first, and the context provider decides
        // which Context the interactor holds.
        return new MeetingsInteractor(contextProvider.get(), contactRepositoryProvider.get(), firebaseDynamicLinksProvider.get());
    }
}
