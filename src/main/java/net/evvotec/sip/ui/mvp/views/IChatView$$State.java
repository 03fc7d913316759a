/*
 * Records each call made on the chat view so it can be replayed later, and passes the call on to
 * every view attached right now. Each interface method builds a command that holds its arguments
 * and a tag. It hands the command to mViewCommands.beforeApply, which lets the command's strategy
 * add it to the saved queue or keep it out. It then calls the same method directly on each view in
 * mViews, and calls afterApply only if at least one view was reached. A command's apply method
 * repeats its call on a single view, and this is how the saved queue is played back on a view that
 * attaches later. The strategy class fixed for each command decides whether the queue keeps every
 * call, keeps only the latest of its kind, keeps it until it has run once, or never keeps it.
 */
package net.evvotec.sip.ui.mvp.views;


import android.content.Intent;
import android.net.Uri;
import android.text.Editable;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor;
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog;
import net.evvotec.sip.ui.mvp.model.chat.Attachment;
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatuses;
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;
import net.evvotec.sip.ui.mvp.model.chat.UiLoadFileStatus;

/**
 * MvpViewState supplies two fields: mViews, the set of views attached at this moment, and
 * mViewCommands, the saved command queue. Each override below reads both fields and touches the
 * queue only through beforeApply and afterApply, so the strategies alone decide what a later
 * attaching view is replayed.
 */
public class IChatView$$State extends MvpViewState<IChatView> implements IChatView {

    /**
     * Queued with AddToEndStrategy, which appends every call and never removes one. Five progress
     * updates made while no view is attached leave five commands, and a view that attaches later
     * receives all five, in the order they were made.
     */
    public class UpdateLoadingProgressCommand extends ViewCommand<IChatView> {

        public final LoadingProgress loadingProgress;

        public UpdateLoadingProgressCommand(LoadingProgress loadingProgress) {
            super("updateLoadingProgress", AddToEndStrategy.class);
            this.loadingProgress = loadingProgress;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateLoadingProgress(this.loadingProgress);
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier queued updateFullHistoryLoading command before
     * adding this one. After calls with true and then false, only the command holding false is
     * left to replay.
     */
    public class UpdateFullHistoryLoadingCommand extends ViewCommand<IChatView> {

        public final boolean isLoading;

        public UpdateFullHistoryLoadingCommand(boolean isLoading) {
            super("updateFullHistoryLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateFullHistoryLoading(this.isLoading);
        }
    }

    public class SetChatScrollEnabledCommand extends ViewCommand<IChatView> {
        @Override
        public final void apply(IChatView mvpView) {
            // Always throws; this command cannot be applied to a view.
            throw null;
        }

        protected SetChatScrollEnabledCommand() {
            super("setChatScrollEnabled", AddToEndStrategy.class);
        }
    }

    /**
     * Unlike the commands that take a value, this one gets its strategy from the caller.
     * clearInputField passes AddToEndSingleStrategy, so however many clears happen while no view
     * is attached, a later view is replayed one.
     */
    public class ClearInputFieldCommand extends ViewCommand<IChatView> {
        @Override
        public final void apply(IChatView mvpView) {
            mvpView.clearInputField();
        }

        public ClearInputFieldCommand(Class cls) {
            super("clearInputField", cls);
        }
    }

    /**
     * closeChat passes OneExecutionStateStrategy. The command is queued, then afterApply removes
     * it once the attached views have run it, so a view that attaches after that does not close
     * again.
     */
    public class CloseChatCommand extends ViewCommand<IChatView> {

        public CloseChatCommand(Class cls) {
            super("closeChat", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.closeChat();
        }
    }

    /**
     * Takes no argument, and enableReplySwipe queues it with AddToEndSingleStrategy. Repeated
     * calls therefore collapse to a single queued entry, which sits at the position of the latest
     * call.
     */
    public class EnableReplySwipeCommand extends ViewCommand<IChatView> {

        public EnableReplySwipeCommand(Class cls) {
            super("enableReplySwipe", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.enableReplySwipe();
        }
    }

    /**
     * Only the value of the latest call stays queued, because AddToEndSingleStrategy replaces the
     * previous enableUploadButtons command. Calls with false, true and false leave one command
     * holding false.
     */
    public class EnableUploadButtonsCommand extends ViewCommand<IChatView> {
        public final boolean enable;

        public EnableUploadButtonsCommand(boolean z) {
            super("enableUploadButtons", AddToEndSingleStrategy.class);
            this.enable = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.enableUploadButtons(this.enable);
        }
    }

    /**
     * goBack passes OneExecutionStateStrategy, so the navigation runs once per call. It runs on
     * the views attached at call time or, if none are attached, on the first view that attaches,
     * and is then removed from the queue.
     */
    public class GoBackCommand extends ViewCommand<IChatView> {

        public GoBackCommand(Class cls) {
            super("goBack", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.goBack();
        }
    }

    /**
     * hideEdit queues this with AddToEndSingleStrategy. It only replaces an earlier hideEdit
     * command; a queued showEditAndFocusInput command is a different kind with its own one-time
     * strategy and is left alone.
     */
    public class HideEditCommand extends ViewCommand<IChatView> {

        public HideEditCommand(Class cls) {
            super("hideEdit", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.hideEdit();
        }
    }

    /**
     * hideProgressDialog and showProgressDialog queue separate command kinds, each with
     * AddToEndSingleStrategy, so a replay keeps the latest of each in call order. Calls show,
     * hide, show leave the queue as hide then show, and the replay ends with show.
     */
    public class HideProgressDialogCommand extends ViewCommand<IChatView> {

        public HideProgressDialogCommand(Class cls) {
            super("hideProgressDialog", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Pairs with ShowReplyAndFocusInputCommand. Both use AddToEndSingleStrategy, so a replay holds
     * at most one of each, ordered by their latest calls.
     */
    public class HideReplyCommand extends ViewCommand<IChatView> {

        public HideReplyCommand(Class cls) {
            super("hideReply", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.hideReply();
        }
    }

    public class PickFilesCommand extends ViewCommand<IChatView> {

        public PickFilesCommand(Class cls) {
            super("pickFiles", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.pickFiles("*/*");
        }
    }

    /**
     * pickMedia queues this with OneExecutionStateStrategy, so once it has run, a view that
     * attaches afterwards does not open the media picker again.
     */
    public class PickMediaCommand extends ViewCommand<IChatView> {

        public PickMediaCommand(Class cls) {
            super("pickMedia", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.pickMedia();
        }
    }

    /**
     * Tagged prepareChatItems1, apart from the other two prepareChatItems commands, so
     * AddToEndSingleStrategy replaces only an earlier call of this same overload. A view that
     * attaches later gets the latest list together with the two runnables passed alongside it.
     */
    public class PrepareChatItems1Command extends ViewCommand<IChatView> {

        /**
         * The list and both runnables are stored as the references given, with no copy. Any change
         * made to that list after the call is what a replay passes to the view.
         */
        public final ArrayList items;
        public final Runnable onAnimationFinishedRunnable;
        public final Runnable onErrorRunnable;

        public PrepareChatItems1Command(ArrayList arrayList, Runnable runnable, Runnable runnable2) {
            super("prepareChatItems1", AddToEndSingleStrategy.class);
            this.items = arrayList;
            this.onAnimationFinishedRunnable = runnable;
            this.onErrorRunnable = runnable2;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.prepareChatItems(this.items, this.onAnimationFinishedRunnable, this.onErrorRunnable);
        }
    }

    /**
     * SkipStrategy means this command is not kept for later, so only views in s at call time ever
     * see these items.
     */
    public class PrepareChatItems2Command extends ViewCommand<IChatView> {

        public final ArrayList items;
        public final boolean isAutoScrollDown;
        public final Runnable onAnimationFinishedRunnable;
        public final Runnable onErrorRunnable;

        /**
         * The third argument is stored as onAnimationFinishedRunnable and the fourth as
         * onErrorRunnable, which is the same order apply hands them to the view.
         */
        public PrepareChatItems2Command(ArrayList arrayList, boolean z, Runnable actionRunnable, Runnable chatCacheVisibilityRunnable) {
            super("prepareChatItems2", SkipStrategy.class);
            this.items = arrayList;
            this.isAutoScrollDown = z;
            this.onAnimationFinishedRunnable = actionRunnable;
            this.onErrorRunnable = chatCacheVisibilityRunnable;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.prepareChatItems(this.items, this.isAutoScrollDown, this.onAnimationFinishedRunnable, this.onErrorRunnable);
        }
    }

    /**
     * Holds a plain List, so its wrapper prepareChatItems(List) needs no cast and accepts any List
     * class, unlike the other two overloads.
     */
    public class PrepareChatItemsCommand extends ViewCommand<IChatView> {

        public final List items;

        public PrepareChatItemsCommand(List list) {
            super("prepareChatItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.prepareChatItems(this.items);
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so the new items reach only the views
     * attached at call time. A view that attaches later is replayed only whatever other prepare
     * commands are still queued, never this one.
     */
    public class PrepareChatItemsAndKeepPositionCommand extends ViewCommand<IChatView> {

        public final ArrayList items;

        public PrepareChatItemsAndKeepPositionCommand(ArrayList arrayList) {
            super("prepareChatItemsAndKeepPosition", SkipStrategy.class);
            this.items = arrayList;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.prepareChatItemsAndKeepPosition(this.items);
        }
    }

    /**
     * releaseAllSelections queues this with AddToEndSingleStrategy. A replay releases selections
     * once, at the position of the latest release call relative to the other queued commands.
     */
    public class ReleaseAllSelectionsCommand extends ViewCommand<IChatView> {
        @Override
        public final void apply(IChatView mvpView) {
            mvpView.releaseAllSelections();
        }

        public ReleaseAllSelectionsCommand(Class cls) {
            super("releaseAllSelections", cls);
        }
    }

    /**
     * removeBytesFilterSize and setBytesFilterSize queue separate command kinds, each with
     * AddToEndSingleStrategy. Calls set, remove, set leave the queue ordered remove then set, so a
     * replay ends with the filter set.
     */
    public class RemoveBytesFilterSizeCommand extends ViewCommand<IChatView> {
        @Override
        public final void apply(IChatView mvpView) {
            mvpView.removeBytesFilterSize();
        }

        public RemoveBytesFilterSizeCommand(Class cls) {
            super("removeBytesFilterSize", cls);
        }
    }

    /**
     * requestVisibilityState passes AddToEndSingleStrategy, so each view that attaches is asked
     * once, however many requests came before.
     */
    public class RequestVisibilityStateCommand extends ViewCommand<IChatView> {

        public RequestVisibilityStateCommand(Class cls) {
            super("requestVisibilityState", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.requestVisibilityState();
        }
    }

    /**
     * scrollToBottom queues this with OneExecutionStateStrategy, so a scroll is delivered once and
     * is not repeated each time a view attaches.
     */
    public class ScrollToBottomCommand extends ViewCommand<IChatView> {

        public ScrollToBottomCommand(Class cls) {
            super("scrollToBottom", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.scrollToBottom();
        }
    }

    /**
     * Under OneExecutionStateStrategy, the message id and smooth flag are used for one delivery
     * and then removed from the queue by afterApply.
     */
    public class ScrollToItemIfNotVisibleCommand extends ViewCommand<IChatView> {
        public final String messageId;
        public final boolean isSmoothScroll;

        public ScrollToItemIfNotVisibleCommand(String str, boolean z) {
            super("scrollToItemIfNotVisible", OneExecutionStateStrategy.class);
            this.messageId = str;
            this.isSmoothScroll = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.scrollToItemIfNotVisible(this.messageId, this.isSmoothScroll);
        }
    }

    /**
     * apply passes the fixed value 1440. The command has no field, so the int given to
     * setBytesFilterSize never reaches a view, either directly or by replay.
     */
    public class SetBytesFilterSizeCommand extends ViewCommand<IChatView> {
        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setBytesFilterSize(1440);
        }

        public SetBytesFilterSizeCommand(Class cls) {
            super("setBytesFilterSize", cls);
        }
    }

    /**
     * Unlike SetButtonSendEnabledCommand, which uses AddToEndSingleStrategy, this command uses
     * OneExecutionStateStrategy. A view that attaches after delivery is not given the edit-apply
     * button state.
     */
    public class SetButtonEditApplyEnabledCommand extends ViewCommand<IChatView> {
        public final boolean isEnabled;

        public SetButtonEditApplyEnabledCommand(boolean z) {
            super("setButtonEditApplyEnabled", OneExecutionStateStrategy.class);
            this.isEnabled = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setButtonEditApplyEnabled(this.isEnabled);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest send-button state for replay. Enabling and then
     * disabling while detached replays only the disable.
     */
    public class SetButtonSendEnabledCommand extends ViewCommand<IChatView> {
        public final boolean isEnabled;

        public SetButtonSendEnabledCommand(boolean z) {
            super("setButtonSendEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setButtonSendEnabled(this.isEnabled);
        }
    }

    /**
     * setChannelJoined queues this with AddToEndSingleStrategy. ShowJoinChannelButtonCommand is a
     * separate kind, so both can be queued and they replay in the order of their latest calls.
     */
    public class SetChannelJoinedCommand extends ViewCommand<IChatView> {

        public SetChannelJoinedCommand(Class cls) {
            super("setChannelJoined", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setChannelJoined();
        }
    }

    /**
     * AddToEndStrategy keeps every call. Setting three jids while no view is attached replays all
     * three, in order, to the next view that attaches.
     */
    public class SetCurrentUserJidCommand extends ViewCommand<IChatView> {
        public final String currentUserJid;

        public SetCurrentUserJidCommand(String str) {
            super("setCurrentUserJid", AddToEndStrategy.class);
            this.currentUserJid = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setCurrentUserJid(this.currentUserJid);
        }
    }

    /**
     * Under OneExecutionStateStrategy, the visibility set here is delivered once and not restored
     * on a later attach.
     */
    public class SetInputEditorLayoutVisibleCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public SetInputEditorLayoutVisibleCommand(boolean z) {
            super("setInputEditorLayoutVisible", OneExecutionStateStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setInputEditorLayoutVisible(this.isVisible);
        }
    }

    /**
     * Each later setInputFieldEnabled call replaces this command while it is queued, so a replay
     * carries the last enabled value only.
     */
    public class SetInputFieldEnabledCommand extends ViewCommand<IChatView> {
        public final boolean isInputFieldEnabled;

        public SetInputFieldEnabledCommand(boolean z) {
            super("setInputFieldEnabled", AddToEndSingleStrategy.class);
            this.isInputFieldEnabled = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setInputFieldEnabled(this.isInputFieldEnabled);
        }
    }

    public class SetInputFieldHintCommand extends ViewCommand<IChatView> {
        public final int hint;

        public SetInputFieldHintCommand(int i) {
            super("setInputFieldHint", AddToEndSingleStrategy.class);
            this.hint = i;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setInputFieldHint(this.hint);
        }
    }

    /**
     * The text is held as a String with its two selection bounds. The wrapper casts its
     * CharSequence to String before building this command.
     */
    public class SetInputTextCommand extends ViewCommand<IChatView> {

        public final String str;
        public final int selectionStart;
        public final int selectionEnd;

        public SetInputTextCommand(String str, int i, int i2) {
            super("setInputText", AddToEndSingleStrategy.class);
            this.str = str;
            this.selectionStart = i;
            this.selectionEnd = i2;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setInputText(this.str, this.selectionStart, this.selectionEnd);
        }
    }

    /**
     * Only the messageId of the latest setItemSelection call stays queued. Selecting id a and then
     * id b while detached replays only b.
     */
    public class SetItemSelectionCommand extends ViewCommand<IChatView> {
        public final String messageId;

        public SetItemSelectionCommand(String str) {
            super("setItemSelection", AddToEndSingleStrategy.class);
            this.messageId = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setItemSelection(this.messageId);
        }
    }

    /**
     * Replaced by each later setSearchInProgress call, so a view that attaches mid-search gets
     * only the newest flag.
     */
    public class SetSearchInProgressCommand extends ViewCommand<IChatView> {
        public final boolean isSearchInProgress;

        public SetSearchInProgressCommand(boolean z) {
            super("setSearchInProgress", AddToEndSingleStrategy.class);
            this.isSearchInProgress = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setSearchInProgress(this.isSearchInProgress);
        }
    }

    /**
     * The queue keeps the last visibility flag of the search navigation layout for replay.
     */
    public class SetSearchNavLayoutVisibleCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public SetSearchNavLayoutVisibleCommand(boolean z) {
            super("setSearchNavLayoutVisible", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setSearchNavLayoutVisible(this.isVisible);
        }
    }

    /**
     * Stores an ArrayList, which is why setUploads casts its List argument before building this
     * command.
     */
    public class SetUploadsCommand extends ViewCommand<IChatView> {
        public final ArrayList uploads;

        public SetUploadsCommand(ArrayList arrayList) {
            super("setUploads", AddToEndSingleStrategy.class);
            this.uploads = arrayList;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.setUploads(this.uploads);
        }
    }

    /**
     * showAttachmentsChooserDialog passes OneExecutionStateStrategy, so the chooser is not shown
     * again every time a view attaches.
     */
    public class ShowAttachmentsChooserDialogCommand extends ViewCommand<IChatView> {

        public ShowAttachmentsChooserDialogCommand(Class cls) {
            super("showAttachmentsChooserDialog", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showAttachmentsChooserDialog();
        }
    }

    /**
     * The latest visibility flag replaces any earlier one in the queue.
     */
    public class ShowButtonSendCommand extends ViewCommand<IChatView> {

        public final boolean isVisible;

        public ShowButtonSendCommand(boolean z) {
            super("showButtonSend", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showButtonSend(this.isVisible);
        }
    }

    /**
     * Holds the varargs array itself together with the string resource int.
     * OneExecutionStateStrategy removes the command after delivery, so the error is shown once.
     */
    public class ShowChatOperationErrorCommand extends ViewCommand<IChatView> {

        public final int errorMessageRes;
        public final Object[] formatArgs;

        public ShowChatOperationErrorCommand(int i, Object[] objArr) {
            super("showChatOperationError", OneExecutionStateStrategy.class);
            this.errorMessageRes = i;
            this.formatArgs = objArr;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showChatOperationError(this.errorMessageRes, this.formatArgs);
        }
    }

    /**
     * Under OneExecutionStateStrategy, the marker call reaches one round of views and is then
     * dropped, not replayed on later attaches.
     */
    public class ShowCompanySmsMarkerCommand extends ViewCommand<IChatView> {
        public final String companySmsNumber;

        public ShowCompanySmsMarkerCommand(String str) {
            super("showCompanySmsMarker", OneExecutionStateStrategy.class);
            this.companySmsNumber = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showCompanySmsMarker(this.companySmsNumber);
        }
    }

    /**
     * The strategy comes from showCopyMessage, which passes OneExecutionStateStrategy.
     */
    public class ShowCopyMessageCommand extends ViewCommand<IChatView> {
        public ShowCopyMessageCommand(Class cls) {
            super("showCopyMessage", cls);
        }

        @Override
        public final void apply(IChatView mvpView){
            mvpView.showCopyMessage();
        }
    }

    /**
     * Delivered once under OneExecutionStateStrategy. If no view is attached at call time, the
     * first view to attach receives it, and afterApply then removes it.
     */
    public class ShowDeleteConfirmationDialogCommand extends ViewCommand<IChatView> {

        public final String messageId;

        public ShowDeleteConfirmationDialogCommand(String str) {
            super("showDeleteConfirmationDialog", OneExecutionStateStrategy.class);
            this.messageId = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showDeleteConfirmationDialog(this.messageId);
        }
    }

    /**
     * Carries only the message id and, under OneExecutionStateStrategy, is shown at most once per
     * call.
     */
    public class ShowDeleteMessageErrorCommand extends ViewCommand<IChatView> {

        public final String messageId;

        public ShowDeleteMessageErrorCommand(String str) {
            super("showDeleteMessageError", OneExecutionStateStrategy.class);
            this.messageId = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showDeleteMessageError(this.messageId);
        }
    }

    /**
     * The body text goes to a single delivery; it is not restored when a view attaches after it
     * has run.
     */
    public class ShowEditAndFocusInputCommand extends ViewCommand<IChatView> {
        public final String body;

        public ShowEditAndFocusInputCommand(String str) {
            super("showEditAndFocusInput", OneExecutionStateStrategy.class);
            this.body = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showEditAndFocusInput(this.body);
        }
    }

    /**
     * The Editable is stored as given, with no copy, and OneExecutionStateStrategy drops the
     * command after its one delivery.
     */
    public class ShowEditMessageErrorCommand extends ViewCommand<IChatView> {
        public final Editable inputText;

        public ShowEditMessageErrorCommand(Editable editable) {
            super("showEditMessageError", OneExecutionStateStrategy.class);
            this.inputText = editable;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showEditMessageError(this.inputText);
        }
    }

    /**
     * The Intent is handed over unchanged, once, under OneExecutionStateStrategy.
     */
    public class ShowFilePreviewCommand extends ViewCommand<IChatView> {

        public final Intent intent;

        public ShowFilePreviewCommand(Intent intent) {
            super("showFilePreview", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showFilePreview(this.intent);
        }
    }

    /**
     * The int message goes to one delivery, then the command leaves the queue.
     */
    public class ShowFilesErrorCommand extends ViewCommand<IChatView> {
        public final int message;

        public ShowFilesErrorCommand(int i) {
            super("showFilesError", OneExecutionStateStrategy.class);
            this.message = i;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showFilesError(this.message);
        }
    }

    /**
     * Unlike the other error commands here, this one uses AddToEndSingleStrategy. The latest
     * history-loading error stays queued and is replayed on every later attach until another call
     * of the same kind replaces it.
     */
    public class ShowItemHistoryLoadingErrorCommand extends ViewCommand<IChatView> {

        public final Throwable th;

        public ShowItemHistoryLoadingErrorCommand(Throwable th) {
            super("showItemHistoryLoadingError", AddToEndSingleStrategy.class);
            this.th = th;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showItemHistoryLoadingError(this.th);
        }
    }

    /**
     * Only the latest join-button visibility is kept for replay.
     */
    public class ShowJoinChannelButtonCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public ShowJoinChannelButtonCommand(boolean z) {
            super("showJoinChannelButton", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showJoinChannelButton(this.isVisible);
        }
    }

    /**
     * apply passes the fixed value 2132018370, so the int given to showMarkChatAsUnreadError is
     * not carried through. That method supplies OneExecutionStateStrategy.
     */
    public class ShowMarkChatAsUnreadErrorCommand
            extends ViewCommand<IChatView> {
        public ShowMarkChatAsUnreadErrorCommand(Class cls) {
            super("showMarkChatAsUnreadError", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showMarkChatAsUnreadError(2132018370);
        }
    }

    /**
     * The edit options are stored as an ArrayList, so showMessageClickActionsDialog casts its List
     * argument. The dialog is delivered once under OneExecutionStateStrategy.
     */
    public class ShowMessageClickActionsDialogCommand extends ViewCommand<IChatView> {

        public final String messageId;
        public final MessageClickOptionDialog.ReactionsOptions reactionsOptions;
        public final ArrayList editOptions;

        public ShowMessageClickActionsDialogCommand(String str, MessageClickOptionDialog.ReactionsOptions reactionsOptions, ArrayList arrayList) {
            super("showMessageClickActionsDialog", OneExecutionStateStrategy.class);
            this.messageId = str;
            this.reactionsOptions = reactionsOptions;
            this.editOptions = arrayList;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showMessageClickActionsDialog(this.messageId, this.reactionsOptions, this.editOptions);
        }
    }

    /**
     * showMessageReactionClearError supplies OneExecutionStateStrategy, so the error reaches one
     * round of views.
     */
    public class ShowMessageReactionClearErrorCommand extends ViewCommand<IChatView> {

        public ShowMessageReactionClearErrorCommand(Class cls) {
            super("showMessageReactionClearError", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showMessageReactionClearError();
        }
    }

    /**
     * Gets OneExecutionStateStrategy from showMessageReactionSetError.
     */
    public class ShowMessageReactionSetErrorCommand extends ViewCommand<IChatView> {

        public ShowMessageReactionSetErrorCommand(Class cls) {
            super("showMessageReactionSetError", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showMessageReactionSetError();
        }
    }

    /**
     * showNoProperAppError supplies OneExecutionStateStrategy.
     */
    public class ShowNoProperAppErrorCommand extends ViewCommand<IChatView> {

        public ShowNoProperAppErrorCommand(Class cls) {
            super("showNoProperAppError", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showNoProperAppError();
        }
    }

    /**
     * apply passes the fixed value 2132017529 rather than a stored argument. showProgressDialog
     * queues it with AddToEndSingleStrategy.
     */
    public class ShowProgressDialogCommand extends ViewCommand<IChatView> {

        public ShowProgressDialogCommand(Class cls) {
            super("showProgressDialog", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showProgressDialog(2132017529);
        }
    }

    /**
     * Keeps the interactor and the reply item by reference, so a replay passes the same pair.
     * AddToEndSingleStrategy keeps only the latest pair.
     */
    public class ShowReplyAndFocusInputCommand extends ViewCommand<IChatView> {

        public final IFilePreviewInteractor filePreviewInteractor;
        public final ReplyItem replyItem;

        public ShowReplyAndFocusInputCommand(IFilePreviewInteractor iFilePreviewInteractor, ReplyItem replyItem) {
            super("showReplyAndFocusInput", AddToEndSingleStrategy.class);
            this.filePreviewInteractor = iFilePreviewInteractor;
            this.replyItem = replyItem;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showReplyAndFocusInput(this.filePreviewInteractor, this.replyItem);
        }
    }

    /**
     * The newest visibility flag replaces any older one in the queue.
     */
    public class ShowScrollToBottomButtonCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public ShowScrollToBottomButtonCommand(boolean z) {
            super("showScrollToBottomButton", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showScrollToBottomButton(this.isVisible);
        }
    }

    /**
     * apply passes the fixed value 2132018911. The warning uses OneExecutionStateStrategy,
     * supplied by showSearchStringWarning.
     */
    public class ShowSearchStringWarningCommand extends ViewCommand<IChatView> {

        public ShowSearchStringWarningCommand(Class cls) {
            super("showSearchStringWarning", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showSearchStringWarning(2132018911);
        }
    }

    /**
     * Only the latest upload-button visibility is replayed.
     */
    public class ShowUploadButtonsCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public ShowUploadButtonsCommand(boolean z) {
            super("showUploadButtons", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showUploadButtons(this.isVisible);
        }
    }

    /**
     * Only the latest uploads-layout visibility is replayed.
     */
    public class ShowUploadsLayoutCommand extends ViewCommand<IChatView> {
        public final boolean isVisible;

        public ShowUploadsLayoutCommand(boolean z) {
            super("showUploadsLayout", AddToEndSingleStrategy.class);
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showUploadsLayout(this.isVisible);
        }
    }

    /**
     * apply always passes false, since no flag is stored.
     */
    public class ShowUserHasUnreadMessagesCommand extends ViewCommand<IChatView> {

        public ShowUserHasUnreadMessagesCommand(Class cls) {
            super("showUserHasUnreadMessages", cls);
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showUserHasUnreadMessages(false);
        }
    }

    /**
     * The constructor takes the collection first and the flag second. apply passes isVisible first
     * and usersId second, following the interface order.
     */
    public class ShowUserTypingCommand extends ViewCommand<IChatView> {

        public final Collection usersId;
        public final boolean isVisible;

        public ShowUserTypingCommand(Collection collection, boolean z) {
            super("showUserTyping", AddToEndSingleStrategy.class);
            this.usersId = collection;
            this.isVisible = z;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.showUserTyping(this.isVisible, this.usersId);
        }
    }

    /**
     * Under OneExecutionStateStrategy, a capture to this Uri is requested once and not again on
     * each attach.
     */
    public class TakePictureCommand extends ViewCommand<IChatView> {
        public final Uri uri;

        public TakePictureCommand(Uri uri) {
            super("takePicture", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.takePicture(this.uri);
        }
    }

    /**
     * The video capture to this Uri is requested once, then removed from the queue.
     */
    public class TakeVideoCommand extends ViewCommand<IChatView> {

        public final Uri uri;

        public TakeVideoCommand(Uri uri) {
            super("takeVideo", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.takeVideo(this.uri);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest attachment. Updating attachment A and then
     * attachment B while no view is attached replays only B.
     */
    public class UpdateChatAttachmentCommand extends ViewCommand<IChatView> {
        public final Attachment attachment;

        public UpdateChatAttachmentCommand(Attachment attachment) {
            super("updateChatAttachment", AddToEndSingleStrategy.class);
            this.attachment = attachment;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateChatAttachment(this.attachment);
        }
    }

    /**
     * Under SkipStrategy, the items, statuses and both runnables go only to the views attached at
     * call time. A later attach does not get this update.
     */
    public class UpdateChatItemsCommand extends ViewCommand<IChatView> {

        public final ArrayList items;
        public final ChatMessageStatuses chatMessageStatuses;
        public final boolean isAutoScrollDown;
        public final Runnable onAnimationFinishedRunnable;
        public final Runnable onErrorRunnable;

        public UpdateChatItemsCommand(ArrayList arrayList, ChatMessageStatuses chatMessageStatuses, boolean z, Runnable runnable, Runnable runnable2) {
            super("updateChatItems", SkipStrategy.class);
            this.items = arrayList;
            this.chatMessageStatuses = chatMessageStatuses;
            this.isAutoScrollDown = z;
            this.onAnimationFinishedRunnable = runnable;
            this.onErrorRunnable = runnable2;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateChatItems(this.items, this.chatMessageStatuses, this.isAutoScrollDown, this.onAnimationFinishedRunnable, this.onErrorRunnable);
        }
    }

    /**
     * AddToEndSingleStrategy keeps the last set of four values, for example 2, 5, true, true,
     * which is replayed as a unit.
     */
    public class UpdateSearchResultsCommand extends ViewCommand<IChatView> {
        public final int currentIndex;
        public final int numberOfResults;
        public final boolean isNextEnabled;
        public final boolean isPrevEnabled;

        public UpdateSearchResultsCommand(int i, int i2, boolean z, boolean z2) {
            super("updateSearchResults", AddToEndSingleStrategy.class);
            this.currentIndex = i;
            this.numberOfResults = i2;
            this.isNextEnabled = z;
            this.isPrevEnabled = z2;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateSearchResults(this.currentIndex, this.numberOfResults, this.isNextEnabled, this.isPrevEnabled);
        }
    }

    /**
     * The constructor order is text, then ids; apply passes the ids first and the text second, as
     * the interface declares.
     */
    public class UpdateTextSelectionCommand extends ViewCommand<IChatView> {
        public final HashSet messagesId;
        public final String selectedText;

        public UpdateTextSelectionCommand(String str, HashSet hashSet) {
            super("updateTextSelection", AddToEndSingleStrategy.class);
            this.messagesId = hashSet;
            this.selectedText = str;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateTextSelection(this.messagesId, this.selectedText);
        }
    }

    /**
     * The first constructor argument is stored as uploadId and the second as ownerJid. apply
     * passes them back in that order, where IChatView names the second parameter pathOuter.
     */
    public class UpdateUploadStatusCommand extends ViewCommand<IChatView> {

        public final String ownerJid;
        public final String uploadId;
        public final UiLoadFileStatus uploadStatus;

        public UpdateUploadStatusCommand(String str, String str2, UiLoadFileStatus uiLoadFileStatus) {
            super("updateUploadStatus", AddToEndSingleStrategy.class);
            this.uploadId = str;
            this.ownerJid = str2;
            this.uploadStatus = uiLoadFileStatus;
        }

        @Override
        public final void apply(IChatView mvpView) {
            mvpView.updateUploadStatus(this.uploadId, this.ownerJid, this.uploadStatus);
        }
    }

    /**
     * Shows the shared pattern. With no view attached, beforeApply still stores the command, and
     * the loop and afterApply are skipped. With two views attached, both receive
     * prepareChatItems(items) directly, not through apply, and afterApply runs once after both.
     */
    @Override
    public final void prepareChatItems(List items) {
        PrepareChatItemsCommand prepareChatItemsCommand = new PrepareChatItemsCommand(items);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(prepareChatItemsCommand);

        Set<IChatView> set = this.mViews;
        // A null set and an empty set both mean there is no view to reach, and afterApply is then
        // skipped. For OneExecutionStateStrategy commands this keeps them queued until a view
        // attaches and runs them.
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.prepareChatItems(items);
            }

            // Runs once per call, after every attached view has been called, not once per view.
            viewCommands.afterApply(prepareChatItemsCommand);
        }
    }

    /**
     * items is cast to ArrayList before beforeApply runs. A List of another class therefore throws
     * ClassCastException with nothing queued and no view called.
     */
    @Override
    public final void prepareChatItems(List items, Runnable onAnimationFinishedRunnable, Runnable onErrorRunnable) {
        PrepareChatItems1Command prepareChatItems1Command = new PrepareChatItems1Command((ArrayList) items, onAnimationFinishedRunnable, onErrorRunnable);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(prepareChatItems1Command);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.prepareChatItems(items, onAnimationFinishedRunnable, onErrorRunnable);
            }

            viewCommands.afterApply(prepareChatItems1Command);
        }
    }

    @Override
    public final void prepareChatItems(List items, boolean isAutoScrollDown,
                                       Runnable onAnimationFinishedRunnable,
                                       Runnable onErrorRunnable) {
        // A non-ArrayList list throws ClassCastException here.
        PrepareChatItems2Command prepareChatItems2Command = new PrepareChatItems2Command((ArrayList) items,
                isAutoScrollDown, onAnimationFinishedRunnable,
                onErrorRunnable);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(prepareChatItems2Command);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.prepareChatItems(items, isAutoScrollDown, onAnimationFinishedRunnable,
                        onErrorRunnable);
            }

            viewCommands.afterApply(prepareChatItems2Command);
        }
    }

    /**
     * The AddToEndSingleStrategy for clears is chosen on this line, not in ClearInputFieldCommand,
     * so changing how clears are replayed means editing this argument.
     */
    @Override
    public final void clearInputField() {
        ClearInputFieldCommand clearInputFieldCommand = new ClearInputFieldCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(clearInputFieldCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.clearInputField();
            }

            viewCommands.afterApply(clearInputFieldCommand);
        }
    }

    /**
     * With no view attached, the one-time close waits in the queue, and the first view to attach
     * closes. Restoring that view runs afterApply, which removes the command.
     */
    @Override
    public final void closeChat() {
        CloseChatCommand closeChatCommand = new CloseChatCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(closeChatCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.closeChat();
            }

            viewCommands.afterApply(closeChatCommand);
        }
    }

    /**
     * Enabling reply swipe is not undone by any command in this class, so the single queued entry
     * keeps being replayed on each attach.
     */
    @Override
    public final void enableReplySwipe() {
        EnableReplySwipeCommand enableReplySwipeCommand = new EnableReplySwipeCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(enableReplySwipeCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.enableReplySwipe();
            }

            viewCommands.afterApply(enableReplySwipeCommand);
        }
    }

    /**
     * The flag reaches the attached views directly and is also kept as the only queued
     * enableUploadButtons command.
     */
    @Override
    public final void enableUploadButtons(boolean isEnabled) {
        EnableUploadButtonsCommand enableUploadButtonsCommand = new EnableUploadButtonsCommand(isEnabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(enableUploadButtonsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.enableUploadButtons(isEnabled);
            }

            viewCommands.afterApply(enableUploadButtonsCommand);
        }
    }

    /**
     * Passing OneExecutionStateStrategy here ties the navigation to exactly one delivery round per
     * call.
     */
    @Override
    public final void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(goBackCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.goBack();
            }

            viewCommands.afterApply(goBackCommand);
        }
    }

    /**
     * The command replaces any earlier queued hideEdit command before the views are told to hide
     * the edit state.
     */
    @Override
    public final void hideEdit() {
        HideEditCommand hideEditCommand = new HideEditCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideEditCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.hideEdit();
            }

            viewCommands.afterApply(hideEditCommand);
        }
    }

    /**
     * The queue can hold a show and a hide progress command at the same time; their relative order
     * follows the latest call of each.
     */
    @Override
    public final void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideProgressDialogCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.hideProgressDialog();
            }

            viewCommands.afterApply(hideProgressDialogCommand);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so a later attach sees the hide in its place relative to
     * the latest reply shown.
     */
    @Override
    public final void hideReply() {
        HideReplyCommand hideReplyCommand = new HideReplyCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideReplyCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.hideReply();
            }

            viewCommands.afterApply(hideReplyCommand);
        }
    }

    @Override
    public final void pickFiles(String str) {
        PickFilesCommand pickFilesCommand = new PickFilesCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(pickFilesCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.pickFiles("*/*");
            }

            viewCommands.afterApply(pickFilesCommand);
        }
    }

    /**
     * The strategy passed here is one-time, so no replay reopens the picker.
     */
    @Override
    public final void pickMedia() {
        PickMediaCommand pickMediaCommand = new PickMediaCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(pickMediaCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.pickMedia();
            }

            viewCommands.afterApply(pickMediaCommand);
        }
    }

    /**
     * items is cast to ArrayList, so any other List class throws ClassCastException before the
     * views are called. SkipStrategy then leaves the queue unchanged.
     */
    @Override
    public final void prepareChatItemsAndKeepPosition(List items) {
        PrepareChatItemsAndKeepPositionCommand prepareChatItemsAndKeepPositionCommand = new PrepareChatItemsAndKeepPositionCommand((ArrayList) items);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(prepareChatItemsAndKeepPositionCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.prepareChatItemsAndKeepPosition(items);
            }

            viewCommands.afterApply(prepareChatItemsAndKeepPositionCommand);
        }
    }

    /**
     * A release made while detached is still queued and replayed once on attach.
     */
    @Override
    public final void releaseAllSelections() {
        ReleaseAllSelectionsCommand releaseAllSelectionsCommand = new ReleaseAllSelectionsCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(releaseAllSelectionsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.releaseAllSelections();
            }

            viewCommands.afterApply(releaseAllSelectionsCommand);
        }
    }

    /**
     * This queued command replaces only an earlier remove command; a queued set command stays in
     * place before it.
     */
    @Override
    public final void removeBytesFilterSize() {
        RemoveBytesFilterSizeCommand removeBytesFilterSizeCommand = new RemoveBytesFilterSizeCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(removeBytesFilterSizeCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.removeBytesFilterSize();
            }

            viewCommands.afterApply(removeBytesFilterSizeCommand);
        }
    }

    /**
     * Queued as a single entry, so every attach triggers one visibility request.
     */
    @Override
    public final void requestVisibilityState() {
        RequestVisibilityStateCommand requestVisibilityStateCommand = new RequestVisibilityStateCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(requestVisibilityStateCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.requestVisibilityState();
            }

            viewCommands.afterApply(requestVisibilityStateCommand);
        }
    }

    /**
     * With no attached view, the scroll is held and run by the first view to attach, then removed.
     */
    @Override
    public final void scrollToBottom() {
        ScrollToBottomCommand scrollToBottomCommand = new ScrollToBottomCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(scrollToBottomCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.scrollToBottom();
            }

            viewCommands.afterApply(scrollToBottomCommand);
        }
    }

    /**
     * The id and flag go straight to the attached views; the queued copy exists only until
     * afterApply runs.
     */
    @Override
    public final void scrollToItemIfNotVisible(String str, boolean isSmoothScroll) {
        ScrollToItemIfNotVisibleCommand scrollToItemIfNotVisibleCommand = new ScrollToItemIfNotVisibleCommand(str, isSmoothScroll);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(scrollToItemIfNotVisibleCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.scrollToItemIfNotVisible(str, isSmoothScroll);
            }

            viewCommands.afterApply(scrollToItemIfNotVisibleCommand);
        }
    }

    /**
     * A call made with no view attached stays queued and runs on the next attach. A call made
     * while views are attached is removed right after delivery.
     */
    @Override
    public final void setButtonEditApplyEnabled(boolean z) {
        SetButtonEditApplyEnabledCommand setButtonEditApplyEnabledCommand = new SetButtonEditApplyEnabledCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setButtonEditApplyEnabledCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setButtonEditApplyEnabled(z);
            }

            viewCommands.afterApply(setButtonEditApplyEnabledCommand);
        }
    }

    /**
     * The latest send-button state is both delivered and kept for replay.
     */
    @Override
    public final void setButtonSendEnabled(boolean z) {
        SetButtonSendEnabledCommand setButtonSendEnabledCommand = new SetButtonSendEnabledCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setButtonSendEnabledCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setButtonSendEnabled(z);
            }

            viewCommands.afterApply(setButtonSendEnabledCommand);
        }
    }

    /**
     * The i argument is not used. The views and the replayed command both receive 1440.
     */
    @Override
    public final void setBytesFilterSize(int i) {
        SetBytesFilterSizeCommand setBytesFilterSizeCommand = new SetBytesFilterSizeCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setBytesFilterSizeCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setBytesFilterSize(1440);
            }

            viewCommands.afterApply(setBytesFilterSizeCommand);
        }
    }

    /**
     * Marks the channel as joined for the attached views and keeps one such command for later
     * attaches.
     */
    @Override
    public final void setChannelJoined() {
        SetChannelJoinedCommand setChannelJoinedCommand = new SetChannelJoinedCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setChannelJoinedCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setChannelJoined();
            }

            viewCommands.afterApply(setChannelJoinedCommand);
        }
    }

    /**
     * Under AddToEndStrategy the queue grows by one command on every call, with no upper bound.
     */
    @Override
    public final void setCurrentUserJid(String str) {
        SetCurrentUserJidCommand setCurrentUserJidCommand = new SetCurrentUserJidCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setCurrentUserJidCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setCurrentUserJid(str);
            }

            viewCommands.afterApply(setCurrentUserJidCommand);
        }
    }

    /**
     * Visibility changes made here are not replayed once delivered, because the command is
     * one-time.
     */
    @Override
    public final void setInputEditorLayoutVisible(boolean isVisible) {
        SetInputEditorLayoutVisibleCommand setInputEditorLayoutVisibleCommand = new SetInputEditorLayoutVisibleCommand(isVisible);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setInputEditorLayoutVisibleCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setInputEditorLayoutVisible(isVisible);
            }

            viewCommands.afterApply(setInputEditorLayoutVisibleCommand);
        }
    }

    /**
     * The latest enabled flag replaces the previous queued one.
     */
    @Override
    public final void setInputFieldEnabled(boolean z) {
        SetInputFieldEnabledCommand setInputFieldEnabledCommand = new SetInputFieldEnabledCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setInputFieldEnabledCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setInputFieldEnabled(z);
            }

            viewCommands.afterApply(setInputFieldEnabledCommand);
        }
    }

    /**
     * The hint int reaches the views unchanged and is kept as the only queued hint.
     */
    @Override
    public final void setInputFieldHint(int i) {
        SetInputFieldHintCommand setInputFieldHintCommand = new SetInputFieldHintCommand(i);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setInputFieldHintCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setInputFieldHint(i);
            }

            viewCommands.afterApply(setInputFieldHintCommand);
        }
    }

    /**
     * charSequence is cast to String for the command. An Editable or any other CharSequence throws
     * ClassCastException before anything is queued, while a String passes and reaches the views as
     * given.
     */
    @Override
    public final void setInputText(CharSequence charSequence, int selectionStart, int selectionEnd) {
        SetInputTextCommand setInputTextCommand = new SetInputTextCommand((String) charSequence, selectionStart, selectionEnd);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setInputTextCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setInputText(charSequence, selectionStart, selectionEnd);
            }

            viewCommands.afterApply(setInputTextCommand);
        }
    }

    /**
     * Selecting a message while detached queues only the latest id for replay.
     */
    @Override
    public final void setItemSelection(String str) {
        SetItemSelectionCommand setItemSelectionCommand = new SetItemSelectionCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setItemSelectionCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setItemSelection(str);
            }

            viewCommands.afterApply(setItemSelectionCommand);
        }
    }

    /**
     * The in-progress flag replaces any earlier queued flag.
     */
    @Override
    public final void setSearchInProgress(boolean z) {
        SetSearchInProgressCommand setSearchInProgressCommand = new SetSearchInProgressCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSearchInProgressCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setSearchInProgress(z);
            }

            viewCommands.afterApply(setSearchInProgressCommand);
        }
    }

    /**
     * Only the final visibility of the search navigation layout is replayed.
     */
    @Override
    public final void setSearchNavLayoutVisible(boolean isVisible) {
        SetSearchNavLayoutVisibleCommand setSearchNavLayoutVisibleCommand = new SetSearchNavLayoutVisibleCommand(isVisible);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSearchNavLayoutVisibleCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setSearchNavLayoutVisible(isVisible);
            }

            viewCommands.afterApply(setSearchNavLayoutVisibleCommand);
        }
    }

    /**
     * The uploads are cast to ArrayList, so any other List class throws ClassCastException before
     * queueing.
     */
    @Override
    public final void setUploads(List uploads) {
        SetUploadsCommand setUploadsCommand = new SetUploadsCommand((ArrayList) uploads);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setUploadsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.setUploads(uploads);
            }

            viewCommands.afterApply(setUploadsCommand);
        }
    }

    /**
     * The chooser is shown once per call and then leaves the queue.
     */
    @Override
    public final void showAttachmentsChooserDialog() {
        ShowAttachmentsChooserDialogCommand showAttachmentsChooserDialogCommand = new ShowAttachmentsChooserDialogCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showAttachmentsChooserDialogCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showAttachmentsChooserDialog();
            }

            viewCommands.afterApply(showAttachmentsChooserDialogCommand);
        }
    }

    /**
     * The latest send-button visibility is kept for replay.
     */
    @Override
    public final void showButtonSend(boolean isVisible) {
        ShowButtonSendCommand showButtonSendCommand = new ShowButtonSendCommand(isVisible);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showButtonSendCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showButtonSend(isVisible);
            }

            viewCommands.afterApply(showButtonSendCommand);
        }
    }

    /**
     * A call with only the resource int gives objArr an empty array, which is stored in the
     * command and forwarded as is.
     */
    @Override
    public final void showChatOperationError(int i, Object... objArr) {
        ShowChatOperationErrorCommand showChatOperationErrorCommand = new ShowChatOperationErrorCommand(i, objArr);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showChatOperationErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showChatOperationError(i, objArr);
            }

            viewCommands.afterApply(showChatOperationErrorCommand);
        }
    }

    /**
     * If no view is attached, the marker waits for the first one to attach.
     */
    @Override
    public final void showCompanySmsMarker(String str) {
        ShowCompanySmsMarkerCommand showCompanySmsMarkerCommand = new ShowCompanySmsMarkerCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showCompanySmsMarkerCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showCompanySmsMarker(str);
            }

            viewCommands.afterApply(showCompanySmsMarkerCommand);
        }
    }

    /**
     * The copy message is delivered once.
     */
    @Override
    public final void showCopyMessage() {
        ShowCopyMessageCommand showCopyMessageCommand = new ShowCopyMessageCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showCopyMessageCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showCopyMessage();
            }

            viewCommands.afterApply(showCopyMessageCommand);
        }
    }

    /**
     * The confirmation for this message id is shown once, either now or on the next attach.
     */
    @Override
    public final void showDeleteConfirmationDialog(String str) {
        ShowDeleteConfirmationDialogCommand showDeleteConfirmationDialogCommand = new ShowDeleteConfirmationDialogCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showDeleteConfirmationDialogCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showDeleteConfirmationDialog(str);
            }

            viewCommands.afterApply(showDeleteConfirmationDialogCommand);
        }
    }

    /**
     * The delete error for this message id is delivered once.
     */
    @Override
    public final void showDeleteMessageError(String str) {
        ShowDeleteMessageErrorCommand showDeleteMessageErrorCommand = new ShowDeleteMessageErrorCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showDeleteMessageErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showDeleteMessageError(str);
            }

            viewCommands.afterApply(showDeleteMessageErrorCommand);
        }
    }

    /**
     * The body is shown for editing once and is not restored on later attaches.
     */
    @Override
    public final void showEditAndFocusInput(String str) {
        ShowEditAndFocusInputCommand showEditAndFocusInputCommand = new ShowEditAndFocusInputCommand(str);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showEditAndFocusInputCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showEditAndFocusInput(str);
            }

            viewCommands.afterApply(showEditAndFocusInputCommand);
        }
    }

    /**
     * The Editable reaches the views as given, once.
     */
    @Override
    public final void showEditMessageError(Editable editable) {
        ShowEditMessageErrorCommand showEditMessageErrorCommand = new ShowEditMessageErrorCommand(editable);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showEditMessageErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView chatView : set) {
                chatView.showEditMessageError(editable);
            }

            viewCommands.afterApply(showEditMessageErrorCommand);
        }
    }

    /**
     * The preview Intent is delivered once, to the views attached now or to the first one to
     * attach.
     */
    @Override
    public final void showFilePreview(Intent intent) {
        ShowFilePreviewCommand showFilePreviewCommand = new ShowFilePreviewCommand(intent);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showFilePreviewCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showFilePreview(intent);
            }

            viewCommands.afterApply(showFilePreviewCommand);
        }
    }

    /**
     * The files error int is delivered once.
     */
    @Override
    public final void showFilesError(int i) {
        ShowFilesErrorCommand showFilesErrorCommand = new ShowFilesErrorCommand(i);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showFilesErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showFilesError(i);
            }

            viewCommands.afterApply(showFilesErrorCommand);
        }
    }

    /**
     * This error stays queued after delivery, so every later attach shows the latest
     * history-loading error again.
     */
    @Override
    public final void showItemHistoryLoadingError(Throwable th) {
        ShowItemHistoryLoadingErrorCommand showItemHistoryLoadingErrorCommand = new ShowItemHistoryLoadingErrorCommand(th);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showItemHistoryLoadingErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showItemHistoryLoadingError(th);
            }

            viewCommands.afterApply(showItemHistoryLoadingErrorCommand);
        }
    }

    /**
     * The latest join-button visibility is kept for replay.
     */
    @Override
    public final void showJoinChannelButton(boolean z) {
        ShowJoinChannelButtonCommand showJoinChannelButtonCommand = new ShowJoinChannelButtonCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showJoinChannelButtonCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showJoinChannelButton(z);
            }

            viewCommands.afterApply(showJoinChannelButtonCommand);
        }
    }

    /**
     * The i argument is not used. The views receive 2132018370, and the command is delivered once.
     */
    @Override
    public final void showMarkChatAsUnreadError(int i) {
        ShowMarkChatAsUnreadErrorCommand showMarkChatAsUnreadErrorCommand = new ShowMarkChatAsUnreadErrorCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMarkChatAsUnreadErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showMarkChatAsUnreadError(2132018370);
            }

            viewCommands.afterApply(showMarkChatAsUnreadErrorCommand);
        }
    }

    /**
     * list is cast to ArrayList, so any other List class throws ClassCastException before the
     * dialog command is queued.
     */
    @Override
    public final void showMessageClickActionsDialog(String str, MessageClickOptionDialog.ReactionsOptions reactionsOptions, List list) {
        ShowMessageClickActionsDialogCommand showMessageClickActionsDialogCommand = new ShowMessageClickActionsDialogCommand(
                str, reactionsOptions, (ArrayList) list);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMessageClickActionsDialogCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showMessageClickActionsDialog(str, reactionsOptions, list);
            }

            viewCommands.afterApply(showMessageClickActionsDialogCommand);
        }
    }

    /**
     * The clear error is delivered once.
     */
    @Override
    public final void showMessageReactionClearError() {
        ShowMessageReactionClearErrorCommand showMessageReactionClearErrorCommand = new ShowMessageReactionClearErrorCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMessageReactionClearErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showMessageReactionClearError();
            }

            viewCommands.afterApply(showMessageReactionClearErrorCommand);
        }
    }

    /**
     * The set error is delivered once.
     */
    @Override
    public final void showMessageReactionSetError() {
        ShowMessageReactionSetErrorCommand showMessageReactionSetErrorCommand = new ShowMessageReactionSetErrorCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMessageReactionSetErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showMessageReactionSetError();
            }

            viewCommands.afterApply(showMessageReactionSetErrorCommand);
        }
    }

    /**
     * The no-app error is delivered once.
     */
    @Override
    public final void showNoProperAppError() {
        ShowNoProperAppErrorCommand showNoProperAppErrorCommand = new ShowNoProperAppErrorCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showNoProperAppErrorCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showNoProperAppError();
            }

            viewCommands.afterApply(showNoProperAppErrorCommand);
        }
    }

    /**
     * The i argument is not used. The views receive 2132017529, and the command is kept for replay
     * with AddToEndSingleStrategy.
     */
    @Override
    public final void showProgressDialog(int i) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showProgressDialogCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showProgressDialog(2132017529);
            }

            viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    /**
     * The reply pair is delivered now and kept as the only queued reply command.
     */
    @Override
    public final void showReplyAndFocusInput(IFilePreviewInteractor iFilePreviewInteractor, ReplyItem replyItem) {
        ShowReplyAndFocusInputCommand showReplyAndFocusInputCommand = new ShowReplyAndFocusInputCommand(iFilePreviewInteractor, replyItem);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showReplyAndFocusInputCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showReplyAndFocusInput(iFilePreviewInteractor, replyItem);
            }

            viewCommands.afterApply(showReplyAndFocusInputCommand);
        }
    }

    /**
     * The latest scroll-to-bottom button flag is kept for replay.
     */
    @Override
    public final void showScrollToBottomButton(boolean z) {
        ShowScrollToBottomButtonCommand showScrollToBottomButtonCommand = new ShowScrollToBottomButtonCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showScrollToBottomButtonCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showScrollToBottomButton(z);
            }

            viewCommands.afterApply(showScrollToBottomButtonCommand);
        }
    }

    /**
     * The i argument is not used. The views receive 2132018911, once.
     */
    @Override
    public final void showSearchStringWarning(int i) {
        ShowSearchStringWarningCommand showSearchStringWarningCommand = new ShowSearchStringWarningCommand(OneExecutionStateStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showSearchStringWarningCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showSearchStringWarning(2132018911);
            }

            viewCommands.afterApply(showSearchStringWarningCommand);
        }
    }

    /**
     * The latest upload-button visibility replaces any earlier one.
     */
    @Override
    public final void showUploadButtons(boolean z) {
        ShowUploadButtonsCommand showUploadButtonsCommand = new ShowUploadButtonsCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showUploadButtonsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showUploadButtons(z);
            }

            viewCommands.afterApply(showUploadButtonsCommand);
        }
    }

    /**
     * The latest uploads-layout visibility replaces any earlier one.
     */
    @Override
    public final void showUploadsLayout(boolean z) {
        ShowUploadsLayoutCommand showUploadsLayoutCommand = new ShowUploadsLayoutCommand(z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showUploadsLayoutCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showUploadsLayout(z);
            }

            viewCommands.afterApply(showUploadsLayoutCommand);
        }
    }

    /**
     * The z argument is not used. The views always receive false, and a replay does the same.
     */
    @Override
    public final void showUserHasUnreadMessages(boolean z) {
        ShowUserHasUnreadMessagesCommand showUserHasUnreadMessagesCommand = new ShowUserHasUnreadMessagesCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showUserHasUnreadMessagesCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showUserHasUnreadMessages(false);
            }

            viewCommands.afterApply(showUserHasUnreadMessagesCommand);
        }
    }

    /**
     * The direct call keeps the interface order, z then collection, while the command is built
     * with collection first.
     */
    @Override
    public final void showUserTyping(boolean z, Collection collection) {
        ShowUserTypingCommand showUserTypingCommand = new ShowUserTypingCommand(collection, z);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showUserTypingCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.showUserTyping(z, collection);
            }

            viewCommands.afterApply(showUserTypingCommand);
        }
    }

    /**
     * The capture request for this Uri runs once.
     */
    @Override
    public final void takePicture(Uri uri) {
        TakePictureCommand takePictureCommand = new TakePictureCommand(uri);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(takePictureCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.takePicture(uri);
            }

            viewCommands.afterApply(takePictureCommand);
        }
    }

    /**
     * The video request for this Uri runs once.
     */
    @Override
    public final void takeVideo(Uri uri) {
        TakeVideoCommand takeVideoCommand = new TakeVideoCommand(uri);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(takeVideoCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.takeVideo(uri);
            }

            viewCommands.afterApply(takeVideoCommand);
        }
    }

    /**
     * Only the newest attachment update is kept; earlier queued ones are dropped.
     */
    @Override
    public final void updateChatAttachment(Attachment attachment) {
        UpdateChatAttachmentCommand updateChatAttachmentCommand = new UpdateChatAttachmentCommand(attachment);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatAttachmentCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateChatAttachment(attachment);
            }

            viewCommands.afterApply(updateChatAttachmentCommand);
        }
    }

    /**
     * allItems is cast to ArrayList before queueing. Under SkipStrategy, a call made with no view
     * attached has no lasting effect, and its runnables are never run.
     */
    @Override
    public final void updateChatItems(List allItems, ChatMessageStatuses messageStatuses, boolean shouldScrollToBottom, Runnable doOnFinal, Runnable doOnError) {
        UpdateChatItemsCommand updateChatItemsCommand = new UpdateChatItemsCommand((ArrayList) allItems,
                messageStatuses, shouldScrollToBottom, doOnFinal, doOnError);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateChatItemsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateChatItems(allItems, messageStatuses, shouldScrollToBottom, doOnFinal, doOnError);
            }

            viewCommands.afterApply(updateChatItemsCommand);
        }
    }

    /**
     * The loading flag reaches the views and replaces the queued one.
     */
    @Override
    public final void updateFullHistoryLoading(boolean isLoading) {
        UpdateFullHistoryLoadingCommand updateFullHistoryLoadingCommand = new UpdateFullHistoryLoadingCommand(isLoading);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateFullHistoryLoadingCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateFullHistoryLoading(isLoading);
            }

            viewCommands.afterApply(updateFullHistoryLoadingCommand);
        }
    }

    /**
     * Every progress update is appended to the queue and none is removed, so the queue holds one
     * command per call.
     */
    @Override
    public final void updateLoadingProgress(LoadingProgress loadingProgress) {
        UpdateLoadingProgressCommand updateLoadingProgressCommand = new UpdateLoadingProgressCommand(loadingProgress);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateLoadingProgressCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateLoadingProgress(loadingProgress);
            }

            viewCommands.afterApply(updateLoadingProgressCommand);
        }
    }

    /**
     * The four values replace any earlier queued search results as a single command.
     */
    @Override
    public final void updateSearchResults(int i, int i2, boolean z, boolean z2) {
        UpdateSearchResultsCommand updateSearchResultsCommand = new UpdateSearchResultsCommand(i, i2, z, z2);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateSearchResultsCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateSearchResults(i, i2, z, z2);
            }

            viewCommands.afterApply(updateSearchResultsCommand);
        }
    }

    /**
     * The parameter is named set, so the attached views are read into set2. The cast to HashSet
     * throws ClassCastException for any other Set before anything is queued.
     */
    @Override
    public final void updateTextSelection(Set set, String str) {
        UpdateTextSelectionCommand updateTextSelectionCommand = new UpdateTextSelectionCommand(str, (HashSet) set);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateTextSelectionCommand);

        Set<IChatView> set2 = this.mViews;
        if (set2 != null && !set2.isEmpty()) {
            for (IChatView iChatView : set2) {
                iChatView.updateTextSelection(set, str);
            }

            viewCommands.afterApply(updateTextSelectionCommand);
        }
    }

    /**
     * The status reaches the attached views and is kept as the only queued upload-status command,
     * so a replay carries the latest status only.
     */
    @Override
    public final void updateUploadStatus(String str, String str2, UiLoadFileStatus uiLoadFileStatus) {
        UpdateUploadStatusCommand updateUploadStatusCommand = new UpdateUploadStatusCommand(str, str2, uiLoadFileStatus);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateUploadStatusCommand);

        Set<IChatView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (IChatView iChatView : set) {
                iChatView.updateUploadStatus(str, str2, uiLoadFileStatus);
            }

            viewCommands.afterApply(updateUploadStatusCommand);
        }
    }
}
