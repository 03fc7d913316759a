/*
 * Dagger members injector for NewMessagePresenter. injectMembers resolves the chat features helper
 * from its provider and assigns it to the presenter's field through the static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;

@DaggerGenerated
@QualifierMetadata
public final class NewMessagePresenter_MembersInjector implements MembersInjector<NewMessagePresenter> {
    /**
     * Resolved at each injection rather than once.
     */
    private final Provider<ChatFeaturesHelper> chatFeaturesHelperProvider;

    public NewMessagePresenter_MembersInjector(Provider<ChatFeaturesHelper> chatFeaturesHelperProvider) {
        this.chatFeaturesHelperProvider = chatFeaturesHelperProvider;
    }

    @Override
    public void injectMembers(NewMessagePresenter instance) {
        injectChatFeaturesHelper(instance, chatFeaturesHelperProvider.get());
    }

    public static void injectChatFeaturesHelper(NewMessagePresenter instance, ChatFeaturesHelper chatFeaturesHelper) {
        // Direct assignment with no check on the value.
        instance.chatFeaturesHelper = chatFeaturesHelper;
    }
}
