/*
 * Drives the chat settings screen. After injection through a non-null ProfileComponent,
 * onFirstViewAttach copies the stored notification, upload and smart reply flags into the view.
 * Each toggle handler writes the new flag and updates the affected switches. subscribeSettings
 * loads local file data from IChatSettingsInteractor and delivers results on the main thread to
 * ChatSettingsHandler. It runs on first attach, on every attach, and after attachments are cleared
 * or fail to clear. The smart reply toggles also log an analytics event with the new ON or OFF
 * state.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.compose.ui.text.AnnotatedString;

import com.arellomobile.mvp.InjectViewState;
import com.daldevo.uanalytics.event.Event;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;

import javax.inject.Inject;

import net.evvotec.sip.R;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.di.application.user.profile.ProfileComponent;
import net.evvotec.sip.domain.analytics.EventNames;
import net.evvotec.sip.domain.analytics.ParamNames;
import net.evvotec.sip.domain.analytics.ParamValues;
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
    /**
     * Observer of the running local-files load; a new load starts only when it is null or
     * disposed. A ConsumerSingleObserver disposes itself once it receives success or error, so a
     * finished load does not block the next one.
     */
    public ConsumerSingleObserver settingsObserver;
    /**
     * Starts at 0, so a confirmation shown before any load formats a size of 0.
     */
    public long chatId;

    /**
     * With a null component nothing is injected and isActive stays false, so every handler that
     * checks it does nothing.
     */
    public ChatSettingsPresenter(@Nullable ProfileComponent component) {
        if (component != null) {
            component.injectChatSettingsPresenter(this);
            setActive(true);
        }
    }

    /**
     * Clickability follows the parent flags. Group notifications are clickable only with
     * notifications on, and edit before send only with suggestions shown.
     */
    @Override
    public final void onFirstViewAttach() {
        if (isActive()) {
            getViewState().setAttachmentsShown(globalStorage.isUploadServiceEnabled());
            getViewState().setNotificationsEnabled(globalStorage.isChatNotificationsEnabled());
            getViewState().setGroupNotificationsClickable(globalStorage.isChatNotificationsEnabled());
            getViewState().setGroupNotificationsEnabled(globalStorage.isChatGroupNotificationsEnabled());
            getViewState().setClearAttachmentsDescription(context.getString(R.string.chat_settings_clear_attachments_description));

            boolean shown = smartRepliesConfigInteractor.isSuggestionsShown();
            getViewState().setSmartRepliesAvailable(smartRepliesConfigInteractor.isAvailable());
            getViewState().setSmartRepliesEnabled(shown);
            getViewState().setSmartRepliesEditBeforeSendEnabled(smartRepliesConfigInteractor.isEnabled());
            getViewState().setSmartRepliesEditBeforeSendClickable(shown);

            subscribeSettings();
        }
    }

    /**
     * The switch passes the value it showed, so the stored value becomes its inverse. Group
     * notifications can be changed only while notifications are on, and show checked only when
     * both are on.
     */
    public final void onNotificationsToggleClicked(boolean checked) {
        if (isActive()) {
            boolean enabled = !checked;
            globalStorage.setChatNotificationsEnabled(enabled);
            getViewState().setNotificationsEnabled(enabled);
            getViewState().setGroupNotificationsClickable(enabled);
            getViewState().setGroupNotificationsEnabled(enabled && globalStorage.isChatGroupNotificationsEnabled());
        }
    }

    public final void onGroupNotificationsToggleClicked(boolean checked) {
        // While notifications are off, the stored group flag is left alone. When notifications
        // come back on, onNotificationsToggleClicked shows the group flag as it was.
        if (isActive() && globalStorage.isChatNotificationsEnabled()) {
            boolean enabled = !checked;
            globalStorage.setChatGroupNotificationsEnabled(enabled);
            getViewState().setGroupNotificationsEnabled(enabled);
        }
    }

    /**
     * The event records the new state and is sent before the setting is stored. Editing before
     * sending can be changed only while suggestions are shown.
     */
    public final void onSmartRepliesToggleClicked() {
        if (isActive()) {
            // The new value is the inverse of the stored flag rather than of the switch state.
            boolean enabled = !smartRepliesConfigInteractor.isSuggestionsShown();
            Event.Builder builder = new Event.Builder(EventNames.SMART_REPLIES_ENABLED_SETTING);
            builder.addParam(ParamNames.STATE, enabled ? ParamValues.ON : ParamValues.OFF);
            smartRepliesAnalyticsHelper.getAnalytics().logEvent(builder.build());
            smartRepliesConfigInteractor.setSuggestionsShown(enabled);
            getViewState().setSmartRepliesEnabled(enabled);
            getViewState().setSmartRepliesEditBeforeSendClickable(enabled);
        }
    }

    public final void onSmartRepliesEditBeforeSendToggleClicked() {
        if (isActive()) {
            // Inverts the stored editing flag, logs the change in the same way as the suggestions
            // toggle, and updates only the editing switch.
            boolean enabled = !smartRepliesConfigInteractor.isEnabled();
            Event.Builder builder = new Event.Builder(EventNames.SMART_REPLIES_EDIT_BEFORE_SEND_SETTING);
            builder.addParam(ParamNames.STATE, enabled ? ParamValues.ON : ParamValues.OFF);
            smartRepliesAnalyticsHelper.getAnalytics().logEvent(builder.build());
            smartRepliesConfigInteractor.setEnabled(enabled);
            getViewState().setSmartRepliesEditBeforeSendEnabled(enabled);
        }
    }

    /**
     * Only a tap on the data-use notice link of the summary is reported; other taps are ignored.
     */
    public final void onSmartRepliesNoticeClicked(CharSequence summary, int offset) {
        // Requires an AnnotatedString; any other CharSequence, including null, is ignored.
        if (!isActive() || !(summary instanceof AnnotatedString)) {
            return;
        }
        // Passing offset as both start and end collects the annotations with this tag that cover
        // that one position. Only the first of them is compared.
        List<AnnotatedString.Range<String>> annotations =
                ((AnnotatedString) summary).getStringAnnotations("SMART_REPLIES_LINK_CLICK_TAG", offset, offset);
        if (!annotations.isEmpty() && "SMART_REPLIES_DATA_NOTICE_ANNOTATION".equals(annotations.get(0).getItem())) {
            smartRepliesAnalyticsHelper.getAnalytics().logEvent(new Event.Builder(EventNames.SMART_REPLIES_DATA_USE_NOTICE_CLICKED).build());
        }
    }

    /**
     * Asks to confirm with the attachments size loaded last, which subscribeSettings keeps in
     * chatId.
     */
    public final void onClearAttachmentsClicked() {
        getViewState().showClearAttachmentsConfirmation(attachmentUtils.formatFileSize(chatId));
    }

    /**
     * Reloading after both success and failure keeps the shown data in step with what
     * getLocalFiles reports.
     */
    public final void onAttachmentsCleared() {
        subscribeSettings();
    }

    public final void onAttachmentsClearFailed(Throwable throwable) {
        logger.logException(throwable, null);
        subscribeSettings();
    }

    /**
     * Reloads on every attach so that returning to the screen refreshes the data. A load that is
     * still running is not started again.
     */
    @Override public final void attachView(IChatSettingsView view) {
        super.attachView(view);
        if (isActive()) {
            subscribeSettings();
        }
    }

    /**
     * observeOn hands results to the main thread. ChatSettingsHandler with 1 receives the result,
     * and ChatSettingsHandler with 2 receives the error.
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
            settingsObserver = observer;
        }
    }
}
