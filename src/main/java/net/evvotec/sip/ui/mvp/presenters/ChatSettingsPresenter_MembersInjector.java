/*
 * Dagger-generated injector that stores a Provider for each of five ChatSettingsPresenter fields.
 * When injectMembers runs, it takes one instance from each provider and writes it into the
 * matching public field. It sets only context, globalStorage, chatSettingsInteractor,
 * filePreviewInteractor and attachmentUtils; the presenter's other injected fields are not touched
 * here.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.domain.interactors.profile.IChatSettingsInteractor;
import net.evvotec.sip.utils.ui.AttachmentUtils;

@QualifierMetadata
@DaggerGenerated
public final class ChatSettingsPresenter_MembersInjector implements MembersInjector<ChatSettingsPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<IGlobalStorage> globalStorageProvider;
    private final Provider<IChatSettingsInteractor> chatSettingsInteractorProvider;
    private final Provider<IFilePreviewInteractor> filePreviewInteractorProvider;
    private final Provider<AttachmentUtils> attachmentUtilsProvider;

    /**
     * Only keeps the providers; no dependency is created until injectMembers runs.
     */
    public ChatSettingsPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<IGlobalStorage> globalStorageProvider,
            Provider<IChatSettingsInteractor> chatSettingsInteractorProvider,
            Provider<IFilePreviewInteractor> filePreviewInteractorProvider,
            Provider<AttachmentUtils> attachmentUtilsProvider) {
        this.contextProvider = contextProvider;
        this.globalStorageProvider = globalStorageProvider;
        this.chatSettingsInteractorProvider = chatSettingsInteractorProvider;
        this.filePreviewInteractorProvider = filePreviewInteractorProvider;
        this.attachmentUtilsProvider = attachmentUtilsProvider;
    }

    /**
     * Calls get on each provider once per call, in this order. Whether instances are shared
     * depends on the provider. A provider that throws leaves the later fields unassigned.
     */
    @Override
    public void injectMembers(ChatSettingsPresenter instance) {
        injectContext(instance, contextProvider.get());
        injectGlobalStorage(instance, globalStorageProvider.get());
        injectChatSettingsInteractor(instance, chatSettingsInteractorProvider.get());
        injectFilePreviewInteractor(instance, filePreviewInteractorProvider.get());
        injectAttachmentUtils(instance, attachmentUtilsProvider.get());
    }

    /**
     * Each static setter writes its field without checks. It also accepts null and can be used on
     * its own.
     */
    public static void injectContext(ChatSettingsPresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectGlobalStorage(ChatSettingsPresenter instance, IGlobalStorage globalStorage) {
        instance.globalStorage = globalStorage;
    }

    public static void injectChatSettingsInteractor(ChatSettingsPresenter instance, IChatSettingsInteractor chatSettingsInteractor) {
        instance.chatSettingsInteractor = chatSettingsInteractor;
    }

    public static void injectFilePreviewInteractor(ChatSettingsPresenter instance, IFilePreviewInteractor filePreviewInteractor) {
        instance.filePreviewInteractor = filePreviewInteractor;
    }

    public static void injectAttachmentUtils(ChatSettingsPresenter instance, AttachmentUtils attachmentUtils) {
        instance.attachmentUtils = attachmentUtils;
    }
}
