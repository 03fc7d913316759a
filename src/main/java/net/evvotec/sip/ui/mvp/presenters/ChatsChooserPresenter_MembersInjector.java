/*
 * Sets the three injected fields of a ChatsChooserPresenter (context, interactor and display-info
 * mapper) from providers stored at construction. Each injectMembers call calls get() on every
 * provider once and assigns the result through one static helper per field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.interactors.main.IChatsChooserInteractor;
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper;

@DaggerGenerated
@QualifierMetadata
public final class ChatsChooserPresenter_MembersInjector implements MembersInjector<ChatsChooserPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<IChatsChooserInteractor> mInteractorProvider;
    private final Provider<ChatDisplayInfoMapper> mChatDisplayInfoMapperProvider;

    public ChatsChooserPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<IChatsChooserInteractor> mInteractorProvider,
            Provider<ChatDisplayInfoMapper> mChatDisplayInfoMapperProvider) {
        this.contextProvider = contextProvider;
        this.mInteractorProvider = mInteractorProvider;
        this.mChatDisplayInfoMapperProvider = mChatDisplayInfoMapperProvider;
    }

    /**
     * The assignments are independent, so their order does not matter; an exception from any get()
     * leaves the fields after it unset.
     */
    @Override
    public void injectMembers(ChatsChooserPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectMInteractor(instance, mInteractorProvider.get());
        injectMChatDisplayInfoMapper(instance, mChatDisplayInfoMapperProvider.get());
    }

    public static void injectContext(ChatsChooserPresenter instance, Context context) {
        instance.context = context;
    }

    /**
     * The helper names keep the field's m prefix as it stands: injectMInteractor sets mInteractor,
     * and injectMChatDisplayInfoMapper sets mChatDisplayInfoMapper.
     */
    public static void injectMInteractor(ChatsChooserPresenter instance, IChatsChooserInteractor mInteractor) {
        instance.mInteractor = mInteractor;
    }

    public static void injectMChatDisplayInfoMapper(ChatsChooserPresenter instance, ChatDisplayInfoMapper mChatDisplayInfoMapper) {
        instance.mChatDisplayInfoMapper = mChatDisplayInfoMapper;
    }
}
