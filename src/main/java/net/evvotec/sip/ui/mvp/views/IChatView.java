/*
 * Declares what a presenter can ask of the chat screen: filling and updating the message list, the
 * input and edit fields, replies, uploads, search navigation, camera and file pickers, dialogs and
 * error messages. It extends MvpView, and IChatView$$State implements every method by queueing a
 * command and forwarding the call to the attached views. The class-level @StateStrategyType names
 * AddToEndStrategy as the default, but each command in IChatView$$State fixes its own strategy.
 */
package net.evvotec.sip.ui.mvp.views;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog;
import net.evvotec.sip.ui.mvp.model.chat.Attachment;
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatuses;
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus;

@StateStrategyType(AddToEndStrategy.class)
public interface IChatView extends MvpView {
    void scrollToBottom();

    void updateTextSelection(Set set, String str);

    void setBytesFilterSize(int i);

    void setInputEditorLayoutVisible(boolean z);

    void setUploads(List list);

    void setItemSelection(String str);

    void setCurrentUserJid(String str);

    /**
     * Declared with CharSequence, but IChatView$$State casts the value to String, so calls going
     * through that state must pass a String.
     */
    void setInputText(CharSequence str, int selectionStart, int selectionEnd);

    void setSearchInProgress(boolean isSearchInProgress);

    void updateFullHistoryLoading(boolean isLoading);

    void updateUploadStatus(String uploadId, String pathOuter, UiLoadFileStatus status);

    void prepareChatItemsAndKeepPosition(List items);

    void setChannelJoined();

    void enableReplySwipe();

    void hideReply();

    void clearInputField();

    void showEditMessageError(Editable inputText);

    void setButtonSendEnabled(boolean isEnabled);

    void showButtonSend(boolean isVisible);

    void hideEdit();

    void pickMedia();

    void showNoProperAppError();

    void releaseAllSelections();

    void removeBytesFilterSize();

    void setButtonEditApplyEnabled(boolean isEnabled);

    void scrollToItemIfNotVisible(String messageId, boolean isSmoothScroll);

    /**
     * The three prepareChatItems overloads are queued as separate command kinds, so none of them
     * replaces a queued call of another.
     */
    void prepareChatItems(List items);

    void showCompanySmsMarker(String companySmsNumber);

    void setInputFieldHint(int hint);

    void setInputFieldEnabled(boolean isInputEnabled);

    void pickFiles(String type);

    void showEditAndFocusInput(String body);

    void showFilePreview(Intent intent);

    void goBack();

    /**
     * Callers may pass no format arguments; the state class then stores and forwards an empty
     * array.
     */
    void showChatOperationError(int stringID, Object... params);

    void updateSearchResults(int currentIndex, int numberOfResults, boolean isNextEnabled, boolean isPrevEnabled);

    void setSearchNavLayoutVisible(boolean isVisible);

    /**
     * IChatView$$State never keeps this call for replay, so only views attached at call time
     * receive it.
     */
    void updateChatItems(List items, ChatMessageStatuses chatMessageStatuses, boolean isAutoScrollDown, Runnable onAnimationFinishedRunnable, Runnable onErrorRunnable);

    void updateLoadingProgress(LoadingProgress loadingProgress);

    void prepareChatItems(List items, boolean isAutoScrollDown, Runnable onAnimationFinishedRunnable, Runnable onErrorRunnable);

    void requestVisibilityState();

    void updateChatAttachment(Attachment attachment);

    void showDeleteConfirmationDialog(String messageId);

    void showFilesError(int message);

    /**
     * IChatView$$State ignores the int passed here and forwards a fixed value; showProgressDialog
     * and showSearchStringWarning do the same.
     */
    void showMarkChatAsUnreadError(int message);

    void prepareChatItems(List items, Runnable onAnimationFinished, Runnable onError);

    void showScrollToBottomButton(boolean isVisible);

    void showItemHistoryLoadingError(Throwable th);

    void showProgressDialog(int message);

    void showUserHasUnreadMessages(boolean hasUnreadMessages);

    void hideProgressDialog();

    void closeChat();

    void enableUploadButtons(boolean enable);

    void showUserTyping(boolean isVisible, Collection usersId);

    void showCopyMessage();

    void showMessageReactionSetError();

    void showMessageReactionClearError();

    void showReplyAndFocusInput(IFilePreviewInteractor filePreviewInteractor, ReplyItem replyItem);

    void showSearchStringWarning(int error);

    void showUploadsLayout(boolean isVisible);

    /**
     * The state class casts editOptions to ArrayList, so calls through it must pass that class.
     */
    void showMessageClickActionsDialog(String messageId, MessageClickOptionDialog.ReactionsOptions reactionsOptions, List editOptions);

    void showJoinChannelButton(boolean isVisible);

    void takeVideo(Uri uri);

    void showUploadButtons(boolean isVisible);

    void showAttachmentsChooserDialog();

    void takePicture(Uri uri);

    void showDeleteMessageError(String messageId);
}
