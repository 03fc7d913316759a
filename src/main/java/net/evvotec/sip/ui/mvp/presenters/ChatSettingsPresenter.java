package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;

import androidx.annotation.Nullable;

import com.arellomobile.mvp.InjectViewState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import javax.inject.Inject;

import net.evvotec.sip.R;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.di.application.user.profile.ProfileComponent;
import net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesSettingsAnalyticsHelper;
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.domain.interactors.profile.IChatSettingsInteractor;
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesConfigInteractor;
import net.evvotec.sip.ui.mvp.views.IChatSettingsView;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.ui.AttachmentUtils;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

/**
 * Settings screen for chats. It pushes the stored notification, attachment and smart-reply
 * switches to the view and loads the local files.
 */
@InjectViewState
public class ChatSettingsPresenter extends BasePresenter<IChatSettingsView> {

    @Inject
    public IChatSettingsInteractor chatSettingsInteractor;

    @Inject
    public IFilePreviewInteractor filePreviewInteractor;

    @Inject
    public AttachmentUtils attachmentUtils;

    @Inject
    public SmartRepliesConfigInteractor smartRepliesConfigInteractor;

    @Inject
    public SmartRepliesSettingsAnalyticsHelper smartRepliesAnalyticsHelper;

    @Inject
    public Context context;

    @Inject
    public IGlobalStorage globalStorage;

    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.Presenter.INSTANCE, AppFeature.User.Messaging.INSTANCE);
    public ConsumerSingleObserver settingsObserver;
    public long chatId;

    /**
     * With a null component nothing is injected and isActive stays false, so onFirstViewAttach
     * pushes nothing.
     */
    public ChatSettingsPresenter(@Nullable ProfileComponent component) {
        if (component != null) {
            component.injectChatSettingsPresenter(this);
            setActive(true);
        }
    }

    @Override
    public final void onFirstViewAttach() {
        if (isActive()) {
            getViewState().setAttachmentsShown(globalStorage.isEnabled());
            getViewState().setNotificationsEnabled(globalStorage.isNotificationShown());
            getViewState().setGroupNotificationsClickable(globalStorage.isNotificationShown());
            getViewState().setGroupNotificationsEnabled(globalStorage.isVideoEnabled());
            getViewState().setClearAttachmentsDescription(context.getString(R.string.chat_settings_clear_attachments_description));

            // Editing smart replies before sending can only be toggled while suggestions are
            // shown, just as group notifications follow the notifications-shown flag.
            boolean shown = smartRepliesConfigInteractor.isSuggestionsShown();
            getViewState().setSmartRepliesAvailable(smartRepliesConfigInteractor.isAvailable());
            getViewState().setSmartRepliesEnabled(shown);
            getViewState().setSmartRepliesEditBeforeSendEnabled(smartRepliesConfigInteractor.isEnabled());
            getViewState().setSmartRepliesEditBeforeSendClickable(shown);

            subscribeSettings();
        }
    }

    @Override public final void attachView(IChatSettingsView view) {
        super.attachView(view);
        subscribeSettings();
    }

    /**
     * Starts a load only when no observer is held or the held one is disposed, so the calls from
     * onFirstViewAttach and attachView never overlap.
     */
    public final void subscribeSettings() {
        if (RxExtensions.isDisposedOrNull(settingsObserver)) {
            Single localFiles = chatSettingsInteractor.getLocalFiles()
                    .observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                    new ChatSettingsHandler(this, 1),
                    new ChatSettingsHandler(this, 2)
            );
            localFiles.subscribe(observer);
            // Kept so the next call can tell whether a load is still pending.
            settingsObserver = observer;
        }
    }
}
