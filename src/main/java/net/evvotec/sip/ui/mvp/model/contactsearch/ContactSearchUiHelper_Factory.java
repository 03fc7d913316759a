/*
 * Assembles a ContactSearchUiHelper in two steps on each get(): the interactor and mapper
 * providers are resolved and passed to the constructor, then the ChatFeaturesHelper provider is
 * resolved and written into the new helper's chatFeaturesHelper field.
 */
package net.evvotec.sip.ui.mvp.model.contactsearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactSearchUiHelper_Factory implements Factory<ContactSearchUiHelper> {
    public final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;
    public final Provider<IContactsSearchInteractor> interactorProvider;
    public final Provider<UiContactsDataMapper> mapperProvider;

    /**
     * Parameters come in the order interactor, mapper, features helper, which differs from the
     * field declaration order, so callers must follow this parameter list.
     */
    public ContactSearchUiHelper_Factory(Provider<IContactsSearchInteractor> provider, Provider<UiContactsDataMapper> provider2, Provider<ChatFeaturesHelper> provider3) {
        this.interactorProvider = provider;
        this.mapperProvider = provider2;
        this.chatFeaturesHelperProvider = provider3;
    }

    @Override
    public final ContactSearchUiHelper get() {
        ContactSearchUiHelper contactSearchUiHelper = new ContactSearchUiHelper(this.interactorProvider.get(), this.mapperProvider.get());
        // This assignment runs after the constructor returns, so chatFeaturesHelper is still unset
        // while ContactSearchUiHelper's constructor executes.
        contactSearchUiHelper.chatFeaturesHelper = this.chatFeaturesHelperProvider.get();
        return contactSearchUiHelper;
    }
}
