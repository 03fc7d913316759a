/*
 * Declares the operations a presenter can call on the chat title screen: title, subtitle, icons,
 * search, progress, menu items and dialogs; IChatTitleView$$State records and replays these calls.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Default strategy for methods without their own annotation; the state class passes a strategy for
 * each command explicitly, so its queuing follows those choices.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface IChatTitleView extends MvpView {
    void updateChatName(CharSequence chatName);

    void updateChatTypeMark(int typeMark);

    void showChatTypeMark(boolean show);

    void updateChatIcon(String iconUri);

    void updateChatIcon(int iconResource);

    void updateChatSubtitle(CharSequence chatSubtitle);

    void updateChatSubtitle(CharSequence chatSubtitle, boolean isInternetConnected);

    void addSearchStringLengthFilter(int searchMaxLength);

    void clearSearchLayout();

    void closeChat();

    void hideChatMenuItems();

    void hideProgress();

    void hideSearchLayout();

    void invalidateOptionsMenu();

    void setChatTitleClickListenersEnabled(boolean isEnabled);

    void setMenuChannelMode(boolean isChannelMode);

    /**
     * args travel with errorStringId as one varargs array, which may be empty.
     */
    void showChatOperationError(int errorStringId, Object... args);

    void showContactMenuItems(boolean showCallItem, boolean showVideoCallItem, boolean showMessageItem,
        boolean isNotInContactList, boolean isNotBlocked);

    void showDeleteChatConfirmationDialog();

    void showGroupChatMenuItems(boolean isChannelMode, boolean isMemberOfChannel);

    void showJoinChannelButton(boolean show);

    void showMarkAsUnreadMenuItem(boolean markAsUnread);

    void showMuteMenuItem(boolean isMuted);

    void showPinMenuItem(boolean isPinned);

    void showProgress(int progressVisibility);

    void showSearchLayout();

    void showSearchMenuItem(boolean isShow);

    void updateMuteChatMenuItem(boolean isMuted);

    void updatePinChatMenuItem(boolean isPinned);
}
