/*
 * Declares the chat settings view calls for attachments, notifications and smart replies, with
 * add-to-end-single as the type's default strategy.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface IChatSettingsView extends MvpView {
    void setClearAttachmentsDescription(String description);

    void setAttachmentsShown(boolean shown);

    /**
     * The state class gives this call one-execution instead, so the prompt is not replayed to
     * views that attach later.
     */
    void showClearAttachmentsConfirmation(String description);

    void setNotificationsEnabled(boolean enabled);

    void setGroupNotificationsEnabled(boolean enabled);

    void setGroupNotificationsClickable(boolean clickable);

    void setSmartRepliesEnabled(boolean enabled);

    void setSmartRepliesAvailable(boolean available);

    void setSmartRepliesEditBeforeSendEnabled(boolean enabled);

    void setSmartRepliesEditBeforeSendClickable(boolean clickable);
}
